/*
 * Hosts a Compose camera screen that builds the CameraX preview, analysis and still-capture use
 * cases once and hands them to a presenter, which binds them to the lifecycle for the current
 * picture type. Analysis frames go out through onFrameCaptured. The caller's analysis result,
 * camera status and liveness index then drive the presenter's capture decision, and the captured
 * files come back through onActionCaptured or onPictureCaptured. Callbacks are read through
 * rememberUpdatedState, so the long-lived use cases and effects always call the newest lambdas.
 * The camera is unbound when the lifecycle owner is destroyed or the screen leaves composition.
 */
package com.syrono.identification.view.camera

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrono.component.ErrorLogger
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.Picture
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.view.camera.capture.CapturePicturePresenter
import com.syrono.identification.view.camera.config.CameraSession
import com.syrono.identification.view.camera.config.CapturePerformer
import com.syrono.identification.view.camera.config.CapturePictureCallbacks
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.config.CaptureUiEvent
import com.syrono.identification.view.camera.utils.VibratorCaptureFeedback
import com.syrono.identification.view.camera.utils.analysisExecutor
import com.syrono.identification.view.camera.utils.executor
import com.syrono.identification.view.camera.view.CapturePictureScreenLayout
import com.syrono.model.IdType
import java.io.File
import kotlinx.coroutines.launch

/**
 * Renders one capture step. stepIndex and stepTotal default to 1 and are passed unchanged to the
 * layout as the step counter. A null frameAnalysisResult makes the presenter evaluate with a null
 * analysis result.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
internal fun CapturePictureScreen(
    modifier: Modifier = Modifier,
    idType: IdType,
    picture: Picture,
    frameAnalysisResult: FrameAnalysisResult?,
    cameraStatus: CameraStatus,
    stepIndex: Int = 1,
    stepTotal: Int = 1,
    onFrameCaptured: (ImageProxy) -> Unit,
    onActionCaptured: (File) -> Unit,
    onStartManualCapturing: () -> Unit,
    onPictureCaptured: (File) -> Unit,
    onCaptureCanceled: () -> Unit,
    errorLogger: ErrorLogger
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The analyzer and effect lambdas are created once, so without these wrappers they would keep
    // calling the callbacks from the first composition.
    val latestFrame = rememberUpdatedState(onFrameCaptured)
    val latestAction = rememberUpdatedState(onActionCaptured)
    val latestPicture = rememberUpdatedState(onPictureCaptured)
    val latestManual = rememberUpdatedState(onStartManualCapturing)
    val latestCancel = rememberUpdatedState(onCaptureCanceled)
    // Stays IntSize.Zero until the layout reports its measured preview size through
    // onPreviewSizeChanged.
    val previewSize = remember { mutableStateOf(IntSize.Zero) }

    val preview =
        remember {
            Preview
                .Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .build()
        }

    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so each callback
    // receives the newest frame. The receiver must close every ImageProxy, because CameraX
    // delivers no further frames until it is closed.
    val analysis =
        remember {
            ImageAnalysis
                .Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .apply { setAnalyzer(analysisExecutor) { latestFrame.value.invoke(it) } }
        }

    val capture =
        remember {
            ImageCapture
                .Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()
        }

    // Remembered without keys, so one session, performer and presenter last for the whole
    // composition even if context or errorLogger change.
    val presenter =
        remember {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val session = CameraSession(context, errorLogger)
            val performer = CapturePerformer(context, errorLogger, session)
            CapturePicturePresenter(
                session = session,
                performer = performer,
                feedback = VibratorCaptureFeedback(vibrator),
                errorLogger = errorLogger
            )
        }

    val pictureType = picture.pictureType

    // Runs on first composition and again whenever the picture type changes. A new lifecycleOwner
    // alone does not relaunch the binding.
    LaunchedEffect(pictureType) {
        presenter.bindIfNeeded(
            lifecycleOwner = lifecycleOwner,
            pictureType = picture.pictureType,
            preview = preview,
            analysis = analysis,
            capture = capture
        )
    }

    DisposableEffect(lifecycleOwner) {
        // Unbinds the camera when the LifecycleOwner is destroyed
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Uses the composition's scope, so the unbind only runs if that scope is still
                // active when the owner is destroyed.
                scope.launch {
                    presenter.unbind()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // The remembered scope ends with the composition, so the camera is released in the owner's scope
            lifecycleOwner.lifecycleScope.launch {
                presenter.unbind()
            }
        }
    }

    val analysisResult = frameAnalysisResult?.analysisResult
    // Restarts whenever status, analysis result or liveness index changes, and cancels any
    // still-suspended earlier run. For example, the index moving from 0 to 1 triggers a new
    // evaluation even when status and result stay the same.
    LaunchedEffect(
        cameraStatus,
        analysisResult,
        picture.pictureMetadata.indexCurrentLivenessAction
    ) {
        presenter.evaluateAndExecuteCapture(
            cameraStatus = cameraStatus,
            analysisResult = analysisResult,
            livenessIndex = picture.pictureMetadata.indexCurrentLivenessAction,
            imageCapture = capture,
            executorService = context.executor,
            pictureType = picture.pictureType,
            onActionCaptured = { latestAction.value(it) },
            onPictureCaptured = { latestPicture.value(it) }
        )
    }

    // Reading previewSize.value here makes a size report recompose and rebuild the state. With the
    // same keys, the previous instance is reused.
    val state =
        remember(idType, picture, frameAnalysisResult, cameraStatus, previewSize.value) {
            CapturePictureUiState(idType, picture, frameAnalysisResult, cameraStatus, previewSize.value)
        }
    // Rebuilt on every recomposition. A manual click notifies the caller before the presenter
    // handles the event.
    val callbacks =
        CapturePictureCallbacks(
            onCancel = { latestCancel.value() },
            onManualCaptureClick = {
                latestManual.value()
                presenter.handleUiEvent(CaptureUiEvent.ManualCaptureClicked)
            },
            onPreviewTapped = { x, y ->
                presenter.handleUiEvent(CaptureUiEvent.PreviewTouched(x, y))
            }
        )

    CapturePictureScreenLayout(
        modifier = modifier,
        uiState = state,
        callbacks = callbacks,
        currentStep = stepIndex,
        totalSteps = stepTotal,
        onPreviewSizeChanged = { previewSize.value = it },
        onPreviewViewCreated = { previewView ->
            presenter.attachPreviewSurface(preview, previewView)
        }
    )
}
