package com.syrono.identification

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.syrono.component.ErrorLogger
import com.syrono.identification.data.CaptureIdStatus
import com.syrono.identification.view.camera.CapturePictureScreen
import com.syrono.identification.view.liveness.DisplayLivenessHuaweiScreen
import com.syrono.identification.view.review.ReviewPictureScreen
import com.syrono.identification.viewmodel.CaptureIdViewModel

val PERMISSIONS_REQUIRED = mutableListOf(Manifest.permission.CAMERA)

/**
 * Sus función es ser el control para Jetpack compose del SDK
 * a través de este podemos arracar la camará para la captura de
 * imágenes.
 */
@Composable
internal fun MainContent(
    modifier: Modifier = Modifier,
    viewModel: CaptureIdViewModel,
    errorLogger: ErrorLogger,
    onFinishSuccessfully: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    when (viewModel.uiState.captureIdStatus) {
        CaptureIdStatus.CAPTURE_ID -> {
            CapturePictureScreen(
                modifier = modifier,
                idType = viewModel.uiState.picture.idType,
                picture = viewModel.uiState.picture,
                frameAnalysisResult = viewModel.uiState.frameAnalysisResult,
                cameraStatus = viewModel.uiState.cameraStatus,
                onFrameCaptured = { imageProxy ->
                    viewModel.onFrameCaptured(imageProxy)
                },
                onActionCaptured = {},
                onStartManualCapturing = { viewModel.startManualCapturing() },
                onPictureCaptured = { file ->
                    viewModel.onPictureCaptured(file)
                },
                onCaptureCanceled = { viewModel.onCaptureCanceled() },
                errorLogger = errorLogger,
            )

            LaunchedEffect(viewModel.uiState.picture.pictureType) {
                viewModel.onCameraStarted()
            }
        }

        CaptureIdStatus.REVIEW -> {
            ReviewPictureScreen(
                modifier = modifier,
                picture = viewModel.uiState.picture,
                onRetakePicture = { viewModel.onRetakePicture() },
                onContinue = { viewModel.onContinue() },
            )

            LaunchedEffect(viewModel.uiState.picture.pictureType) {
                viewModel.onReviewPicture()
            }
        }

        CaptureIdStatus.CAPTURE_LIVENESS ->
            DisplayLivenessHuaweiScreen(
                modifier = modifier,
                context = context,
                coroutineScope = coroutineScope,
                picture = viewModel.uiState.picture,
                errorLogger = errorLogger,
                onPictureCaptured = { file, pictureMetadata ->
                    viewModel.onLivenessCaptured(file, pictureMetadata)
                },
                onLivenessTimeOut = { viewModel.onLivenessTimeOut() },
                onCancel = { viewModel.onCaptureCanceled() },
            )

        CaptureIdStatus.DONE -> LaunchedEffect(Unit) { onFinishSuccessfully() }

        CaptureIdStatus.CANCEL -> LaunchedEffect(Unit) { onCancel() }
    }

    // Deshabilitar el botón y los gestos de navegación para ir hacia atrás
    BackHandler(enabled = true) {
        // No hacer nada para ignorar el botón o gesto de atrás
    }
}
