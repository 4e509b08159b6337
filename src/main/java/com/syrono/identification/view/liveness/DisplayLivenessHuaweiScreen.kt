/*
 * Runs the HMS ML Kit liveness capture from a Compose screen and maps its callback outcome to the
 * caller's callbacks. On success the returned bitmap is stored to a file inside the caller's
 * coroutine scope and handed on with the liveness flag and score. A user cancel and a
 * face-detection timeout each go to their own callback, and any other error code is logged and
 * then treated as a cancel.
 */
package com.syrono.identification.view.liveness

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureError
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureResult
import com.syrono.component.ErrorLogger
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.view.camera.utils.store

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun DisplayLivenessHuaweiScreen(
    modifier: Modifier = Modifier,
    context: Context,
    coroutineScope: CoroutineScope,
    picture: Picture,
    errorLogger: ErrorLogger,
    onPictureCaptured: (File, PictureMetadata) -> Unit,
    onLivenessTimeOut: () -> Unit,
    onCancel: () -> Unit
) {
    // Keyed on the picture type, so detection starts once when the screen enters composition and
    // restarts only if that type changes.
    LaunchedEffect(picture.pictureType) {
        val livenessDetector: MLLivenessCapture = MLLivenessCapture.getInstance()
        // The context must be an Activity; any other Context fails the cast before detection
        // starts.
        livenessDetector.startDetect(
            context as Activity,
            object : MLLivenessCapture.Callback {
                override fun onSuccess(result: MLLivenessCaptureResult) {
                    // Storing runs in the passed-in scope, so the work follows that scope's
                    // lifetime rather than this effect's.
                    coroutineScope.launch {
                        val pictureFile = result.bitmap.store(
                            errorLogger
                        )
                        val pictureMetadata = PictureMetadata(
                            isLive = result.isLive,
                            livenessScore = result.score
                        )

                        onPictureCaptured(
                            pictureFile,
                            pictureMetadata
                        )
                    }
                }

                override fun onFailure(errorCode: Int) {
                    when (errorCode) {
                        MLLivenessCaptureError.USER_CANCEL -> onCancel()
                        MLLivenessCaptureError.DETECT_FACE_TIME_OUT -> onLivenessTimeOut()
                        else -> {
                            errorLogger.logMessage(
                                "",
                                "Unexpected status for huawei liveness detection, errorCode: $errorCode"
                            )
                            // Unknown codes end the flow like a user cancel, so callers get no
                            // separate error path.
                            onCancel()
                        }
                    }
                }
            }
        )
    }
}
