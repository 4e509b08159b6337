// Stand-in for Huawei HMS ML Kit's com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture (silent liveness
// detection with its own camera screen). It watches the frames of the CameraX stand-in (the image files of the folder
// `onboardid.camera.dir`) for a face with both eyes visible and scores how frontal that face is; no such face before
// `onboardid.liveness.timeout.ms` (default 10000) fails with DETECT_FACE_TIME_OUT. The setting
// `onboardid.liveness.cancel=true` is the person leaving the liveness screen (USER_CANCEL).
package com.huawei.hms.mlsdk.livenessdetection

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import kotlin.concurrent.thread
import kotlin.math.abs

class MLLivenessCapture private constructor() {

    interface Callback {
        fun onSuccess(result: MLLivenessCaptureResult)
        fun onFailure(errorCode: Int)
    }

    fun startDetect(activity: Activity, callback: Callback) {
        val detector = FaceDetection.getClient(
            FaceDetectorOptions.Builder().setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).build()
        )
        thread(isDaemon = true, name = "MLLivenessCapture") {
            val deadline = System.currentTimeMillis() + (System.getProperty(TIMEOUT_PROPERTY)?.toLongOrNull() ?: 10_000L)
            var index = 0
            while (System.currentTimeMillis() < deadline) {
                if (System.getProperty(CANCEL_PROPERTY).toBoolean()) {
                    activity.runOnUiThread { callback.onFailure(MLLivenessCaptureError.USER_CANCEL) }
                    return@thread
                }
                val files = ProcessCameraProvider.frameFiles()
                val frame = files.getOrNull(index++ % files.size.coerceAtLeast(1))?.let { BitmapFactory.decodeFile(it.path) }
                var face: Face? = null
                frame?.let { detector.process(InputImage.fromBitmap(it, 0)).addOnSuccessListener { faces -> face = faces.firstOrNull() } }
                val found = face
                if (frame != null && found != null && found.hasBothEyes()) {
                    // A frontal face scores 1, a face turned 45 degrees or more away scores 0
                    val score = (1f - maxOf(abs(found.headEulerAngleX), abs(found.headEulerAngleY)) / 45f).coerceIn(0f, 1f)
                    val result = MLLivenessCaptureResult(frame, score >= LIVE_SCORE, score)
                    activity.runOnUiThread { callback.onSuccess(result) }
                    return@thread
                }
                Thread.sleep(FRAME_INTERVAL_MILLIS)
            }
            activity.runOnUiThread { callback.onFailure(MLLivenessCaptureError.DETECT_FACE_TIME_OUT) }
        }
    }

    private fun Face.hasBothEyes() =
        getLandmark(FaceLandmark.LEFT_EYE) != null && getLandmark(FaceLandmark.RIGHT_EYE) != null

    companion object {
        const val TIMEOUT_PROPERTY = "onboardid.liveness.timeout.ms"
        const val CANCEL_PROPERTY = "onboardid.liveness.cancel"
        private const val LIVE_SCORE = 0.5f
        private const val FRAME_INTERVAL_MILLIS = 100L

        fun getInstance() = MLLivenessCapture()
    }
}

class MLLivenessCaptureResult internal constructor(val bitmap: Bitmap, val isLive: Boolean, val score: Float)

object MLLivenessCaptureError {
    const val USER_CANCEL = 11403
    const val DETECT_FACE_TIME_OUT = 11404
}
