/*
 * Runs a camera capture flow for an identity document or a selfie and returns the captured
 * pictures to the caller as an activity result. A caller builds the intent with createIntent,
 * which rejects unsupported combinations of id type, picture type and properties before storing
 * them as extras. The activity reads those extras back to create its view model through Koin. Once
 * permissions are granted, MainContent shows one screen per captureIdStatus and forwards camera
 * and user events to the view model. Reaching DONE or CANCEL finishes the activity with RESULT_OK
 * and the pictures, or RESULT_CANCELED and an error type.
 */
package com.syrono.identification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.syrono.component.ErrorLogger
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.identification.data.CaptureIdStatus
import com.syrono.identification.ui.theme.OnBoardIdTheme
import com.syrono.identification.view.camera.CapturePictureScreen
import com.syrono.identification.view.liveness.DisplayLivenessHuaweiScreen
import com.syrono.identification.view.review.ReviewPictureScreen
import com.syrono.identification.viewmodel.CaptureIdViewModel
import com.syrono.model.CaptureIdProperties
import com.syrono.model.ErrorType
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Holds only the camera permission; onCreate uses + to build a new list when storage access is
 * also needed, so this list is not changed there.
 */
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

    // Each status shows a single screen, and the back handler below stays installed whichever
    // status is active.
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

            // Keyed on pictureType, so onCameraStarted runs when the capture screen enters
            // composition and again if the picture type changes while still capturing, not on
            // every recomposition.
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

            // Runs onReviewPicture once per picture type shown in review, for the same reason as
            // the capture effect.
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

        // LaunchedEffect(Unit) runs the callback once while the status stays DONE, so
        // recompositions do not finish the activity repeatedly; CANCEL below works the same way.
        CaptureIdStatus.DONE -> LaunchedEffect(Unit) { onFinishSuccessfully() }

        CaptureIdStatus.CANCEL -> LaunchedEffect(Unit) { onCancel() }
    }

    // Deshabilitar el botón y los gestos de navegación para ir hacia atrás
    BackHandler(enabled = true) {
        // No hacer nada para ignorar el botón o gesto de atrás
    }
}

/**
 * The back button and back gesture are ignored in MainContent, so the DONE and CANCEL statuses are
 * the paths in this class that end the activity with a result.
 */
@ExperimentalPermissionsApi
class CaptureIdActivity : ComponentActivity(), OnboardIdKoinComponent {

    /**
     * The factory runs lazily on first access to viewModel, which happens inside setContent after
     * the intent is available; a missing extra makes it throw there.
     */
    private val viewModel: CaptureIdViewModel by viewModel {
        val idType = getIdType(intent)
        val pictureType = getPictureType(intent)
        val captureIdProperties = getCaptureIdProperties(intent)

        // pass Intent data to the ViewModel
        parametersOf(idType, pictureType, captureIdProperties)
    }
    /**
     * Throws IllegalArgumentException if the extras bundle or the key is missing; a value of
     * another type fails the cast instead.
     */
    private fun getIdType(intent: Intent): IdType {
        return ((intent.extras ?: throw IllegalArgumentException("Extras not set, please use OnBoardId.getCaptureIdIntent(idType, pictureType, readBarcodeBackId) to initialize this method."))
            .get("id_type_key")
            ?: throw IllegalArgumentException("IdType not set, please use OnBoardId.getCaptureIdIntent(idType, pictureType, readBarcodeBackId) to initialize this method."))
                as IdType
    }

    /**
     * A null extras bundle falls through to the same exception as a missing key.
     */
    private fun getPictureType(intent: Intent): PictureType {
        return (intent.extras?.get("picture_type_key")
            ?: throw IllegalArgumentException("PictureType not set, please use OnBoardId.getCaptureIdIntent(idType, pictureType, readBarcodeBackId) to initialize this method."))
                as PictureType
    }

    private fun getCaptureIdProperties(intent: Intent): CaptureIdProperties {
        // There is no fallback here: an absent extra yields null, and casting null to the non-null
        // type throws rather than returning a default.
        return intent.extras?.getSerializable("capture_id_properties_key") as CaptureIdProperties
    }

    private val errorLogger: ErrorLogger by inject()

    /**
     * Called from MainContent when the status reaches DONE; the pictures go under the PICTURES key
     * and must be Serializable for the cast to pass.
     */
    internal fun finishActivitySuccessfully() {

        val returnIntent = Intent()
        returnIntent.putExtra(
            ResultInfo.ExtraData.PICTURES.description,
            viewModel.pictures as Serializable
        )

        // The result is set before finish() so the caller receives RESULT_OK with the pictures.
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun finishActivityCanceled(resultInfo: ResultInfo? = null) {
        val returnIntent = Intent()
        setResult(RESULT_CANCELED, returnIntent)

        // Without a resultInfo, as in the onCancel path from onCreate, ERROR_TYPE is set to
        // USER_CANCEL_IDENTIFICATION; with one, its errorType and message are copied.
        resultInfo?.let {
            returnIntent.putExtra(ResultInfo.ExtraData.ERROR_TYPE.description, it.errorType)

            returnIntent.putExtra(ResultInfo.ExtraData.MESSAGE.description, it.message)
                ?: returnIntent.putExtra(
                    ResultInfo.ExtraData.ERROR_TYPE.description,
                    ErrorType.USER_CANCEL_IDENTIFICATION
                )
        } ?: returnIntent.putExtra(
            ResultInfo.ExtraData.ERROR_TYPE.description,
            ErrorType.USER_CANCEL_IDENTIFICATION
        )

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // actionBar is nullable, so the call is skipped when the theme provides no action bar.
        actionBar?.hide()
        setContent {
            OnBoardIdTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colorScheme.background) {
                    // Get permissions state
                    val permissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        // On API 32 (S_V2) and lower, storage read permission is requested along
                        // with the camera; newer versions ask for the camera only.
                        PERMISSIONS_REQUIRED + Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        PERMISSIONS_REQUIRED
                    }
                    val permissionsState =
                        rememberMultiplePermissionsState(permissions)

                    // When all permissions are granted, show the main content
                    if (permissionsState.allPermissionsGranted) {
                        // MainContent is composed only while every requested permission is
                        // granted; revoking one removes it from the tree.
                        MainContent(
                            modifier = Modifier.fillMaxSize(),
                            viewModel = viewModel,
                            errorLogger = errorLogger,
                            onFinishSuccessfully = ::finishActivitySuccessfully,
                            onCancel = { finishActivityCanceled() },
                        )
                    } else {
                        // The request is launched once when this branch enters composition; if the
                        // user denies it, the branch stays and the surface shows nothing else.
                        LaunchedEffect(true) {
                            permissionsState.launchMultiplePermissionRequest()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Checks run in order and throw on the first failure: LIVENESS is never accepted, PASSPORT
         * cannot use BACK, validateLiveness needs SELFIE and readBarcodeBackId needs BACK. For
         * example, PASSPORT with FRONT and readBarcodeBackId true passes the first three checks
         * and fails the fourth.
         */
        fun createIntent(
            context: Context,
            idType: IdType,
            pictureType: PictureType,
            captureIdProperties: CaptureIdProperties
        ): Intent {
            if (pictureType == PictureType.LIVENESS) {
                throw IllegalArgumentException("pictureType:$pictureType is not supported")
            }

            if (idType == IdType.PASSPORT && pictureType == PictureType.BACK) {
                throw IllegalArgumentException("idType:$idType with pictureType:$pictureType is not supported")
            }

            if (pictureType != PictureType.SELFIE && captureIdProperties.validateLiveness) {
                throw IllegalArgumentException("Property: `validateLiveness` is not supported with pictureType:$pictureType")
            }

            if (pictureType != PictureType.BACK && captureIdProperties.readBarcodeBackId) {
                throw IllegalArgumentException("Property: `readBarcodeBackId` is not supported with pictureType:$pictureType")
            }

            // These keys must match the ones read by getIdType, getPictureType and
            // getCaptureIdProperties, or the view model factory throws.
            return Intent(context, CaptureIdActivity::class.java).apply {
                putExtra("id_type_key", idType)
                putExtra("picture_type_key", pictureType)
                putExtra("capture_id_properties_key", captureIdProperties)
            }
        }
    }
}
