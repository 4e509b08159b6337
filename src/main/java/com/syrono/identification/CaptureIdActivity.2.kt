package com.syrono.identification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.syrono.component.ErrorLogger
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.identification.ui.theme.OnBoardIdTheme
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

@ExperimentalPermissionsApi
class CaptureIdActivity : ComponentActivity(), OnboardIdKoinComponent {

    private val viewModel: CaptureIdViewModel by viewModel {
        val intent = intent

        val idType = getIdType(intent)
        val pictureType = getPictureType(intent)
        val captureIdProperties = getCaptureIdProperties(intent)

        // pass Intent data to the ViewModel
        parametersOf(idType, pictureType, captureIdProperties)
    }
    private fun getIdType(intent: Intent): IdType {
        return ((intent.extras ?: throw IllegalArgumentException("Extras not set, please use OnBoardId.getCaptureIdIntent(idType, pictureType, readBarcodeBackId) to initialize this method."))
            .get("id_type_key")
            ?: throw IllegalArgumentException("IdType not set, please use OnBoardId.getCaptureIdIntent(idType, pictureType, readBarcodeBackId) to initialize this method."))
                as IdType
    }

    private fun getPictureType(intent: Intent): PictureType {
        return (intent.extras?.get("picture_type_key")
            ?: throw IllegalArgumentException("PictureType not set, please use OnBoardId.getCaptureIdIntent(idType, pictureType, readBarcodeBackId) to initialize this method."))
                as PictureType
    }

    private fun getCaptureIdProperties(intent: Intent): CaptureIdProperties {
        return intent.extras?.getSerializable("capture_id_properties_key") as CaptureIdProperties
    }

    private val errorLogger: ErrorLogger by inject()

    internal fun finishActivitySuccessfully() {

        val returnIntent = Intent()
        returnIntent.putExtra(
            ResultInfo.ExtraData.PICTURES.description,
            viewModel.pictures as Serializable
        )

        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun finishActivityCanceled(resultInfo: ResultInfo? = null) {
        val returnIntent = Intent()
        setResult(RESULT_CANCELED, returnIntent)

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
        actionBar?.hide()
        setContent {
            OnBoardIdTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colorScheme.background) {
                    // Get permissions state
                    val permissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        PERMISSIONS_REQUIRED + Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        PERMISSIONS_REQUIRED
                    }
                    val permissionsState =
                        rememberMultiplePermissionsState(permissions)

                    // When all permissions are granted, show the main content
                    if (permissionsState.allPermissionsGranted) {
                        MainContent(
                            modifier = Modifier.fillMaxSize(),
                            viewModel = viewModel,
                            errorLogger = errorLogger,
                            onFinishSuccessfully = ::finishActivitySuccessfully,
                            onCancel = { finishActivityCanceled() },
                        )
                    } else {
                        LaunchedEffect(true) {
                            permissionsState.launchMultiplePermissionRequest()
                        }
                    }
                }
            }
        }
    }

    companion object {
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

            return Intent(context, CaptureIdActivity::class.java).apply {
                putExtra("id_type_key", idType)
                putExtra("picture_type_key", pictureType)
                putExtra("capture_id_properties_key", captureIdProperties)
            }
        }
    }
}
