/*
 * Checks one captured passport picture by decoding its file to a bitmap, then running edge,
 * feature (light, glare, blur), face and MRZ detection in a fixed order. Each outcome is written
 * to a validation map and reported through the optional callback as soon as it is known. The same
 * outcomes fill a copy of the picture's metadata. The picture counts as valid only when no entry
 * in the map is false or null.
 */
package com.syrono.identification.processor.impl

import com.syrono.identification.analyzer.impl.IdAnalyzer
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Validation
import com.syrono.identification.processor.IdentificationProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.detection.impl.EdgeDetector
import com.syrono.identification.processor.detection.impl.FaceIdDetector
import com.syrono.identification.processor.detection.impl.FeaturesDetector
import com.syrono.identification.processor.detection.impl.PassportMrzDetector
import com.syrono.identification.processor.util.BitmapDecoder
import kotlinx.coroutines.Job
import java.util.EnumMap
import java.util.LinkedHashMap

internal class PassportProcessor(
    override val frameObjectDetector: EdgeDetector,
    override val analyzer: IdAnalyzer,
    val bitmapDecoder: BitmapDecoder,

    private val featuresDetector: FeaturesDetector,
    private val faceDetector: FaceIdDetector,
    private val passportMrzDetector: PassportMrzDetector
) :
    IdentificationProcessor {
    /**
     * Ten seconds, exposed through the IdentificationProcessor contract. processPicture does not
     * use the timer, the frame counter or the timeout flag.
     */
    override val timeOutMilliseconds = 10000L
    override var scanningTimer: Job? = null
    override val consecutiveValidFramesRequired = 5
    override var validFrames: Int = 0
    override var timedOut = false

    override suspend fun processPicture(
        picture: Picture,
        params: Any?,
        onValidationComplete: ((Validation, Boolean) -> Unit)?
    ): Picture {
        // If there is no file or the bitmap cannot be decoded, this returns a processed, invalid
        // copy without running any detector, so the callback is never invoked.
        val path = picture.file?.path ?: return picture.copy(isValid = false, isProcessed = true)
        val bitmap = bitmapDecoder.decode(path = path) ?: return picture.copy(isValid = false, isProcessed = true)

        // The map is seeded with the picture's existing validations, so entries this method does
        // not overwrite still count toward validity.
        val validationMap = EnumMap<Validation, Boolean?>(Validation::class.java).apply { putAll(picture.validations) }

        val edgeDetectionResult = frameObjectDetector.detect(bitmap)
        // Only FRAME_VALID passes, and every other analysis result is recorded as false.
        val isValidFrame = analyzer.analyze(edgeDetectionResult) == AnalysisResult.FRAME_VALID

        validationMap[Validation.ID_EDGE] = isValidFrame
        onValidationComplete?.invoke(Validation.ID_EDGE, isValidFrame)

        // Feature detection takes the edge result, so it must run after edge detection.
        val features = featuresDetector.detect(bitmap, edgeDetectionResult)

        // A missing (null) measurement is treated as a failure, the same as an explicit false.
        val isLightValid = features.isLightValid ?: false
        validationMap[Validation.LIGHT] = isLightValid
        onValidationComplete?.invoke(Validation.LIGHT, isLightValid)

        val isGlareValid = features.isGlareValid ?: false
        validationMap[Validation.GLARE] = isGlareValid
        onValidationComplete?.invoke(Validation.GLARE, isGlareValid)

        val isBlurValid = features.isBlurValid ?: false
        validationMap[Validation.BLUR] = isBlurValid
        onValidationComplete?.invoke(Validation.BLUR, isBlurValid)

        val faceDetectionResult = faceDetector.detect(bitmap)

        val isIdFaceValid = faceDetectionResult.isIdFacePresent ?: false
        validationMap[Validation.ID_FACE] = isIdFaceValid
        onValidationComplete?.invoke(Validation.ID_FACE, isIdFaceValid)

        val parsed = passportMrzDetector.detect(bitmap)
        val isMrzValid = parsed.isMrzValid ?: false
        // The parsed content is kept in the metadata even when the MRZ check fails.
        val mrzModel = parsed.passportContent

        validationMap[Validation.MRZ_TEXT] = isMrzValid
        onValidationComplete?.invoke(Validation.MRZ_TEXT, isMrzValid)

        val picMetaData = picture.pictureMetadata.copy(
            documentCentered = isValidFrame,
            idFaceDetected = isIdFaceValid,
            textMrzReadable = isMrzValid,
            passportContent =  mrzModel,
            isBlurCorrect = isBlurValid,
            isGlareCorrect = isGlareValid,
            isLightCorrect = isLightValid,
            qualityMetrics = features.qualityMetrics,
        )

        // Collect validations that failed or produced no result
        val failedValidation = LinkedHashMap<Validation, Boolean?>()
        // For example, a carried-over entry that is null fails the picture even when all six
        // checks here pass.
        for (entry in validationMap) {
            if (entry.value == false || entry.value == null) {
                failedValidation[entry.key] = entry.value
            }
        }
        return picture.copy(
            validations = validationMap,
            pictureMetadata = picMetaData,
            isValid = failedValidation.isNullOrEmpty(),
            isProcessed = true
        )
    }
}
