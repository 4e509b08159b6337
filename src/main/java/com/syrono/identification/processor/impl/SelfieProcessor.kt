/*
 * Decodes a picture's file into a bitmap, runs the face detector on it, and lets the analyzer
 * decide whether the frame is valid. The result becomes the SELFIE validation, is reported through
 * the optional callback, and sets the metadata's face flag. A picture with no file path, or with a
 * file that cannot be decoded, comes back marked invalid and processed.
 */
package com.syrono.identification.processor.impl

import com.syrono.identification.analyzer.impl.SelfieAnalyzer
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Validation
import com.syrono.identification.processor.IdentificationProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.detection.impl.FaceSelfieDetector
import com.syrono.identification.processor.util.BitmapDecoder

import kotlinx.coroutines.Job

import java.util.EnumMap

internal class SelfieProcessor(
    override val frameObjectDetector: FaceSelfieDetector,
    override val analyzer: SelfieAnalyzer,
    val bitmapDecoder: BitmapDecoder
) : IdentificationProcessor {

    override val timeOutMilliseconds = 10000L
    override val consecutiveValidFramesRequired = 5
    override var validFrames = 0
    override var scanningTimer: Job? = null
    override var timedOut = false

    override suspend fun processPicture(
        picture: Picture,
        params: Any?,
        onValidationComplete: ((Validation, Boolean) -> Unit)?
    ): Picture {
        return picture.file?.path?.let { path ->
            val bitmap = bitmapDecoder.decode(path) ?: return@let null
            val detection = frameObjectDetector.detect(bitmap)
            // Any analysis result other than FRAME_VALID counts as false.
            val frameValid = analyzer.analyze(detection) == AnalysisResult.FRAME_VALID

            val validations = EnumMap<Validation, Boolean?>(Validation::class.java)
                .apply {
                    putAll(picture.validations)
                    put(Validation.SELFIE, frameValid)
                }

            onValidationComplete?.invoke(Validation.SELFIE, frameValid)

            val metadata = picture.pictureMetadata.copy(
                selfieFaceDetected = frameValid
            )
            // isValid needs every entry to be true, so an earlier false or null entry fails the
            // picture even when the selfie passes.
            picture.copy(
                pictureMetadata = metadata,
                validations = validations,
                isValid = validations.all { it.value == true },
                isProcessed = true
            )
        } ?: picture.copy(isValid = false, isProcessed = true)
    }
}
