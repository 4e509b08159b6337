/*
 * Reads an ePassport chip over NFC and shows the scan as it runs. While the activity is resumed,
 * reader mode is on and each discovered tag goes to the shared IdentificationViewModel. The screen
 * is drawn from that view model's uiState, with the current EPassportScanProgress mapped to status
 * texts and five step states. Screen callbacks, a missing or disabled adapter, and tag-handling
 * exceptions all end in finishWithResult. The isFinishing and isReaderModeEnabled flags keep
 * enabling, disabling and finishing from happening twice.
 */
package com.syrono.identification

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrono.component.ErrorLogger
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.identification.data.stepIndex
import com.syrono.identification.data.stepTotal
import com.syrono.identification.di.IdentificationViewModelHolder
import com.syrono.identification.ui.theme.OnBoardIdTheme
import com.syrono.identification.view.nfc.EPassportScanningScreen
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState
import com.syrono.identification.viewmodel.IdentificationViewModel
import com.syrono.library.R
import org.koin.core.component.inject

class NfcReaderActivity : ComponentActivity(), OnboardIdKoinComponent, NfcAdapter.ReaderCallback {
    

    /**
     * Resolved through Koin on first use; every caught NFC exception here is logged under the same
     * "NfcReaderActivity" tag.
     */
    private val errorLogger: ErrorLogger by inject()

    private var nfcAdapter: NfcAdapter? = null
    /**
     * True only after enableReaderMode returned, so enabling happens once per resume and
     * disableReaderMode runs only for an enabled reader; onDestroy after onPause therefore does
     * nothing.
     */
    private var isReaderModeEnabled = false
    /**
     * Set only by finishWithResult; once true, resume, tag discovery and further finish calls
     * return early, so the first result code set is the one delivered.
     */
    private var isFinishing = false

    /**
     * Taken from IdentificationViewModelHolder rather than created here, so scan progress is
     * shared with whatever else holds that instance; the lookup waits until the composition or a
     * tag first needs it.
     */
    private val viewModel: IdentificationViewModel by lazy {
        IdentificationViewModelHolder.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isFinishing) {
            finish()
            return
        }

        // Initialize NFC adapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // No adapter means no NFC hardware, so the activity cancels before any UI is set.
        if (nfcAdapter == null) {
            finishWithResult(RESULT_CANCELED)
            return
        }

        // Hide the action bar
        actionBar?.hide()

        // Set the content with the EPassportScanningScreen
        setContent {
            OnBoardIdTheme {
                Surface(
                    color = MaterialTheme.colorScheme.background
                ) {
                    val uiState = viewModel.uiState
                    val progress = uiState.ePassportScanProgress
                    val uiModel = buildScanningUiModel(progress)

                    // Callbacks map to result codes: finish gives RESULT_OK, a skip with
                    // NFC_READ_FAILURE gives 3111, any other skip reason gives 2111, and close
                    // gives 1111; retry only resets progress and leaves the activity and reader
                    // mode running.
                    EPassportScanningScreen(
                        modifier = Modifier,
                        stepIndex = uiState.stepIndex(),
                        stepTotal = uiState.stepTotal(),
                        scanningUiModel = uiModel,
                        onFinish = { finishWithResult(Activity.RESULT_OK) },
                        onSkip = {
                            if (it == EPassportSkipReason.NFC_READ_FAILURE)
                                finishWithResult(3111)
                            else finishWithResult(2111)
                        },
                        onRetry = { viewModel.resetEpassportScanProgress() },
                        onClose = { finishWithResult(1111) }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFinishing) return
        initializeNfcSensor()
    }

    /**
     * Runs on every resume because onPause turns reader mode off and it must be turned on again
     * while the activity is in the foreground.
     */
    private fun initializeNfcSensor() {
        if (isFinishing) return

        // The adapter is fetched again in case the stored one reports disabled; if NFC is still
        // off the activity cancels instead of waiting for a tag.
        if (nfcAdapter?.isEnabled != true) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            if (nfcAdapter?.isEnabled != true) {
                finishWithResult(RESULT_CANCELED)
                return
            }
        }

        // Initialize NFC reader mode
        if (!isReaderModeEnabled) {
            try {
                // NFC-A and NFC-B cover the chip types an ePassport can use, and skipping the NDEF
                // check keeps the platform from probing the chip before the tag reaches
                // onTagDiscovered.
                nfcAdapter?.enableReaderMode(
                    this,
                    this,
                    NfcAdapter.FLAG_READER_NFC_A or
                            NfcAdapter.FLAG_READER_NFC_B or
                            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                    null
                )
                // Set only after the call returns, so a thrown exception leaves the flag false.
                isReaderModeEnabled = true
            } catch (e: Exception) {
                errorLogger.logException("NfcReaderActivity", e)
                finishWithResult(RESULT_CANCELED)
            }
        }
    }

    override fun onPause() {
        // Turned off before super.onPause so no tag callback arrives once the activity leaves the
        // foreground.
        safeDisableReaderMode()
        super.onPause()
    }

    override fun onDestroy() {
        safeDisableReaderMode()
        super.onDestroy()
    }

    private fun safeDisableReaderMode() {
        nfcAdapter?.takeIf { isReaderModeEnabled }?.let {
            try {
                it.disableReaderMode(this)
                isReaderModeEnabled = false
            } catch (e: Exception) {
                errorLogger.logException("NfcReaderActivity", e)
            }
        }
    }

    /**
     * Only the first call has effect: it marks the activity finishing and stops reader mode so no
     * further tags arrive, then sets the result and finishes.
     */
    private fun finishWithResult(resultCode: Int) {
        if (isFinishing) return

        isFinishing = true
        safeDisableReaderMode()
        setResult(resultCode)
        finish()
    }

    /**
     * Passes a discovered ePassport tag to the view model
     */
    override fun onTagDiscovered(tag: Tag) {
        // Reader-mode callbacks run off the main thread; tags that arrive after finishing has
        // begun are ignored.
        if (isFinishing) return

        try {
            viewModel.handleEPassportTag(tag)
        } catch (e: Exception) {
            errorLogger.logException("NfcReaderActivity", e)
            finishWithResult(RESULT_CANCELED)
        }
    }

    /**
     * Builds the scanning UI model based on current ePassport scan progress
     */
    @Composable
    private fun buildScanningUiModel(progress: EPassportScanProgress): EPassportScanningUiModel {
        // The position of each description is the step index compared with progress.stepIndex and
        // failedStepIndex below.
        val stepDescriptions = listOf(
            stringResource(R.string.epassport_scanning_step_chip_connected),
            stringResource(R.string.epassport_scanning_step_authenticated),
            stringResource(R.string.epassport_scanning_step_personal_data),
            stringResource(R.string.epassport_scanning_step_reading_photo),
            stringResource(R.string.epassport_scanning_step_verify_signature)
        )

        // Each progress value gets a title and subtitle; CONNECTING and AUTHENTICATING share the
        // hold-still text, and both reading states share the extracting text.
        val (statusTitle, statusDescription) = when (progress) {
            EPassportScanProgress.IDLE -> Pair(
                stringResource(R.string.epassport_scanning_status_waiting),
                stringResource(R.string.epassport_scanning_status_place_phone)
            )

            EPassportScanProgress.CONNECTING -> Pair(
                stringResource(R.string.epassport_scanning_status_connecting),
                stringResource(R.string.epassport_scanning_status_hold_still)
            )

            EPassportScanProgress.AUTHENTICATING -> Pair(
                stringResource(R.string.epassport_scanning_status_authenticating),
                stringResource(R.string.epassport_scanning_status_hold_still)
            )

            EPassportScanProgress.READING_PERSONAL_DATA -> Pair(
                stringResource(R.string.epassport_scanning_status_reading_data),
                stringResource(R.string.epassport_scanning_status_extracting)
            )

            EPassportScanProgress.READING_PHOTO -> Pair(
                stringResource(R.string.epassport_scanning_status_reading_photo),
                stringResource(R.string.epassport_scanning_status_extracting)
            )

            EPassportScanProgress.VERIFYING -> Pair(
                stringResource(R.string.epassport_scanning_status_verifying),
                stringResource(R.string.epassport_scanning_status_almost_done)
            )

            EPassportScanProgress.COMPLETED -> Pair(
                stringResource(R.string.epassport_scanning_status_completed),
                stringResource(R.string.epassport_scanning_status_success)
            )

            EPassportScanProgress.ERROR -> Pair(
                stringResource(R.string.epassport_scanning_status_error),
                stringResource(R.string.epassport_scanning_status_try_again)
            )
        }

        // Calculate step states based on current progress
        val isErrorState = progress == EPassportScanProgress.ERROR
        val isCompleted = progress == EPassportScanProgress.COMPLETED
        // Only consulted in the error state, where a negative value marks every step PENDING and a
        // value above 4 marks every step COMPLETED.
        val failedStepIndex = viewModel.uiState.failedStepIndex

        // Branch order decides precedence, and completion marks all five steps COMPLETED whatever
        // stepIndex holds. In error with failedStepIndex 1, the steps read COMPLETED, ERROR,
        // PENDING, PENDING, PENDING. Otherwise, if progress.stepIndex is 2, steps 0 and 1 are
        // COMPLETED, step 2 is IN_PROGRESS, and steps 3 and 4 are PENDING.
        val scanSteps = stepDescriptions.mapIndexed { index, description ->
            val state = when {
                isCompleted -> ScanStepState.COMPLETED
                isErrorState && index == failedStepIndex ->
                    ScanStepState.ERROR

                isErrorState && index < failedStepIndex -> ScanStepState.COMPLETED
                isErrorState -> ScanStepState.PENDING
                index < progress.stepIndex -> ScanStepState.COMPLETED
                index == progress.stepIndex -> ScanStepState.IN_PROGRESS
                else -> ScanStepState.PENDING
            }
            ScanStep(description, state)
        }

        // isCompleted and isError come from the same progress checks used for the steps, so the
        // flags and step states always agree.
        return EPassportScanningUiModel(
            progress = progress.progressValue,
            statusTitle = statusTitle,
            statusSubtitle = statusDescription,
            steps = scanSteps,
            isCompleted = isCompleted,
            isError = isErrorState
        )
    }
}
