/*
 * Runs one capture screen for an ID side, a selfie or a liveness check. It holds the
 * Compose-observed uiState and moves the camera status from SCANNING to auto or manual capture. It
 * also moves the capture status through liveness, ID capture, review, and then done or cancel.
 * While scanning, each camera frame is analysed off the main thread and handed through a lazily
 * created channel to a receiver that acts on the result. The channel is cancelled and cleared
 * whenever scanning ends. Accepted pictures collect in pictures, and analytics events go to the
 * transactions repository on review, liveness and cancel.
 */
package com.syrono.identification.viewmodel

import androidx.camera.core.ImageProxy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.BooleanMapPutter
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.CaptureIdStatus
import com.syrono.identification.data.CaptureIdUiState
import com.syrono.identification.data.LivenessAlgorithm
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Validation
import com.syrono.identification.data.toCaptureIdPicture
import com.syrono.identification.processor.PictureProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.model.CaptureIdProperties
import com.syrono.model.IdType
import com.syrono.model.PictureType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * idType and pictureType only seed the initial picture; later calls read them back from
 * uiState.picture.
 */
internal class CaptureIdViewModel(
    idType: IdType,
    pictureType: PictureType,
    private val captureIdProperties: CaptureIdProperties,
    private val transactionsRepository: TransactionsRepository,
    private val pictureProcessor: PictureProcessor
) : ViewModel() {

    /**
     * Null when no scanning session is active. It is created by the first frame and cancelled and
     * cleared by startCapturing, enableManualCapture and stopCamera, so each scanning session gets
     * a new channel.
     */
    private var channelFrames: Channel<FrameAnalysisResult>? = null
    /**
     * Starts at 1 and grows by one on each retake. It is reported as attempt_number in review
     * events.
     */
    private var numberOfTries: Int = 1

    /**
     * The capture starts in CAPTURE_LIVENESS when validateLiveness is set, otherwise directly in
     * CAPTURE_ID. The camera starts IDLE until onCameraStarted.
     */
    var uiState by mutableStateOf(
        CaptureIdUiState(
            picture = Picture(
                pictureType = pictureType,
                idType = idType
            ),
            cameraStatus = CameraStatus.IDLE,
            captureIdStatus = if (captureIdProperties.validateLiveness) {
                CaptureIdStatus.CAPTURE_LIVENESS
            } else {
                CaptureIdStatus.CAPTURE_ID
            }
        )
    )

    /**
     * Appended to in flow order: the liveness picture first when liveness runs, then the accepted
     * capture from onContinue.
     */
    var pictures: MutableList<com.syrono.model.Picture> = mutableListOf()
        private set

    init {
        // Property initializers run before init, so uiState and its picture already exist here.
        uiState.picture.setPictureRequiredValidations()
    }

    /**
     * Marks each required check by adding its key with a null value, the same state
     * onRetakePicture resets to. For example, a passport front gets six keys (five plus MRZ_TEXT),
     * another ID front gets five, and a back gets four, or five when readBarcodeBackId is set.
     * EPASSPORT and LIVENESS require none.
     */
    private fun Picture.setPictureRequiredValidations() {
        when (pictureType) {
            PictureType.FRONT -> {
                validations[Validation.ID_FACE] = null
                validations[Validation.ID_EDGE] = null
                validations[Validation.LIGHT] = null
                validations[Validation.GLARE] = null
                validations[Validation.BLUR] = null
                if (idType == IdType.PASSPORT) {
                    validations[Validation.MRZ_TEXT] = null
                }
            }
            PictureType.BACK -> {
                validations[Validation.ID_EDGE] = null
                validations[Validation.LIGHT] = null
                validations[Validation.GLARE] = null
                validations[Validation.BLUR] = null
                if (captureIdProperties.readBarcodeBackId) {
                    validations[Validation.BARCODE] = null
                }
            }
            PictureType.SELFIE -> {
                validations[Validation.SELFIE] = null
            }
            PictureType.EPASSPORT -> Unit
            PictureType.LIVENESS -> Unit
        }
    }

    /**
     * Channel() is a rendezvous channel, so a send suspends until a receive takes it. Each frame
     * launches one analysing sender and one receiver, which pairs results with receivers one to
     * one. A null analysis result is not sent, so that frame's receiver waits for a later result
     * instead.
     */
    private fun processImageProxy(imageProxy: ImageProxy) {
        if (channelFrames == null) {
            channelFrames = Channel()
        }

        // The lambda parameter shadows the property, so the coroutines below keep this channel
        // instance even after the property is cleared.
        channelFrames?.let { channelFrames ->
            // Don't send if channel is closed
            if (!channelFrames.isClosedForSend) {
                // Analysis runs on Dispatchers.Default. The finally block closes the proxy whether
                // analysis returns a result, returns null or throws, so the camera can deliver
                // further frames.
                viewModelScope.launch(Dispatchers.Default) {
                    try {
                        val frameAnalysisResult =
                            pictureProcessor.processImageFrame(
                                imageProxy = imageProxy,
                                idType = uiState.picture.idType,
                                pictureType = uiState.picture.pictureType,
                                pictureMetadata = uiState.picture.pictureMetadata
                            )
                        frameAnalysisResult?.let {
                            channelFrames.send(it)
                        }
                    } finally {
                        imageProxy.close()
                    }
                }
            } else {
                imageProxy.close()
            }

            // viewModelScope runs on the main dispatcher, so the state change from the received
            // result happens on the main thread. Once the channel is cancelled, the pending
            // receive ends with a cancellation.
            if (!channelFrames.isClosedForReceive) {
                viewModelScope.launch {
                    processFrameAnalysisResult(channelFrames.receive())
                }
            }
        } ?: imageProxy.close()
    }

    /**
     * Only SUCCESSFUL and TIME_OUT leave scanning. Any other result is ignored and the next
     * frame's result is awaited.
     */
    private fun processFrameAnalysisResult(frameAnalysisResult: FrameAnalysisResult) {
        when (frameAnalysisResult.analysisResult) {
            AnalysisResult.SUCCESSFUL -> {
                startCapturing()
            }
            AnalysisResult.TIME_OUT -> {
                enableManualCapture()
            }
            else -> {
            }
        }
    }

    /**
     * Cancels the channel first so results still in flight are not acted on. autoCapture is then
     * recorded as true for the review event.
     */
    private fun startCapturing() {
        channelFrames?.cancel()
        channelFrames = null
        uiState.picture.pictureMetadata.autoCapture = true
        uiState = uiState.copy(uiState.picture, CameraStatus.AUTO_CAPTURING, uiState.captureIdStatus, null)
    }

    /**
     * Unlike startCapturing, this leaves autoCapture untouched; startManualCapturing sets it when
     * the user actually shoots.
     */
    private fun enableManualCapture() {
        channelFrames?.cancel()
        channelFrames = null
        uiState = uiState.copy(uiState.picture, CameraStatus.MANUAL_CAPTURE, uiState.captureIdStatus, null)
    }

    private fun stopCamera() {
        // Returning to IDLE makes onFrameCaptured close any late frames instead of analysing them.
        uiState = uiState.copy(uiState.picture, CameraStatus.IDLE, uiState.captureIdStatus, null)
        channelFrames?.cancel()
        channelFrames = null
    }

    private fun trackReviewContinue() {
        trackReviewFinished(
            actionTaken = "continue"
        )
    }

    private fun trackReviewRetake() {
        trackReviewFinished(
            actionTaken = "retake"
        )
    }

    /**
     * The four base keys are always present. Each metadata flag is added only when it is non-null,
     * so checks that never ran leave no key. action_taken is added last. Because onRetakePicture
     * logs before incrementing, the first retake reports attempt_number "1" and a later continue
     * reports "2".
     */
    private fun trackReviewFinished(actionTaken: String) {
        val parameters: MutableMap<String, String> = mutableMapOf(
            "document_type" to uiState.picture.idType.type,
            "picture_type" to uiState.picture.pictureType.type,
            "capture_type" to "individual",
            "attempt_number" to numberOfTries.toString()
        )

        uiState.picture.pictureMetadata.autoCapture?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "autocapture")
        }

        uiState.picture.pictureMetadata.documentCentered?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "document_centered")
        }

        uiState.picture.pictureMetadata.isLightCorrect?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "correct_lighting")
        }

        uiState.picture.pictureMetadata.isGlareCorrect?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "no_glare_present")
        }

        uiState.picture.pictureMetadata.isBlurCorrect?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "correct_blur")
        }

        uiState.picture.pictureMetadata.textMrzReadable?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "text_mrz_readable")
        }

        uiState.picture.pictureMetadata.idFaceDetected?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "face_detected_id")
        }

        uiState.picture.pictureMetadata.barcodeDetected?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "barcode_detected")
        }

        uiState.picture.pictureMetadata.selfieFaceDetected?.let {
            BooleanMapPutter.putBooleanAsString(it, parameters, "selfie_face_detected")
        }

        parameters["action_taken"] = actionTaken

        transactionsRepository.logEvent(
            event = "Picture capture: finished",
            properties = parameters
        )
    }

    /**
     * A HUAWEI result logs a single event with is_live and score. A null algorithm logs nothing.
     * Any other algorithm logs one event per entry in livenessActionAttempts.
     */
    private fun trackLivenessFinished(livenessPictureMetadata: PictureMetadata) {
        when (livenessPictureMetadata.livenessAlgorithm) {
            LivenessAlgorithm.HUAWEI -> {
                val parameters: MutableMap<String, String> = mutableMapOf(
                    "document_type" to uiState.picture.idType.type,
                    "picture_type" to PictureType.LIVENESS.type,
                    "capture_type" to "individual",
                    "liveness_algorithm" to "huawei_algorithm"
                )
                livenessPictureMetadata.isLive?.let {
                    BooleanMapPutter.putBooleanAsString(it, parameters, "is_live")
                }
                livenessPictureMetadata.livenessScore?.let {
                    parameters["score"] = it.toString()
                }

                transactionsRepository.logEvent(
                    "Liveness: Action finished",
                    parameters
                )
            }
            null -> Unit
            else -> {
                livenessPictureMetadata.livenessActionAttempts?.forEach { attempt ->
                    val parameters: MutableMap<String, String> = mutableMapOf(
                        "document_type" to uiState.picture.idType.type,
                        "picture_type" to PictureType.LIVENESS.type,
                        "capture_type" to "individual",
                        "liveness_algorithm" to "google_algorithm"
                    )
                    // Each attempt holds the requested action and its result as its first entry
                    val action = attempt.entries.first()
                    parameters["action_requested"] = action.key
                    // The value's string form is lowercased before logging.
                    parameters["valid"] = action.value.toString().lowercase()

                    transactionsRepository.logEvent(
                        "Liveness: Action finished",
                        parameters
                    )
                }
            }
        }
    }

    fun onCameraStarted() {
        // SCANNING is set before the processor starts, so frames delivered from now on are
        // analysed.
        uiState = uiState.copy(uiState.picture, CameraStatus.SCANNING, uiState.captureIdStatus, null)
        pictureProcessor.start(uiState.picture.idType, uiState.picture.pictureType)
    }

    fun onFrameCaptured(imageProxy: ImageProxy) {
        // Frames outside SCANNING are closed at once so the camera is not held up.
        if (uiState.cameraStatus == CameraStatus.SCANNING) {
            processImageProxy(imageProxy)
        } else {
            imageProxy.close()
        }
    }

    fun onPictureCaptured(pictureFile: File) {
        // stopCamera drops the channel and sets IDLE. The copy below keeps that IDLE status while
        // moving to REVIEW.
        stopCamera()
        val picture = uiState.picture.copy(file = pictureFile, captured = true)
        uiState = uiState.copy(picture, uiState.cameraStatus, CaptureIdStatus.REVIEW, null)
    }

    fun onLivenessCaptured(pictureFile: File, pictureMetadata: PictureMetadata) {
        // Forces the HUAWEI algorithm, so trackLivenessFinished takes its single-event branch.
        pictureMetadata.livenessAlgorithm = LivenessAlgorithm.HUAWEI
        val livenessPicture = Picture(
            pictureType = PictureType.LIVENESS,
            idType = uiState.picture.idType,
            file = pictureFile,
            pictureMetadata = pictureMetadata,
            captured = true
        )
        trackLivenessFinished(pictureMetadata)
        // The liveness picture is stored before ID capture begins, while uiState.picture still
        // holds the ID picture to be taken next.
        pictures.add(livenessPicture.toCaptureIdPicture())
        uiState = uiState.copy(captureIdStatus = CaptureIdStatus.CAPTURE_ID)
    }

    /**
     * Records a failed liveness result with a score of 0, isLive false and no file. The flow still
     * continues to ID capture.
     */
    fun onLivenessTimeOut() {
        val livenessPictureMetadata =
            PictureMetadata(
                livenessAlgorithm = LivenessAlgorithm.HUAWEI,
                livenessScore = 0f,
                isLive = false
            )
        val livenessPicture = Picture(
            pictureType = PictureType.LIVENESS,
            idType = uiState.picture.idType,
            pictureMetadata = livenessPictureMetadata
        )
        trackLivenessFinished(livenessPictureMetadata)
        pictures.add(livenessPicture.toCaptureIdPicture())
        uiState = uiState.copy(captureIdStatus = CaptureIdStatus.CAPTURE_ID)
    }

    fun startManualCapturing() {
        // Setting autoCapture to false marks the picture as manually taken for the review event.
        uiState.picture.pictureMetadata.autoCapture = false
        uiState = uiState.copy(uiState.picture, CameraStatus.MANUAL_CAPTURING, uiState.captureIdStatus, null)
    }

    fun onReviewPicture() {
        // The processor's result replaces the picture, which is then marked reviewed with status
        // PROCESSED. The coroutine is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val picture = pictureProcessor.processPicture(uiState.picture, uiState.picture.idType)
            uiState = uiState.copy(
                picture = picture.copy(reviewed = true),
                cameraStatus = CameraStatus.PROCESSED
            )
        }
    }

    fun onRetakePicture() {
        // The event is logged before numberOfTries is incremented, so it reports the attempt being
        // discarded.
        trackReviewRetake()
        numberOfTries++
        uiState.picture.validations.forEach { (validation, _) ->
            uiState.picture.validations[validation] = null
        }
        // Only captured and reviewed are cleared. The camera status is left as it was, so scanning
        // resumes only after onCameraStarted.
        val picture = uiState.picture.copy(captured = false, reviewed = false)
        uiState = uiState.copy(
            picture = picture,
            captureIdStatus = CaptureIdStatus.CAPTURE_ID
        )
    }

    fun onContinue() {
        // The event is logged before the picture is stored, so its parameters describe the picture
        // being accepted.
        trackReviewContinue()
        pictures.add(uiState.picture.toCaptureIdPicture())
        uiState = uiState.copy(uiState.picture, uiState.cameraStatus, CaptureIdStatus.DONE, null)
    }

    fun onCaptureCanceled() {
        stopCamera()
        // The cancel event carries only action_taken, without the picture and metadata keys of
        // review events.
        transactionsRepository.logEvent(
            "Picture capture: finished",
            mapOf("action_taken" to "cancel")
        )
        uiState = uiState.copy(uiState.picture, uiState.cameraStatus, CaptureIdStatus.CANCEL, null)
    }
}
