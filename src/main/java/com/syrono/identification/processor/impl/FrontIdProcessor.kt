/*
 * Checks a saved photo of an ID front with a fixed series of detectors and returns a copy of the
 * picture, marked processed, that carries each check's result and matching metadata.
 * processPicture decodes the image file, then runs edge, feature, face and text detection in turn,
 * reporting each check through the optional callback as soon as it is decided. The validation map
 * starts from the picture's existing entries, so entries not set here carry over and still count
 * toward overall validity. The timeout, frame-count and timer members come from
 * IdentificationProcessor and are not read by this method.
 */
package com.syrono.identification.processor.impl

import androidx.camera.core.ImageProxy
import com.syrono.identification.analyzer.impl.IdAnalyzer
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Validation
import com.syrono.identification.processor.IdentificationProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.processor.detection.impl.EdgeDetector
import com.syrono.identification.processor.detection.impl.FaceIdDetector
import com.syrono.identification.processor.detection.impl.FeaturesDetector
import com.syrono.identification.processor.detection.impl.IdTextDetector
import com.syrono.identification.processor.util.BitmapDecoder
import kotlinx.coroutines.Job
import java.util.EnumMap

internal class FrontIdProcessor(
    override val frameObjectDetector: EdgeDetector,
    override val analyzer: IdAnalyzer,
    val bitmapDecoder: BitmapDecoder,
    private val featuresDetector: FeaturesDetector,
    private val faceDetector: FaceIdDetector,
    private val idTextDetector: IdTextDetector,
) : IdentificationProcessor {
    override val timeOutMilliseconds: Long = 10000
    override val consecutiveValidFramesRequired = 5
    override var timedOut: Boolean = false
    override var validFrames: Int = 0
    override var scanningTimer: Job? = null

    override suspend fun processPicture(
        picture: Picture,
        params: Any?,
        onValidationComplete: ((Validation, Boolean) -> Unit)?
    ): Picture {
        // A picture with no file or an undecodable file returns early, processed and invalid, with
        // no callbacks fired and its validations left as they were.
        val path = picture.file?.path ?: return picture.copy(isValid = false, isProcessed = true)
        val bitmap = bitmapDecoder.decode(path) ?: return picture.copy(isValid = false, isProcessed = true)
        // Copying into a new EnumMap leaves the incoming picture's map unchanged while this method
        // writes results.
        val validations = EnumMap<Validation, Boolean?>(Validation::class.java).apply { putAll(picture.validations) }

        val frameResults = frameObjectDetector.detect(bitmap)
        val frameValid = analyzer.analyze(frameResults) == AnalysisResult.FRAME_VALID
        validations[Validation.ID_EDGE] = frameValid
        onValidationComplete?.invoke(Validation.ID_EDGE, frameValid)

        // The features detector takes the edge results as input, so edge detection must run first.
        val featureResults = featuresDetector.detect(bitmap, frameResults)
        // A null result from the detector counts as a failed check, here and for glare, blur and
        // face.
        val brightnessValid = featureResults.isLightValid ?: false
        validations[Validation.LIGHT] = brightnessValid
        onValidationComplete?.invoke(Validation.LIGHT, brightnessValid)

        val glareValid = featureResults.isGlareValid ?: false
        validations[Validation.GLARE] = glareValid
        onValidationComplete?.invoke(Validation.GLARE, glareValid)

        val blurValid = featureResults.isBlurValid ?: false
        validations[Validation.BLUR] = blurValid
        onValidationComplete?.invoke(Validation.BLUR, blurValid)


        val faceResults = faceDetector.detect(bitmap)
        val facePresent = faceResults.isIdFacePresent ?: false
        validations[Validation.ID_FACE] = facePresent
        onValidationComplete?.invoke(Validation.ID_FACE, facePresent)

        // The text result goes only into metadata, never into validations, so unreadable text does
        // not by itself make the picture invalid.
        val idTextResult = idTextDetector.detect(bitmap, params)
        val idTextValid = idTextResult.isIdTextValid
        val idTextContent = idTextResult.idTextContent

        val pictureMetadata = picture.pictureMetadata.copy(
            idFaceDetected = facePresent,
            documentCentered = frameValid,
            isLightCorrect = brightnessValid,
            isGlareCorrect = glareValid,
            isBlurCorrect = blurValid,
            qualityMetrics = featureResults.qualityMetrics,
            idTextReadable = idTextValid,
            idTextContent = idTextContent
        )

        // Any false or null entry counts, including carried-over ones. For example, a carried-over
        // null entry makes isValid false even when all five checks here pass.
        val validationFailures = validations.filterValues { it == false || it == null }

        return picture.copy(
            validations = validations,
            pictureMetadata = pictureMetadata,
            isProcessed = true,
            isValid = validationFailures.isEmpty(),
        )
    }
}
