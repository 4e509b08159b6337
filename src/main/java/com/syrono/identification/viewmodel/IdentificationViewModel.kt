/*
 * Drives the ID capture flow for one transaction through a Compose-observable
 * IdentificationUiState that holds the required pictures and the index of the current one. Flow
 * steps are built and walked by IdentificationFlowUseCase. Screen handlers update the current
 * picture and hand the use case's NavigationResult to navigate, and finishing the flow uploads
 * every picture. Camera frames pass through PictureProcessor and an unbuffered channel back into
 * the state, until a result switches to auto capture, manual capture or liveness completion. NFC
 * reading uses the front picture's MRZ as chip credentials. startIdentificationFlow must run
 * first, because the other handlers navigate over the steps it builds.
 */
package com.syrono.identification.viewmodel

import android.nfc.Tag
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.data.transactions.model.EPassportContent
import com.syrono.data.transactions.model.EPassportCredentials
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.IdentificationStatus
import com.syrono.identification.data.IdentificationUiState
import com.syrono.identification.data.LivenessAlgorithm
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Transaction
import com.syrono.identification.data.currentPicture
import com.syrono.identification.data.currentPictureType
import com.syrono.identification.data.flow.FlowPosition
import com.syrono.identification.data.flow.FlowScreen
import com.syrono.identification.data.flow.FlowStep
import com.syrono.identification.data.flow.NavigationResult
import com.syrono.identification.data.toCaptureIdPicture
import com.syrono.identification.domain.usecase.flow.IdentificationFlowUseCase
import com.syrono.identification.domain.usecase.picturerequirement.BuildRequiredPicturesUseCase
import com.syrono.identification.domain.usecase.tracking.TrackingUseCase
import com.syrono.identification.processor.NfcProcessor
import com.syrono.identification.processor.PictureProcessor
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.RequestStatus
import java.io.File
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only constructed from inside the module. buildRequiredPicturesUseCase is used once, to seed the
 * first state.
 */
class IdentificationViewModel internal constructor(
    private val idType: IdType,
    private val transaction: Transaction,
    private val transactionsRepository: TransactionsRepository,
    private val pictureProcessor: PictureProcessor,
    private val trackingUseCase: TrackingUseCase,
    buildRequiredPicturesUseCase: BuildRequiredPicturesUseCase,
    private val identificationFlowUseCase: IdentificationFlowUseCase,
    private val nfcProcessor: NfcProcessor
) : ViewModel() {

    /**
     * Non-null only while scanning. It is created on the first frame, and it is cancelled and
     * cleared whenever the camera leaves scanning.
     */
    private var channelFrames: Channel<FrameAnalysisResult>? = null
    /**
     * Attempts at the current picture, starting at 1. Each retake raises it, and accepting a
     * review resets it to 1.
     */
    private var numberOfTries: Int = 1
    /**
     * Empty until startIdentificationFlow fills it. The emptiness check there makes that call take
     * effect only once.
     */
    private var steps: List<FlowStep> = listOf()
    /**
     * Only navigate changes this, from NavigateTo results.
     */
    private var position: FlowPosition = FlowPosition.START

    /**
     * The whole state is replaced on each change, so observers always get a new copy. Every write
     * runs on the main thread: work on other dispatchers hands its results back through
     * viewModelScope or withContext(Main).
     */
    var uiState by mutableStateOf(
        IdentificationUiState(
            idType = idType,
            idCountry = transaction.idCountry,
            picturesRequired = buildRequiredPicturesUseCase.buildRequiredPictures(idType, transaction)
        )
    )
        private set

    /**
     * Replaces the entry at currentPictureIndex in a fresh copy of the list and leaves the other
     * entries as they are.
     */
    private fun updateCurrentPicture(picture: Picture) {
        uiState = uiState.copy(
            picturesRequired = uiState.picturesRequired.toMutableList().apply { set(uiState.currentPictureIndex, picture) }
        )
    }

    /**
     * NavigateTo moves the position and resets the camera status and the last frame result, so the
     * next screen starts idle. Blocked changes nothing.
     */
    private fun navigate(result: NavigationResult) {
        when (result) {
            is NavigationResult.NavigateTo -> {
                position = result.position
                uiState = uiState.copy(
                    currentPictureIndex = result.pictureIndex,
                    identificationStatus = result.identificationStatus,
                    cameraStatus = CameraStatus.IDLE,
                    frameAnalysisResult = null
                )
            }
            NavigationResult.FlowCompleted -> uploadPictures()
            NavigationResult.FlowCancelled -> {
                trackingUseCase.trackIdentificationCancelled(idType, transaction)
                uiState = uiState.copy(identificationStatus = IdentificationStatus.CANCELLED)
            }
            NavigationResult.Blocked -> Unit
        }
    }

    /**
     * For each picture in order, deletes its stored document and then sends it.
     * firstNotNullOfOrNull stops at the first ERROR response, which becomes the error.
     */
    private fun uploadPictures() {
        uiState = uiState.copy(identificationStatus = IdentificationStatus.UPLOADING_PICTURES)
        viewModelScope.launch {
            val error = withContext(Dispatchers.IO) {
                uiState.picturesRequired.firstNotNullOfOrNull { picture ->
                    transactionsRepository.deleteDocumentByPictureType(picture.pictureType)
                    transactionsRepository.processPictureTaken(picture).takeIf { it.status == RequestStatus.ERROR }
                }
            }
            // No error marks the flow DONE. An error cancels the flow and keeps the failed
            // response in resultInfo.
            uiState = if (error == null) {
                trackingUseCase.trackIdentificationSubmittedFinished(idType, transaction)
                uiState.copy(identificationStatus = IdentificationStatus.DONE)
            } else {
                trackingUseCase.trackIdentificationSubmittedError(idType, transaction, error)
                uiState.copy(identificationStatus = IdentificationStatus.CANCELLED, resultInfo = error)
            }
        }
    }

    /**
     * Each frame launches an analysis on Default that sends any non-null result into the channel,
     * plus a main-thread coroutine that waits to receive one result. The channel has no buffer, so
     * the sender suspends until a receiver takes the result. Cancelling the channel ends both
     * sides.
     */
    private fun processImageProxy(imageProxy: ImageProxy) {
        if (channelFrames == null) {
            channelFrames = Channel()
        }

        channelFrames?.let { channelFrames ->
            // Don't send if channel is closed
            if (!channelFrames.isClosedForSend) {
                viewModelScope.launch(Dispatchers.Default) {
                    // The proxy is closed in finally, so it is released whether the analysis
                    // returns a result, returns null or throws.
                    try {
                        val frameAnalysisResult =
                            pictureProcessor.processImageFrame(
                                imageProxy = imageProxy,
                                idType = idType,
                                pictureType = uiState.currentPictureType(),
                                pictureMetadata = uiState.currentPicture().pictureMetadata
                            )
                        frameAnalysisResult?.let {
                            channelFrames.send(it)
                        }
                    } finally {
                        imageProxy.close()
                    }
                }
            } else {
                // Frames that arrive after the channel was closed are released without analysis.
                imageProxy.close()
            }

            if (!channelFrames.isClosedForReceive) {
                viewModelScope.launch {
                    processFrameAnalysisResult(channelFrames.receive())
                }
            }
        } ?: imageProxy.close()
    }

    /**
     * Every result is shown. SUCCESSFUL starts auto capture, TIME_OUT offers manual capture,
     * LIVENESS_FINISHED completes the liveness picture, and any other result keeps scanning.
     */
    private fun processFrameAnalysisResult(frameAnalysisResult: FrameAnalysisResult) {
        uiState = uiState.copy(frameAnalysisResult = frameAnalysisResult)
        when (frameAnalysisResult.analysisResult) {
            AnalysisResult.SUCCESSFUL -> startCapturing()
            AnalysisResult.TIME_OUT -> enableManualCapture()
            AnalysisResult.LIVENESS_FINISHED -> finishLiveness(uiState.currentPicture())
            else -> Unit
        }
    }

    /**
     * Clearing the channel stops frame analysis, and the next scan creates a new channel.
     * autoCapture is set on the existing metadata object in place, not through a copy.
     */
    private fun startCapturing() {
        channelFrames?.cancel()
        channelFrames = null
        uiState.currentPicture().pictureMetadata.autoCapture = true
        uiState = uiState.copy(cameraStatus = CameraStatus.AUTO_CAPTURING)
    }

    private fun enableManualCapture() {
        channelFrames?.cancel()
        channelFrames = null
        uiState = uiState.copy(cameraStatus = CameraStatus.MANUAL_CAPTURE)
    }

    private fun stopCamera() {
        uiState = uiState.copy(cameraStatus = CameraStatus.IDLE)
        channelFrames?.cancel()
        channelFrames = null
    }

    /**
     * Marks the liveness picture as captured and reviewed without a review screen, then advances.
     */
    private fun finishLiveness(livenessPicture: Picture) {
        stopCamera()
        updateCurrentPicture(livenessPicture.copy(captured = true, reviewed = true))
        trackingUseCase.trackReviewContinue(uiState, idType, numberOfTries)
        navigate(identificationFlowUseCase.next(steps, position))
    }

    /**
     * Returns at once if steps already exist, so repeated calls neither rebuild the flow nor track
     * a second start.
     */
    fun startIdentificationFlow() {
        if (steps.isNotEmpty()) return
        transactionsRepository.setIdType(idType)
        transaction.idCountry?.let { transactionsRepository.setIdCountry(it) }
        transaction.id?.let { transactionsRepository.setTransactionId(it) }
        steps = identificationFlowUseCase.buildFlowSteps(uiState.picturesRequired)
        trackingUseCase.trackIdentificationStarted(idType, transaction)
    }

    fun onContinueInstructions() {
        trackingUseCase.trackContinueInstructions(idType, uiState.currentPictureType())
        navigate(identificationFlowUseCase.next(steps, position))
    }

    fun onCancelInstructions() {
        trackingUseCase.trackCancelInstructions(idType, uiState.currentPictureType())
        navigate(identificationFlowUseCase.previous(steps, position))
    }

    /**
     * SCANNING is the status that lets onFrameCaptured analyse frames.
     */
    fun onCameraStarted() {
        uiState = uiState.copy(cameraStatus = CameraStatus.SCANNING)
        pictureProcessor.start(idType, uiState.currentPictureType())
    }

    /**
     * Frames outside SCANNING are closed at once, since CameraX delivers no further frames while a
     * proxy stays open.
     */
    fun onFrameCaptured(image: ImageProxy) {
        if (uiState.cameraStatus == CameraStatus.SCANNING) {
            processImageProxy(image)
        } else {
            image.close()
        }
    }

    /**
     * Stores the file without stopping the camera or navigating.
     */
    fun onActionCaptured(file: File) {
        updateCurrentPicture(uiState.currentPicture().copy(file = file, captured = true))
    }

    fun onPictureCaptured(pictureFile: File) {
        stopCamera()
        updateCurrentPicture(uiState.currentPicture().copy(file = pictureFile, captured = true))
        navigate(identificationFlowUseCase.next(steps, position))
    }

    /**
     * The liveness algorithm is written into the caller's metadata object before it is stored.
     */
    fun onPictureCaptured(file: File, pictureMetadata: PictureMetadata) {
        pictureMetadata.livenessAlgorithm = LivenessAlgorithm.HUAWEI
        finishLiveness(uiState.currentPicture().copy(file = file, pictureMetadata = pictureMetadata))
    }

    /**
     * A timeout still completes the step. It records a not-live result with score 0 and keeps the
     * current file.
     */
    fun onLivenessTimeOut() {
        val pictureMetadata = PictureMetadata(livenessAlgorithm = LivenessAlgorithm.HUAWEI, livenessScore = 0f, isLive = false)
        finishLiveness(uiState.currentPicture().copy(pictureMetadata = pictureMetadata))
    }

    fun startManualCapturing() {
        uiState.currentPicture().pictureMetadata.autoCapture = false
        uiState = uiState.copy(cameraStatus = CameraStatus.MANUAL_CAPTURING)
    }

    /**
     * Returns to the instructions screen of the same step.
     */
    fun onCaptureCanceled() {
        stopCamera()
        trackingUseCase.trackCaptureCanceled()
        navigate(identificationFlowUseCase.navigateToScreenInStep(steps, position, FlowScreen.INSTRUCTIONS))
    }

    /**
     * Each validation result reported during processing goes into the current picture at once, so
     * partial results can show, and the final picture then replaces it. With minimumRetryAttempts
     * 2, continuing with an invalid picture is allowed from the third try.
     */
    fun onReviewPicture() {
        viewModelScope.launch {
            val picture = pictureProcessor.processPicture(uiState.currentPicture(), idType, transaction.idCountry) { validation, isSuccessful ->
                val current = uiState.currentPicture()
                // A new EnumMap for each update leaves the previous picture's map unchanged.
                updateCurrentPicture(current.copy(validations = EnumMap(current.validations).apply { put(validation, isSuccessful) }))
            }
            updateCurrentPicture(
                picture.copy(
                    pictureMetadata = picture.pictureMetadata.copy(numberOfTries = numberOfTries),
                    enableContinueInvalidPicture = numberOfTries > picture.minimumRetryAttempts
                )
            )
            navigate(identificationFlowUseCase.next(steps, position))
        }
    }

    /**
     * Counts the retake and sets every validation to null while keeping its key. It then returns
     * to the capturing screen of the same step.
     */
    fun onRetakePicture() {
        trackingUseCase.trackReviewRetake(uiState, idType, numberOfTries)
        numberOfTries++
        val picture = uiState.currentPicture()
        val validations = EnumMap(picture.validations).apply { keys.forEach { put(it, null) } }
        updateCurrentPicture(picture.copy(validations = validations, captured = false, isProcessed = false, isValid = false))
        navigate(identificationFlowUseCase.navigateToScreenInStep(steps, position, FlowScreen.CAPTURING))
    }

    fun onReviewContinue(proceededWithValidationIssues: Boolean) {
        trackingUseCase.trackReviewContinue(uiState, idType, numberOfTries)
        // Resets the count so the next picture starts at try 1.
        numberOfTries = 1
        val picture = uiState.currentPicture()
        updateCurrentPicture(
            picture.copy(
                reviewed = true,
                pictureMetadata = picture.pictureMetadata.copy(proceededWithValidationIssues = proceededWithValidationIssues)
            )
        )
        navigate(identificationFlowUseCase.next(steps, position))
    }

    fun onSkipEpassportScanning(reason: EPassportSkipReason) {
        val picture = uiState.currentPicture()
        updateCurrentPicture(picture.copy(skipped = true, pictureMetadata = picture.pictureMetadata.copy(ePassportSkipReason = reason)))
        navigate(identificationFlowUseCase.skipStep(steps, position))
    }

    fun onBackFromEpassportScanning() {
        navigate(identificationFlowUseCase.previous(steps, position))
    }

    fun onEpassportReadSuccessfully() {
        navigate(identificationFlowUseCase.next(steps, position))
    }

    fun resetEpassportScanProgress() {
        uiState = uiState.copy(ePassportScanProgress = EPassportScanProgress.IDLE, failedStepIndex = -1)
    }

    /**
     * Needs a FRONT picture in the list, because first throws otherwise. Missing MRZ fields become
     * empty strings in the chip credentials.
     */
    fun handleEPassportTag(tag: Tag) {
        val mrz = uiState.picturesRequired.first { it.pictureType == PictureType.FRONT }.pictureMetadata.passportContent
        val credentials = EPassportCredentials(
            documentNumber = mrz?.passportNumber.orEmpty(),
            dateOfBirth = mrz?.birthDate.orEmpty(),
            expirationDate = mrz?.expirationDate.orEmpty()
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps the last step index reported, so an ERROR is tied to the step reached before
            // it. Example: steps 0, 1 and 2, then ERROR, give failedStepIndex 2.
            var lastStepIndex = -1
            // A result that is not EPassportContent ends the coroutine without touching the
            // picture.
            val content = nfcProcessor.readAndDecryptNfcTag(tag, credentials) { progress ->
                if (progress.stepIndex >= 0) lastStepIndex = progress.stepIndex
                val failedStepIndex = if (progress == EPassportScanProgress.ERROR) lastStepIndex else -1
                // The state is only written on the main thread, in the order the chip reports
                viewModelScope.launch { uiState = uiState.copy(ePassportScanProgress = progress, failedStepIndex = failedStepIndex) }
            } as? EPassportContent ?: return@launch
            withContext(Dispatchers.Main) {
                val picture = uiState.currentPicture()
                updateCurrentPicture(picture.copy(captured = true, pictureMetadata = picture.pictureMetadata.copy(ePassportContent = content)))
            }
        }
    }

    /**
     * Converts every required picture to the public model type.
     */
    fun getPictures(): List<com.syrono.model.Picture> =
        uiState.picturesRequired.map { it.toCaptureIdPicture() }
}
