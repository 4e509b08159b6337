/*
 * Hosts the identity-verification flow in a Compose screen and returns its outcome to the caller
 * through the activity result. The caller builds the launching intent with createIntent, and the
 * view model factory reads the same extras back. Content appears only once the required
 * permissions are granted. MainContent follows the view model's identificationStatus, starting the
 * NFC reader or finishing the activity as it changes. The isFinishing flag is shared by the launch
 * and finish methods, so a finish runs once and no NFC read starts after one.
 */
package com.syrono.identification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.syrono.component.ErrorLogger
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.identification.data.IdentificationStatus
import com.syrono.identification.data.Transaction
import com.syrono.identification.data.stepTotal
import com.syrono.identification.di.IdentificationViewModelHolder
import com.syrono.identification.ui.theme.OnBoardIdTheme
import com.syrono.identification.view.flow.NavigationIdentification
import com.syrono.identification.view.upload.ProcessingImagesScreen
import com.syrono.identification.viewmodel.IdentificationViewModel
import com.syrono.model.ErrorType
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.ResultInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

/**
 * Picks what to show from the current identificationStatus and also fires the NFC and success
 * callbacks when the status changes to the matching value.
 */
@Composable
internal fun MainContent(
    modifier: Modifier = Modifier,
    viewModel: IdentificationViewModel,
    errorLogger: ErrorLogger,
    onReadNfc: () -> Unit,
    onFinishSuccessful: () -> Unit,
    onCancel: (result: ResultInfo?) -> Unit,
) {
    val status = rememberUpdatedState(newValue = viewModel.uiState.identificationStatus)

    // Keyed on the status value, so the effect restarts on each change and each callback runs once
    // per entry into its state, not on every recomposition.
    LaunchedEffect(status.value) {
        when (status.value) {
            IdentificationStatus.SCANNING_EPASSPORT -> onReadNfc()
            IdentificationStatus.DONE -> onFinishSuccessful()
            else -> Unit
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // UPLOADING_PICTURES shows upload progress and DONE shows only a spinner while the
        // activity closes. Every other status goes to the navigation flow, which can end the
        // activity through onCancel.
        when (status.value) {
            IdentificationStatus.UPLOADING_PICTURES -> ProcessingImagesScreen(viewModel.uiState.stepTotal())
            IdentificationStatus.DONE -> Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) { CircularProgressIndicator() }
            else -> NavigationIdentification(
                modifier = Modifier.fillMaxSize(),
                viewModel = viewModel,
                errorLogger = errorLogger,
                onCancel = onCancel,
            )
        }
    }
}

/**
 * Requires the experimental permissions API because PermissionHandler uses
 * rememberMultiplePermissionsState.
 */
@ExperimentalPermissionsApi
class IdentificationActivity : ComponentActivity(), OnboardIdKoinComponent {

    internal val errorLogger by inject<ErrorLogger>()
    private var isFinishing = false

    /**
     * The lambda reads the launching intent when the view model is first created, which happens in
     * onCreate. For BIOMETRICS a transaction id is required and the country is null. For any other
     * type a country is required and the transaction is null. A missing or unknown value throws
     * there and stops the activity.
     */
    val viewModel: IdentificationViewModel by viewModel {
        val idType = getIdType(intent)
        val idCountry = if (idType != IdType.BIOMETRICS) getIdCountry(intent) else null
        val transaction = if (idType == IdType.BIOMETRICS) getTransaction(intent) else null

        parametersOf(idType, Transaction(transaction, idCountry))
    }

    private fun setupContent() {
        setContent {
            OnBoardIdTheme {
                Surface(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .windowInsetsPadding(WindowInsets.navigationBars),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    PermissionHandler {
                        MainContent(
                            modifier = Modifier.fillMaxSize(),
                            viewModel = viewModel,
                            errorLogger = errorLogger,
                            onReadNfc = ::startNfcReader,
                            onFinishSuccessful = ::finishActivitySuccessfully,
                            onCancel = ::finishActivityCanceled
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun PermissionHandler(content: @Composable () -> Unit) {
        // READ_EXTERNAL_STORAGE is requested only up to API 32 (S_V2). Newer versions use
        // PERMISSIONS_REQUIRED alone.
        val permissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            PERMISSIONS_REQUIRED + Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            PERMISSIONS_REQUIRED
        }

        val permissionsState = rememberMultiplePermissionsState(permissions)

        if (permissionsState.allPermissionsGranted) {
            content()
        } else {
            // Keyed on Unit, so the request is made once while this branch stays in composition. A
            // denial leaves the screen without content rather than asking again in a loop.
            LaunchedEffect(key1 = Unit) {
                permissionsState.launchMultiplePermissionRequest()
            }
        }
    }

    private fun getIdType(intent: Intent): IdType =
        intent.getStringExtra("id_type_key")?.let {
            // Fails both when the extra is absent and when fromType does not recognise the string.
            IdType.fromType(it) ?: throw IllegalArgumentException("Unknown IdType: $it")
        } ?: throw IllegalArgumentException("IdType not set, please use OnBoardId.getIdentificationIntent(idType, idCountry) to initialize this activity.")

    private fun getIdCountry(intent: Intent): IdCountry =
        intent.getSerializableExtra("id_country_key") as? IdCountry ?: throw IllegalArgumentException("IdCountry not set, please use OnBoardId.getIdentificationIntent(idType, idCountry) to initialize this activity.")

    private fun getTransaction(intent: Intent): String =
        intent.getStringExtra("transaction_id_key") ?: throw IllegalArgumentException("TransactionId not set, please use OnBoardId.getIdentificationIntent(idType, transactionId) to initialize this activity.")

    fun startNfcReader() {
        // Prevents starting the reader once a finish method has run.
        if (isFinishing) return
        try {
            val intent = Intent(this, NfcReaderActivity::class.java)
            activityNfcLauncher.launch(intent)
        } catch (e: Exception) {
            errorLogger.logException("IdentificationActivity", e)
            // A failed launch is treated as a skipped ePassport step with the UNKNOW reason, so
            // the flow can still move on.
            viewModel.onSkipEpassportScanning(EPassportSkipReason.UNKNOW)
        }
    }

    fun finishActivitySuccessfully() {
        if (isFinishing) return
        // The flag is set before any work, so repeated DONE callbacks cannot set the result or
        // call finish a second time.
        isFinishing = true
        try {
            val sendIntent = Intent()
            val pictures = viewModel.getPictures()
            sendIntent.putExtra(ResultInfo.ExtraData.PICTURES.description, pictures as Serializable)
            setResult(Activity.RESULT_OK, sendIntent)
        } catch (e: Exception) {
            // If getPictures or the Serializable cast throws, the caller still gets RESULT_OK but
            // without pictures. The finally block always closes the activity.
            setResult(Activity.RESULT_OK)
        } finally {
            finish()
        }
    }

    fun finishActivityCanceled(resultInfo: ResultInfo?) {
        if (isFinishing) return
        isFinishing = true
        try {
            val sendIntent = Intent()
            if (resultInfo != null) {
                sendIntent.putExtra(ResultInfo.ExtraData.ERROR_TYPE.description, resultInfo.errorType)
                val message = sendIntent.putExtra(ResultInfo.ExtraData.MESSAGE.description, resultInfo.message)
                if (message == null) {
                    sendIntent.putExtra(ResultInfo.ExtraData.ERROR_TYPE.description, ErrorType.USER_CANCEL_IDENTIFICATION)
                }
            } else {
                // A cancel without details is reported as USER_CANCEL_IDENTIFICATION.
                sendIntent.putExtra(ResultInfo.ExtraData.ERROR_TYPE.description, ErrorType.USER_CANCEL_IDENTIFICATION)
            }
            setResult(Activity.RESULT_CANCELED, sendIntent)
        } catch (e: Exception) {
            setResult(Activity.RESULT_CANCELED)
        } finally {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it, so any intent errors appear at startup. The instance
        // is also stored in the shared holder.
        IdentificationViewModelHolder.viewModel = viewModel
        // Lets content draw behind the system bars. The Surface in setupContent adds status and
        // navigation bar padding back.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        actionBar?.hide()
        setupContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared only after a finish method has run, so a destruction that did not
        // go through them keeps the shared view model.
        if (isFinishing) {
            IdentificationViewModelHolder.clear()
        }
    }

    // Result codes returned by NfcReaderActivity
    private val activityNfcLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // The launcher is created as a property initializer, so it is registered before the
            // activity starts, as registerForActivityResult requires. Each result code maps to one
            // view model call, and any unlisted code is ignored.
            RESULT_OK -> {
                viewModel.onEpassportReadSuccessfully()
            }
            1111 -> {
                viewModel.onBackFromEpassportScanning()
            }
            2111 -> {
                viewModel.onSkipEpassportScanning(EPassportSkipReason.NFC_SKIPPED)
            }
            3111 -> {
                viewModel.onSkipEpassportScanning(EPassportSkipReason.NFC_READ_FAILURE)
            }
            RESULT_CANCELED -> viewModel.onSkipEpassportScanning(EPassportSkipReason.NFC_UNAVAILABLE)
        }
    }

    companion object {
        /**
         * The keys must match those read by getIdType, getIdCountry and getTransaction. Passing
         * null for the field the chosen idType requires makes the activity throw on creation.
         */
        fun createIntent(
            context: Context,
            idType: String,
            idCountry: IdCountry?,
            transactionId: String?
        ): Intent =
            Intent(context, IdentificationActivity::class.java).apply {
                putExtra("id_type_key", idType)
                putExtra("id_country_key", idCountry)
                putExtra("transaction_id_key", transactionId)
            }
    }
}
