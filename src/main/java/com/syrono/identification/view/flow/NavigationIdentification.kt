package com.syrono.identification.view.flow

import android.nfc.NfcAdapter
import androidx.activity.compose.BackHandler
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.syrono.component.ErrorLogger
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.identification.data.IdentificationStatus
import com.syrono.identification.data.LivenessAlgorithm
import com.syrono.identification.data.Picture
import com.syrono.identification.data.currentPicture
import com.syrono.identification.data.currentPictureType
import com.syrono.identification.data.isMrzValidForEpassport
import com.syrono.identification.data.stepIndex
import com.syrono.identification.data.stepTotal
import com.syrono.identification.view.camera.CapturePictureScreen
import com.syrono.identification.view.instructions.InstructionsScreen
import com.syrono.identification.view.liveness.DisplayLivenessHuaweiScreen
import com.syrono.identification.view.review.ReviewPictureScreen
import com.syrono.identification.viewmodel.IdentificationViewModel
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo
import java.io.File

/**
 * Navigation component for the identification flow.
 *
 * @param viewModel The identification viewmodel.
 * @param onCancel Event to trigger on cancel.
 */
@Composable
internal fun NavigationIdentification(
    modifier: Modifier = Modifier,
    viewModel: IdentificationViewModel,
    errorLogger: ErrorLogger,
    onCancel: (ResultInfo?) -> Unit
) {
    // Only read in this function, never reassigned. The effect below therefore runs once each time
    // this composable enters composition anew, including after the composition is recreated.
    val restart by rememberSaveable { mutableStateOf(value = false) }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Start the identification flow, keyed on the saved restart state
    LaunchedEffect(key1 = restart) {
        viewModel.startIdentificationFlow()
    }

    // Statuses without a branch return early, before BackHandler is registered, so in those states
    // back presses reach the normal handlers instead of being swallowed.
    when (viewModel.uiState.identificationStatus) {
        IdentificationStatus.DISPLAYING_INSTRUCTIONS -> {
            val pictureType = viewModel.uiState.currentPictureType()
            // Read once when this branch enters composition, because remember has no key. Turning
            // NFC on or off while instructions are shown is not picked up until the branch is left
            // and entered again. A device without an NFC adapter counts as disabled.
            val hasNfc = remember { NfcAdapter.getDefaultAdapter(context)?.isEnabled == true }
            // The skip callback is passed only for EPASSPORT steps. For every other picture type
            // it is null.
            DisplayInstructionsScreen(
                modifier = modifier,
                idType = viewModel.uiState.idType,
                pictureType = pictureType,
                stepIndex = viewModel.uiState.stepIndex(),
                stepTotal = viewModel.uiState.stepTotal(),
                mrzValid = viewModel.uiState.isMrzValidForEpassport(),
                nfcEnabled = hasNfc,
                onContinue = { viewModel.onContinueInstructions() },
                onCancel = { viewModel.onCancelInstructions() },
                onSkipEpassport = if (pictureType == PictureType.EPASSPORT) {
                    {
                        // Checked in order when the skip is tapped. A disabled or absent NFC
                        // adapter is reported before an invalid MRZ, and NFC_SKIPPED applies only
                        // when both checks pass. MRZ validity is read again here, so it reflects
                        // the state at tap time.
                        val reason = when {
                            !hasNfc -> EPassportSkipReason.NFC_UNAVAILABLE
                            !viewModel.uiState.isMrzValidForEpassport() -> EPassportSkipReason.NFC_MRZ_INVALID
                            else -> EPassportSkipReason.NFC_SKIPPED
                        }
                        viewModel.onSkipEpassportScanning(reason)
                    }
                } else null
            )
        }

        IdentificationStatus.CAPTURING_PICTURE -> {
            DisplayCapturePictureScreen(
                modifier = modifier,
                model = viewModel,
                logger = errorLogger,
                stepIndex = viewModel.uiState.stepIndex(),
                stepTotal = viewModel.uiState.stepTotal(),
                onCameraStarted = { viewModel.onCameraStarted() },
                onFrameCaptured = { imageProxy -> viewModel.onFrameCaptured(image = imageProxy) },
                onActionCaptured = { file -> viewModel.onActionCaptured(file = file) },
                onPictureCaptured = { file -> viewModel.onPictureCaptured(pictureFile = file) },
                onCaptureCanceled = { viewModel.onCaptureCanceled()}
            )
        }

        // Both statuses share this call site, so moving from post-processing to reviewing keeps
        // the same review screen composed. Its one-shot effect therefore calls onReviewPicture
        // once for the pair, not once per status.
        IdentificationStatus.POST_PROCESSING_PICTURE,
        IdentificationStatus.REVIEWING_PICTURE -> {
            DisplayReviewScreen(
                modifier = modifier,
                picture = viewModel.uiState.currentPicture(),
                stepIndex = viewModel.uiState.stepIndex(),
                stepTotal = viewModel.uiState.stepTotal(),
                onReviewPicture = { viewModel.onReviewPicture() },
                onRetakePicture = { viewModel.onRetakePicture() },
                onReviewContinue = { viewModel.onReviewContinue(it) }
            )
        }

        IdentificationStatus.VALIDATING_LIVENESS -> {
            val currentPicture = viewModel.uiState.currentPicture()
            // Only the HUAWEI algorithm gets a dedicated liveness screen. Any other algorithm
            // reuses the ordinary capture screen with the same callbacks as CAPTURING_PICTURE.
            if(currentPicture.pictureMetadata.livenessAlgorithm == LivenessAlgorithm.HUAWEI) {
                DisplayLivenessHuaweiScreen(
                    modifier = modifier,
                    context = context,
                    coroutineScope = scope,
                    picture = viewModel.uiState.currentPicture(),
                    errorLogger = errorLogger,
                    onPictureCaptured = { file, pictureMetadata ->  viewModel.onPictureCaptured(file, pictureMetadata) },
                    onLivenessTimeOut = { viewModel.onLivenessTimeOut() },
                    onCancel = { viewModel.onCaptureCanceled() }
                )
            } else {
                // This is a separate call site from the one in CAPTURING_PICTURE. Switching
                // between the two statuses recreates the capture screen and reruns its
                // camera-started effect.
                DisplayCapturePictureScreen(
                    modifier = modifier,
                    model = viewModel,
                    logger = errorLogger,
                    stepIndex = viewModel.uiState.stepIndex(),
                    stepTotal = viewModel.uiState.stepTotal(),
                    onCameraStarted = { viewModel.onCameraStarted() },
                    onFrameCaptured = { imageProxy -> viewModel.onFrameCaptured(image = imageProxy) },
                    onActionCaptured = { file -> viewModel.onActionCaptured(file = file) },
                    onPictureCaptured = { file -> viewModel.onPictureCaptured(pictureFile = file) },
                    onCaptureCanceled = { viewModel.onCaptureCanceled()}
                )
            }
        }

        // Keyed on Unit, so onCancel fires once per entry into CANCELLED rather than on every
        // recomposition.
        IdentificationStatus.CANCELLED -> {
            LaunchedEffect(Unit) {
                onCancel(viewModel.uiState.resultInfo)
            }
        }

        else -> return

    }

    // Back presses are consumed and ignored during the flow
    BackHandler(enabled = true) {

    }
}

/**
 * Displays the instructions screen.
 *
 * @param modifier Modifier for the composable.
 * @param idType the type of identification.
 * @param pictureType the type of picture.
 * @param stepIndex the current step index.
 * @param stepTotal the total number of steps.
 * @param onContinue lambda to continue to next step.
 * @param onCancel lambda to cancel the flow.
 */
@Composable
private fun DisplayInstructionsScreen(
    modifier: Modifier = Modifier,
    idType: IdType,
    pictureType: PictureType,
    stepIndex: Int,
    stepTotal: Int,
    mrzValid: Boolean = true,
    nfcEnabled: Boolean = true,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onSkipEpassport: (() -> Unit)? = null
) {
    InstructionsScreen(
        modifier = modifier,
        idType = idType,
        pictureType = pictureType,
        stepIndex = stepIndex,
        stepTotal = stepTotal,
        mrzValid = mrzValid,
        nfcEnabled = nfcEnabled,
        onContinue = onContinue,
        onCancel = onCancel,
        onSkipEpassport = onSkipEpassport
    )
}

/**
 * Displays the capture picture screen.
 *
 * @param modifier Modifier for the composable.
 * @param model the identification view model.
 * @param logger Logger to use.
 * @param stepIndex the current step index.
 * @param stepTotal the total number of steps.
 * @param onCameraStarted lambda to indicate the camera started.
 * @param onFrameCaptured lambda to indicate a camera frame was captured.
 * @param onActionCaptured lambda to indicate action video was captured.
 * @param onPictureCaptured lambda to indicate picture was captured.
 * @param onCaptureCanceled lambda to close screen.
 */
@Composable
private fun DisplayCapturePictureScreen(
    modifier: Modifier = Modifier,
    model: IdentificationViewModel,
    logger: ErrorLogger,
    stepIndex: Int,
    stepTotal: Int,
    onCameraStarted: () -> Unit,
    onFrameCaptured: (imageProxy: ImageProxy) -> Unit,
    onActionCaptured: (File) -> Unit,
    onPictureCaptured: (File) -> Unit,
    onCaptureCanceled: () -> Unit
) {
    CapturePictureScreen(
        modifier = modifier,
        idType = model.uiState.idType,
        picture = model.uiState.currentPicture(),
        frameAnalysisResult = model.uiState.frameAnalysisResult,
        cameraStatus = model.uiState.cameraStatus,
        stepIndex = stepIndex,
        stepTotal = stepTotal,
        onFrameCaptured = onFrameCaptured,
        onActionCaptured = onActionCaptured,
        onStartManualCapturing = { model.startManualCapturing() },
        onPictureCaptured = onPictureCaptured,
        onCaptureCanceled = onCaptureCanceled,
        errorLogger = logger
    )

    // Runs when the screen enters composition, and again whenever the current picture type changes
    // while the screen stays composed. This lets the view model react to the camera starting for
    // each new picture step.
    LaunchedEffect(key1 =  model.uiState.currentPicture().pictureType ) {
        onCameraStarted()
    }
}

/**
 * Displays the review screen.
 *
 * @param modifier Modifier for the composable.
 * @param picture Picture to review.
 * @param stepIndex Current step index.
 * @param stepTotal Final step index.
 * @param onReviewPicture Review picture event.
 * @param onRetakePicture Retake picture event.
 * @param onReviewContinue Review continue event.
 */
@Composable
private fun DisplayReviewScreen(
    modifier: Modifier = Modifier,
    picture: Picture,
    stepIndex: Int,
    stepTotal: Int,
    onReviewPicture: () -> Unit,
    onRetakePicture: () -> Unit,
    onReviewContinue: (Boolean) -> Unit
) {
    ReviewPictureScreen(
        modifier = modifier,
        picture = picture,
        stepIndex = stepIndex,
        stepTotal = stepTotal,
        onRetakePicture = onRetakePicture,
        onContinue = onReviewContinue
    )

    // Fires once when the review screen enters composition, and not on later recompositions.
    LaunchedEffect(key1 = Unit) {
        onReviewPicture()
    }
}
