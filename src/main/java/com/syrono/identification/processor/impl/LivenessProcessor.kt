/*
 * Runs a timed liveness check over camera frames as a sequence of actions. Each frame goes to the
 * face detector, and a detected face goes to the analyzer, but only while the shared atomic status
 * is NOT_FOUND. A valid or invalid verdict is written into the current action's attempt entry and
 * starts a display timer. When that timer ends, the index moves to the next action and a new
 * timeout is armed; after the last action the status becomes LIVENESS_FINISHED. A scanning
 * coroutine marks the action invalid if no verdict arrives in time, so start must run before
 * frames arrive.
 */
package com.syrono.identification.processor.impl

import androidx.camera.core.ImageProxy
import com.syrono.identification.analyzer.impl.LivenessAnalyzer
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.processor.IdentificationProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.processor.detection.impl.FaceSelfieDetector
import com.syrono.identification.processor.util.BitmapDecoder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LivenessProcessor(
    override val frameObjectDetector: FaceSelfieDetector,
    override val analyzer: LivenessAnalyzer,
    private val bitmapDecoder: BitmapDecoder
): IdentificationProcessor {

    /**
     * 7 * 1000 = 7000 ms per action before the scanning timer marks it invalid.
     */
    override val timeOutMilliseconds: Long = 7 * 1000
    override val consecutiveValidFramesRequired: Int = 3
    override var validFrames: Int = 0
    override var scanningTimer: Job? = null
    override var timedOut: Boolean = false

    private var pictureMetadata: PictureMetadata? = null
    private var actionFinishedSuccessfully: Boolean = false
    private var displayingResultTimer: Job? = null
    /**
     * 3 * 1000 = 3000 ms during which an action's verdict is shown before the next action begins.
     */
    private var displayingResultMilliSeconds: Long = 3 * 1000
    /**
     * Atomic because the GlobalScope timer coroutines write it while processFrame reads it.
     * TIME_OUT serves as a hold state in which frames are neither detected nor reported.
     */
    private val analysisStatus: AtomicReference<AnalysisResult> = AtomicReference(AnalysisResult.NOT_FOUND)

    /**
     * Lets verdict frames carry the last known detection when the current frame skipped detection.
     */
    private var lastDetectionResult: DetectionResult? = null

    private fun timeOutActionTimerStart() {

        // The null check keeps at most one scanning timer running.
        if (scanningTimer == null) {
            scanningTimer = GlobalScope.launch {
                delay(timeOutMilliseconds)
                timeOutActionTimerFinishInvalid()
            }

        }

    }

    private fun timeOutActionTimerFinishInvalid() {

        scanningTimer?.cancel()
        scanningTimer = null

        // Only an action still searched for times out; a result the analyzer just set is kept
        analysisStatus.compareAndSet(AnalysisResult.NOT_FOUND, AnalysisResult.LIVENESS_ACTION_INVALID)

    }

    private fun timeOutActionTimerFinish() {

        scanningTimer?.cancel()
        scanningTimer = null

    }

    private fun displayResultActionTimerStart() {

        // Stops the scanning timer so it cannot turn a shown verdict into LIVENESS_ACTION_INVALID.
        timeOutActionTimerFinish()

        if (displayingResultTimer == null) {

            // TIME_OUT holds frame analysis while the action result is shown
            analysisStatus.set(AnalysisResult.TIME_OUT)

            displayingResultTimer = GlobalScope.launch {
                delay(displayingResultMilliSeconds)
                displayResultActionFinished()
            }
        }

    }

    private fun displayResultActionFinished() {

        displayingResultTimer?.cancel()
        displayingResultTimer = null

        actionFinishedSuccessfully = false

        // Example with three attempts: indexes 0 and 1 advance to the next action; at index 2 the
        // index resets to 0 and the status becomes LIVENESS_FINISHED.
        if (isLastAction()) {
            pictureMetadata!!.indexCurrentLivenessAction = 0
            analysisStatus.set(AnalysisResult.LIVENESS_FINISHED)
        } else {
            pictureMetadata!!.indexCurrentLivenessAction += 1
            timeOutActionTimerStart()
            analysisStatus.set(AnalysisResult.NOT_FOUND)
        }
    }

    private fun isLastAction(): Boolean {
        // Requires pictureMetadata and its livenessActionAttempts to be non-null; otherwise the !!
        // operators throw.
        return pictureMetadata!!.indexCurrentLivenessAction == pictureMetadata!!.livenessActionAttempts!!.size - 1
    }

    private fun currentOrLastDetectionResult(result: DetectionResult?): DetectionResult? {
        return result ?: lastDetectionResult
    }

    override fun start() {

        reset()

        scanningTimer?.cancel()
        scanningTimer = null

        displayingResultTimer?.cancel()
        displayingResultTimer = null

        pictureMetadata = null

        // Arms the timeout for the first action.
        timeOutActionTimerStart()

    }

    override suspend fun processFrame(imageProxy: ImageProxy, pictureMetadata: PictureMetadata?): FrameAnalysisResult? {

        // Only the first non-null metadata is kept until reset; the analyzer still receives each
        // frame's own argument.
        if (this.pictureMetadata == null) {
            this.pictureMetadata = pictureMetadata
        }

        // Detection runs only while searching, so result is null during verdict and hold states.
        val result = if(analysisStatus.get() != AnalysisResult.NOT_FOUND) null else frameObjectDetector.detect(imageProxy)

        if(result != null) {
            lastDetectionResult = result
        }

        if (result != null && result.isDetected && analysisStatus.get() == AnalysisResult.NOT_FOUND) {
            analysisStatus.set(analyzer.analyze(result, pictureMetadata))
        }

        return when (analysisStatus.get()) {
            AnalysisResult.NOT_FOUND -> FrameAnalysisResult(AnalysisResult.NOT_FOUND, DetectionResult(isDetected = false))
            AnalysisResult.LIVENESS_ACTION_INVALID -> {
                displayResultActionTimerStart()
                // Records false as the value of the first entry in the current attempt's map.
                // Because the timer start above set TIME_OUT, later frames skip this branch, so it
                // runs once per action.
                this.pictureMetadata!!.livenessActionAttempts!![this.pictureMetadata!!.indexCurrentLivenessAction]!!.entries.iterator().next().setValue(false)
                FrameAnalysisResult(AnalysisResult.LIVENESS_ACTION_INVALID, (currentOrLastDetectionResult(result) ?: DetectionResult(isDetected = false)).copy(isDetected = false))
            }
            AnalysisResult.LIVENESS_ACTION_VALID -> {
                displayResultActionTimerStart()
                this.pictureMetadata!!.livenessActionAttempts!![this.pictureMetadata!!.indexCurrentLivenessAction]!!.entries.iterator().next().setValue(true)
                FrameAnalysisResult(AnalysisResult.LIVENESS_ACTION_VALID, (currentOrLastDetectionResult(result) ?: DetectionResult(isDetected = true)).copy(isDetected = true))
            }
            AnalysisResult.LIVENESS_FINISHED -> {
                // Switching to TIME_OUT means LIVENESS_FINISHED is returned for a single frame;
                // later frames return null until start or reset.
                analysisStatus.set(AnalysisResult.TIME_OUT)
                FrameAnalysisResult(AnalysisResult.LIVENESS_FINISHED, (currentOrLastDetectionResult(result) ?: DetectionResult(isDetected = false)).copy(isDetected = false))
            }
            else -> null
        }

    }

    /**
     * Does not cancel timers; start does that after calling this.
     */
    fun reset() {
        lastDetectionResult = null
        analysisStatus.set(AnalysisResult.NOT_FOUND)
        pictureMetadata = null
    }

}
