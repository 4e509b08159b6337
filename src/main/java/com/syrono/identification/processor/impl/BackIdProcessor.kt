/*
 * Checks a picture of an ID's back for edge framing, lighting, glare and blur, and optionally for
 * a barcode, then returns a processed copy of it. processPicture decodes the file to a bitmap and
 * runs the edge detector and analyzer. It passes the edge results on to the features detector. It
 * runs the barcode detector only when the incoming validation map already has a BARCODE key. Each
 * outcome goes into a copied validation map, is reported through the optional callback in a fixed
 * order, and is mirrored into the picture metadata.
 */
package com.syrono.identification.processor.impl

import com.syrono.data.transactions.model.Barcode
import com.syrono.identification.analyzer.impl.IdAnalyzer
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Validation
import com.syrono.identification.processor.IdentificationProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.detection.impl.BarcodeDetector
import com.syrono.identification.processor.detection.impl.EdgeDetector
import com.syrono.identification.processor.detection.impl.FeaturesDetector
import com.syrono.identification.processor.util.BitmapDecoder
import kotlinx.coroutines.Job
import java.util.EnumMap

/**
 * Processor optimized for ID back images.
 *
 * <p>The backs of IDs lack ID-specific features, so only edge detection, image quality, and barcode detection
 * are performed.</p>
 *
 * @see IdentificationProcessor
 */
internal class BackIdProcessor(
    override val frameObjectDetector: EdgeDetector,
    override val analyzer: IdAnalyzer,
    val bitmapDecoder: BitmapDecoder,
    private val featuresDetector: FeaturesDetector,
    private val barcodeDetector: BarcodeDetector
) : IdentificationProcessor {
    override val timeOutMilliseconds = 10000L
    override val consecutiveValidFramesRequired = 5
    override var timedOut = false
    override var validFrames = 0
    override var scanningTimer: Job? = null

    override suspend fun processPicture(
        picture: Picture,
        params: Any?,
        onValidationComplete: ((Validation, Boolean) -> Unit)?
    ): Picture {
        // Early exit if no file is present to process
        val filePath = picture.file?.path ?: return picture.copy(isProcessed = true, isValid = false)

        // A missing file or a failed decode ends processing with no callbacks fired and the
        // picture marked processed but invalid.
        val bitmap = bitmapDecoder.decode(filePath) ?: return picture.copy(isProcessed = true, isValid = false)

        // Copies the incoming validations so the caller's map is never mutated; keys set earlier
        // and not rechecked below keep their values and still count in the final verdict.
        val validations = EnumMap<_, Boolean?>(Validation::class.java).apply { putAll(picture.validations) }

        // Always detect edges
        val edgeDetectionResults = frameObjectDetector.detect(bitmap)
        val edgeValid = analyzer.analyze(edgeDetectionResults) == AnalysisResult.FRAME_VALID
        validations[Validation.ID_EDGE] = edgeValid
        onValidationComplete?.invoke(Validation.ID_EDGE, edgeValid)

        // Reuses the edge results, so edge detection must run before the quality checks.
        val featureDetectionResults = featuresDetector.detect(bitmap, edgeDetectionResults)

        // Comparing with true turns a null result into false, both here and in the metadata.
        val lightValid = featureDetectionResults.isLightValid == true
        validations[Validation.LIGHT] = lightValid
        onValidationComplete?.invoke(Validation.LIGHT, lightValid)

        val glareValid = featureDetectionResults.isGlareValid == true
        validations[Validation.GLARE] = glareValid
        onValidationComplete?.invoke(Validation.GLARE, glareValid)

        val blurValid = featureDetectionResults.isBlurValid == true
        validations[Validation.BLUR] = blurValid
        onValidationComplete?.invoke(Validation.BLUR, blurValid)

        // Only detect barcodes if it's required
        var barcodePresent: Boolean? = null
        var barcode: Barcode? = null
        // Only the key's presence matters, not its value; without the key, barcode and
        // barcodeDetected stay null in the metadata.
        if (picture.validations.containsKey(Validation.BARCODE)) {
            val barcodeDetectionResults = barcodeDetector.detect(bitmap)

            barcodePresent = barcodeDetectionResults.isBarcodePresent
            barcode = barcodeDetectionResults.barcodeValue
            // The map stores barcodePresent as is, which may be null, while the callback below
            // receives false in that case.
            validations[Validation.BARCODE] = barcodePresent
            onValidationComplete?.invoke(Validation.BARCODE, barcodePresent == true)
        }

        // Stash the barcode on the ID Picture Metadata (null as needed if skipped or not present)
        val pictureMetadata = picture.pictureMetadata.copy(
            barcode = barcode,
            documentCentered = edgeValid,
            barcodeDetected = barcodePresent,
            isLightCorrect = lightValid,
            isGlareCorrect = glareValid,
            isBlurCorrect = blurValid,
            qualityMetrics = featureDetectionResults.qualityMetrics
        )

        // Null counts as failure: for example, all checks true but BARCODE null yields isValid
        // false.
        val newFailures = validations.filter { it.value == false || it.value == null }
        val noMisses = newFailures.isEmpty()

        // Set Processed Flag and return a copy with the results
        return picture.copy(validations = validations, pictureMetadata = pictureMetadata, isProcessed = true, isValid = noMisses)
    }
}
