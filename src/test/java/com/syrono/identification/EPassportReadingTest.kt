package com.syrono.identification

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.syrono.KycServerRule
import com.syrono.OnBoardId
import com.syrono.ShadowChipIsoDep
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.di.OnboardIdContext
import com.syrono.identification.data.IdentificationStatus
import com.syrono.identification.data.Transaction
import com.syrono.identification.data.currentPicture
import com.syrono.identification.di.IdentificationViewModelHolder
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import com.syrono.identification.viewmodel.IdentificationViewModel
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.stubs.nfc.EPassportChip
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * A US passport (ePassport country) goes through the identification flow up to the chip; NfcReaderActivity is
 * started and its result handed back as IdentificationActivity does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowChipIsoDep::class])
class EPassportReadingTest {

    @get:Rule(order = 0)
    val kyc = KycServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
    private val face = ByteArrayOutputStream().also { ImageIO.write(render(120, 160) { it.face(10, 10, 100, 140) }, "jpg", it) }.toByteArray()
    private lateinit var viewModel: IdentificationViewModel

    @After
    fun resetNfc() = ShadowNfcAdapter.reset()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The flow's screens: passport photo page captured, reviewed, ePassport instructions read. */
    private fun flowAtChipScanning() {
        runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-1001") }
        OnBoardId.setLivenessSettings(false)
        val country = OnBoardId.getAvailableCountries().single { it.alpha2 == "US" }
        viewModel = OnboardIdContext.koinApp!!.koin.get { parametersOf(IdType.PASSPORT, Transaction(null, country)) }
        IdentificationViewModelHolder.viewModel = viewModel
        viewModel.startIdentificationFlow()
        viewModel.onContinueInstructions()
        viewModel.onPictureCaptured(passport("L898902C36UTO7408122F1204159ZE184226B<<<<<10"))
        viewModel.onReviewPicture()
        waitFor { viewModel.uiState.identificationStatus == IdentificationStatus.REVIEWING_PICTURE }
        viewModel.onReviewContinue(false)
        viewModel.onContinueInstructions()
        assertEquals(IdentificationStatus.SCANNING_EPASSPORT, viewModel.uiState.identificationStatus)
    }

    /** IdentificationActivity's launcher for NfcReaderActivity's result. */
    private fun startNfcReader(onStarted: () -> Unit = {}) {
        val scenario = ActivityScenario.launchActivityForResult(NfcReaderActivity::class.java)
        onStarted()
        when (scenario.result.resultCode) {
            Activity.RESULT_OK -> viewModel.onEpassportReadSuccessfully()
            1111 -> viewModel.onBackFromEpassportScanning()
            2111 -> viewModel.onSkipEpassportScanning(EPassportSkipReason.NFC_SKIPPED)
            3111 -> viewModel.onSkipEpassportScanning(EPassportSkipReason.NFC_READ_FAILURE)
            Activity.RESULT_CANCELED -> viewModel.onSkipEpassportScanning(EPassportSkipReason.NFC_UNAVAILABLE)
        }
    }

    private fun holdChip(mrz: String) {
        shadowOf(NfcAdapter.getDefaultAdapter(kyc.context)).dispatchTagDiscovered(EPassportChip(mrz, face).tag)
        waitFor { viewModel.uiState.ePassportScanProgress in listOf(EPassportScanProgress.COMPLETED, EPassportScanProgress.ERROR) }
        compose.waitForIdle()
    }

    private fun nfcOn() {
        shadowOf(kyc.context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(kyc.context)).setEnabled(true)
    }

    private fun click(text: Int) = compose.onNodeWithText(kyc.context.getString(text)).performClick()

    @Test
    fun chipDataAndPhotoGoWithTheEPassportPictureToTheTransaction() {
        flowAtChipScanning()
        nfcOn()
        startNfcReader {
            holdChip(mrz)
            click(R.string.next)
        }
        val ePassport = viewModel.getPictures().single { it.type == PictureType.EPASSPORT }.ePassportContent!!
        assertEquals(listOf("ERIKSSON", "ANNA MARIA", "L898902C3", true),
            listOf(ePassport.primaryIdentifier, ePassport.secondaryIdentifier, ePassport.documentNumber, ePassport.isValid))
        assertArrayEquals(face, File(ePassport.faceImagePath!!).readBytes())
        // the selfie ends the flow and the pictures are stored on the transaction
        assertEquals(PictureType.SELFIE, viewModel.uiState.currentPicture().pictureType)
        viewModel.onContinueInstructions()
        viewModel.onPictureCaptured(image(480, 640) { it.face(140, 150, 200, 260) })
        viewModel.onReviewPicture()
        waitFor { viewModel.uiState.identificationStatus == IdentificationStatus.REVIEWING_PICTURE }
        viewModel.onReviewContinue(true)
        waitFor { viewModel.uiState.identificationStatus == IdentificationStatus.DONE }
        val stored = OnboardIdContext.koinApp!!.koin.get<TransactionsLocalDataSource>().getIdentityDocuments()
            .single { it.documentType == PictureType.EPASSPORT.type }.nfcData!!
        assertEquals(listOf("ERIKSSON", ePassport.faceImagePath), listOf(stored.primaryIdentifier, stored.faceImagePath))
    }

    @Test
    fun chipOfAnotherPassportFailsAndCanBeRetriedThenSkipped() {
        flowAtChipScanning()
        nfcOn()
        startNfcReader {
            holdChip(mrz.replace("L898902C3", "X123456C7"))
            assertEquals(EPassportScanProgress.ERROR, viewModel.uiState.ePassportScanProgress)
            assertEquals(EPassportScanProgress.AUTHENTICATING.stepIndex, viewModel.uiState.failedStepIndex)
            click(R.string.epassport_scanning_retry)
            compose.waitForIdle()
            assertEquals(EPassportScanProgress.IDLE, viewModel.uiState.ePassportScanProgress)
            holdChip(mrz.replace("L898902C3", "X123456C7"))
            click(R.string.epassport_scanning_cancel)
        }
        val skipped = viewModel.uiState.picturesRequired.single { it.pictureType == PictureType.EPASSPORT }
        assertTrue(skipped.skipped)
        assertEquals(EPassportSkipReason.NFC_READ_FAILURE, skipped.pictureMetadata.ePassportSkipReason)
        assertEquals(PictureType.SELFIE, viewModel.uiState.currentPicture().pictureType)
    }

    @Test
    fun withoutNfcTheFlowGoesOnWithoutTheChip() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        flowAtChipScanning()
        startNfcReader()
        val skipped = viewModel.uiState.picturesRequired.single { it.pictureType == PictureType.EPASSPORT }
        assertEquals(EPassportSkipReason.NFC_UNAVAILABLE, skipped.pictureMetadata.ePassportSkipReason)
        assertEquals(PictureType.SELFIE, viewModel.uiState.currentPicture().pictureType)
    }
}
