/*
 * Shared scanning loop for camera capture processors. start() resets the counters and launches a
 * timeout coroutine. processFrame then runs each frame through the detector and analyzer until
 * enough consecutive valid frames arrive or the timer fires. All state lives in the implementing
 * class's mutable properties, and stop() cancels the timer when a scan ends.
 */
package com.syrono.identification.processor

import androidx.camera.core.ImageProxy
import com.syrono.identification.analyzer.Analyzer
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Validation
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.processor.detection.ObjectDetector
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal interface IdentificationProcessor {
    val frameObjectDetector: ObjectDetector
    val analyzer: Analyzer
    val consecutiveValidFramesRequired: Int
    val timeOutMilliseconds: Long
    var scanningTimer: Job?
    var validFrames: Int
    /**
     * Set from the timer coroutine rather than from the frame loop, and read at the start of each
     * processFrame call.
     */
    var timedOut: Boolean

    suspend fun processFrame(imageProxy: ImageProxy, pictureMetadata: PictureMetadata?): FrameAnalysisResult? {
        // The timeout is checked before detection, so once it fires, frames are not analysed and
        // TIME_OUT is returned.
        if(timedOut) {
            stop()
            return FrameAnalysisResult(AnalysisResult.TIME_OUT, DetectionResult(false))
        }
        val frameDetection = frameObjectDetector.detect(imageProxy)
        val frameAnalysis = analyzer.analyze(frameDetection)
        if (frameAnalysis == AnalysisResult.FRAME_VALID) {
            validFrames++
            return if (validFrames >= consecutiveValidFramesRequired) {
                stop()
                FrameAnalysisResult(AnalysisResult.SUCCESSFUL, frameDetection)
            } else {
                FrameAnalysisResult(frameAnalysis, frameDetection)
            }
        } else validFrames = 0
        return FrameAnalysisResult(frameAnalysis, frameDetection)
    }

    /**
     * Returns the picture unchanged unless an implementation overrides it.
     */
    suspend fun processPicture(
        picture: Picture,
        params: Any?,
        onValidationComplete: ((Validation, Boolean) -> Unit)?
    ): Picture = picture

    fun start() {
        timedOut = false
        validFrames = 0
        // Cancelling the earlier timer keeps a previous scan's coroutine from setting timedOut
        // during this one.
        scanningTimer?.cancel()
        scanningTimer = null
        // GlobalScope ties the timer to no lifecycle, so it runs until stop(), the next start() or
        // the delay ends.
        scanningTimer = GlobalScope.launch {
            delay(timeOutMilliseconds)
            timedOut = true
        }
    }

    fun stop() {
        scanningTimer?.cancel()
        scanningTimer = null
    }
}
