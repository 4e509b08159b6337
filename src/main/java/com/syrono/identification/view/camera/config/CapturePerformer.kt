/*
 * Takes a picture only while the CameraSession reports a bound camera. By default it first runs a
 * centered autofocus and captures once the focus future completes. It captures immediately when
 * skipFocus is set or when focusing cannot start. Errors are delivered only through onError: an
 * unavailable camera, and exceptions thrown synchronously by the capture call, which are also
 * logged.
 */
package com.syrono.identification.view.camera.config

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.syrono.component.ErrorLogger
import com.syrono.identification.view.camera.utils.takePicture
import com.syrono.model.PictureType
import java.io.File
import java.util.concurrent.Executor

internal class CapturePerformer(
    private val context: Context,
    private val errorLogger: ErrorLogger,
    private val session: CameraSession
) {

    fun captureCentered(
        imageCapture: ImageCapture,
        executor: Executor,
        pictureType: PictureType,
        meteringSize: Float,
        onSuccess: (File) -> Unit,
        onError: (Exception) -> Unit,
        skipFocus: Boolean = false
    ) {
        if (!session.isCameraAvailable) {
            onError(IllegalStateException("Camera not available"))
            return
        }

        if (skipFocus) {
            doCapture(imageCapture, executor, pictureType, onSuccess, onError)
            return
        }

        // A null future means there is no view or control, or the action failed to build. Either
        // way, capture goes ahead without focusing.
        val focusFuture = session.focusCenter(meteringSize)
        if (focusFuture == null) {
            doCapture(imageCapture, executor, pictureType, onSuccess, onError)
            return
        }
        // Runs on the main thread whether focus succeeded, failed or timed out. The result is not
        // inspected, so capture always follows.
        focusFuture.addListener({
            // The session may have been unbound during the focus wait of up to two seconds. In
            // that case neither callback is called.
            if (!session.isCameraAvailable) return@addListener
            doCapture(imageCapture, executor, pictureType, onSuccess, onError)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun doCapture(
        imageCapture: ImageCapture,
        executor: Executor,
        pictureType: PictureType,
        onSuccess: (File) -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            imageCapture.takePicture(
                executor = executor,
                pictureType = pictureType,
                errorLogger = errorLogger,
                onError = onError,
                onSuccess = onSuccess
            )
        } catch (e: Exception) {
            errorLogger.logException(TAG, e)
            onError(e)
        }
    }

    private companion object {
        const val TAG = "CapturePerformer"
    }
}
