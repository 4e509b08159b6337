/*
 * Runs camera capture for one screen by passing binding, focus and the actual shot to the session
 * and performer. Touch events reach handleUiEvent, and each analysis result reaches
 * evaluateAndExecuteCapture, which asks the decision engine what to do. Captured files come back
 * through caller callbacks, and capture failures are only logged. Attach the preview view before
 * binding, because bindIfNeeded passes on whatever view is stored at that moment.
 */
package com.syrono.identification.view.camera.capture

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.syrono.component.ErrorLogger
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.view.camera.config.CameraSession
import com.syrono.identification.view.camera.config.CaptureDecisionEngine
import com.syrono.identification.view.camera.config.CaptureFeedback
import com.syrono.identification.view.camera.config.CapturePerformer
import com.syrono.identification.view.camera.config.CaptureUiEvent
import com.syrono.model.PictureType
import java.io.File
import java.util.concurrent.Executor

/**
 * Controls picture capture using CameraX.
 * Using [CameraSession] as the delegate.
 */
internal class CapturePicturePresenter(
	private val session: CameraSession,
	private val performer: CapturePerformer,
	private val feedback: CaptureFeedback,
	private val errorLogger: ErrorLogger,
) {
	/**
	 * Shared by both entry points, so a manual tap recorded in handleUiEvent is acted on at a
	 * later call to decide.
	 */
	private val decisionEngine = CaptureDecisionEngine()
	/**
	 * Stays null until a view is attached, and bindIfNeeded passes this value through unchanged.
	 */
	private var previewView: PreviewView? = null

	fun attachPreviewView(view: PreviewView) {
		previewView = view
	}

	/**
	 * Connects the preview's output to the view, then gives the same view to the session and
	 * stores it here.
	 */
	fun attachPreviewSurface(preview: Preview, previewView: PreviewView) {
		preview.setSurfaceProvider(previewView.surfaceProvider)
		session.attachPreviewView(previewView)
		attachPreviewView(previewView)
	}

	/**
	 * Passes every argument, plus the stored preview view, straight to session.bind.
	 */
	suspend fun bindIfNeeded(
		lifecycleOwner: LifecycleOwner,
		pictureType: PictureType,
		preview: Preview,
		analysis: ImageAnalysis,
		capture: ImageCapture,
	) {
		session.bind(
			lifecycleOwner = lifecycleOwner,
			pictureType = pictureType,
			preview = preview,
			analysis = analysis,
			capture = capture,
			previewView = previewView,
		)
	}

	suspend fun unbind() {
		session.unbind()
	}

	/**
	 * CancelClicked does nothing here, so cancelling must be handled by the caller.
	 */
	fun handleUiEvent(event: CaptureUiEvent) {
		when (event) {
			CaptureUiEvent.ManualCaptureClicked -> {
				feedback.onManualTap()
				decisionEngine.requestManualCapture()
			}
			is CaptureUiEvent.PreviewTouched -> {
				feedback.onFocusTap()
				session.focusAt(event.x, event.y)
			}
			CaptureUiEvent.CancelClicked -> Unit
		}
	}

	fun evaluateAndExecuteCapture(
		cameraStatus: CameraStatus,
		analysisResult: AnalysisResult?,
		livenessIndex: Int,
		imageCapture: ImageCapture,
		executorService: Executor,
		pictureType: PictureType,
		onActionCaptured: (File) -> Unit,
		onPictureCaptured: (File) -> Unit,
	) {
		// While the session reports no camera, the engine is not consulted and nothing is
		// captured.
		if (!session.isCameraAvailable) return

		when (decisionEngine.decide(cameraStatus, analysisResult, livenessIndex)) {
			CaptureDecisionEngine.NextAction.None -> Unit
			// Auto capture plays its start feedback first; the manual branch skips it because the
			// tap already gave feedback.
			CaptureDecisionEngine.NextAction.AutoCapture -> {
				feedback.onAutoStart()
				performer.captureCentered(
					imageCapture = imageCapture,
					executor = executorService,
					pictureType = pictureType,
					meteringSize = 0.75f,
					onSuccess = {
						onPictureCaptured(it)
						feedback.onCaptureSuccess()
					},
					onError = { exception ->
						errorLogger.logException("CapturePicturePresenter", exception)
					},
				)
			}
			CaptureDecisionEngine.NextAction.ManualCapture -> {
				performer.captureCentered(
					imageCapture = imageCapture,
					executor = executorService,
					pictureType = pictureType,
					meteringSize = 0.75f,
					onSuccess = {
						onPictureCaptured(it)
						feedback.onCaptureSuccess()
					},
					onError = { exception ->
						errorLogger.logException("CapturePicturePresenter", exception)
					},
				)
			}
			// A liveness shot meters the full frame, skips focusing, and sends its file to
			// onActionCaptured, not onPictureCaptured.
			CaptureDecisionEngine.NextAction.LivenessActionCapture -> {
				performer.captureCentered(
					imageCapture = imageCapture,
					executor = executorService,
					pictureType = pictureType,
					meteringSize = 1f,
					onSuccess = {
						feedback.onLivenessAction()
						onActionCaptured(it)
					},
					onError = { exception ->
						errorLogger.logException("CapturePicturePresenter", exception)
					},
					skipFocus = true,
				)
			}
			// Validation only gives feedback and takes no picture.
			CaptureDecisionEngine.NextAction.LivenessActionValidate -> {
				feedback.onLivenessAction()
			}
		}
	}
}
