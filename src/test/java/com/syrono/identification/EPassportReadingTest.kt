/*
 * Plays the NfcReaderActivity step by hand. Robolectric records the activity that
 * IdentificationActivity starts for a result; the test checks it is NfcReaderActivity, launches it
 * itself, lets the test body act on it and returns its result with receiveResult. holdChip
 * dispatches a tag built from an EPassportChip with a given MRZ and the drawn face, then waits on
 * the view model's scan progress. Assertions read the view model's uiState and the final activity
 * result. ShadowChipIsoDep is installed for every test, configure turns liveness off, and resetNfc
 * clears the static NfcAdapter shadow state between tests.
 */
package com.syrono.identification

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.syrono.KycServerRule
import com.syrono.OnBoardId
import com.syrono.ShadowChipIsoDep
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.di.OnboardIdContext
import com.syrono.identification.data.currentPicture
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.Picture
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter

/** A US passport (ePassport country) read up to its chip: IdentificationActivity starts NfcReaderActivity and gets its result. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowChipIsoDep::class])
class EPassportReadingTest {

    private val kyc = KycServerRule()
    private val compose = createEmptyComposeRule()

    /**
     * Same order as in the capture test: the server rule wraps the Compose rule.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(kyc).around(compose)

    /**
     * Tests replace L898902C3 in this text so that the chip's data no longer matches the captured
     * photo page.
     */
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
    /**
     * JPEG bytes of a drawn face, later compared byte for byte with the face image the flow
     * stores.
     */
    private val face = ByteArrayOutputStream().also { ImageIO.write(render(120, 160) { it.face(10, 10, 100, 140) }, "jpg", it) }.toByteArray()
    private lateinit var flow: ActivityScenario<IdentificationActivity>
    private lateinit var activity: IdentificationActivity
    /**
     * Read from activity at each use, so it throws UninitializedPropertyAccessException before
     * ePassportInstructions has run.
     */
    private val viewModel get() = activity.viewModel

    @Before
    fun configure() {
        shadowOf(kyc.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        // The configuration result is not asserted here.
        runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-1001") }
        OnBoardId.setLivenessSettings(false)
    }

    @After
    fun resetNfc() = ShadowNfcAdapter.reset()

    /**
     * Polls every 50 ms, idling the main looper each time, and check throws IllegalStateException
     * after 60 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Passport photo page captured: the flow shows the ePassport instructions. */
    private fun ePassportInstructions() {
        // single() throws unless exactly one country has alpha-2 US.
        val country = OnBoardId.getAvailableCountries().single { it.alpha2 == "US" }
        flow = ActivityScenario.launchActivityForResult(OnBoardId.getIdentificationIntent(IdType.PASSPORT, country))
        flow.onActivity { activity = it }
        compose.capture(passport("L898902C36UTO7408122F1204159ZE184226B<<<<<10"))
        compose.waitUntil(60_000) {
            compose.onAllNodesWithContentDescription("InstructionsScreen ${IdType.PASSPORT} ${PictureType.EPASSPORT}")
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** From the ePassport instructions the flow starts NfcReaderActivity; [reader] is done with it and its result goes
     * back to IdentificationActivity. */
    private fun readChip(reader: () -> Unit) {
        ePassportInstructions()
        compose.continueInstructions()
        lateinit var started: Intent
        // nextStartedActivityForResult takes the recorded start off Robolectric's queue, so it is
        // kept in started the first time it is non-null.
        compose.waitUntil(60_000) { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }
        assertEquals(NfcReaderActivity::class.java.name, started.component!!.className)
        // Robolectric does not start the activity itself, so the test launches it from the
        // recorded intent.
        val scenario = ActivityScenario.launchActivityForResult<NfcReaderActivity>(started)
        reader()
        // scenario.result waits until the reader activity has finished, so reader must leave it
        // finished.
        shadowOf(activity).receiveResult(started, scenario.result.resultCode, scenario.result.resultData)
        scenario.close()
        compose.waitForIdle()
    }

    private fun holdChip(mrz: String) {
        shadowOf(NfcAdapter.getDefaultAdapter(kyc.context)).dispatchTagDiscovered(EPassportChip(mrz, face).tag)
        // Either outcome ends the wait, and the test checks which one it got.
        waitFor { viewModel.uiState.ePassportScanProgress in listOf(EPassportScanProgress.COMPLETED, EPassportScanProgress.ERROR) }
        compose.waitForIdle()
    }

    private fun nfcOn() {
        // Both the NFC system feature and an enabled adapter are set.
        shadowOf(kyc.context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(kyc.context)).setEnabled(true)
    }

    private fun click(text: Int) = compose.onNodeWithText(text(text)).performClick()

    /**
     * The single EPASSPORT entry of the required pictures, which holds the skip flag and the skip
     * reason.
     */
    private fun skipped() = viewModel.uiState.picturesRequired.single { it.pictureType == PictureType.EPASSPORT }

    @Test
    fun chipDataAndPhotoGoWithTheEPassportPictureToTheTransaction() {
        nfcOn()
        readChip {
            holdChip(mrz)
            // Accepting the completed read ends NfcReaderActivity with its result.
            click(R.string.next)
        }
        // The selfie is taken after the chip step.
        compose.capture(image(480, 640) { it.face(108, 150, 264, 340) })
        val result = compose.finish(flow)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val pictures = result.resultData.getSerializableExtra("pictures") as List<Picture>
        // The chip result is placed as its own picture between the front and the selfie.
        assertEquals(listOf(PictureType.FRONT, PictureType.EPASSPORT, PictureType.SELFIE), pictures.map { it.type })
        val ePassport = pictures[1].ePassportContent!!
        assertEquals(listOf("ERIKSSON", "ANNA MARIA", "L898902C3", true),
            listOf(ePassport.primaryIdentifier, ePassport.secondaryIdentifier, ePassport.documentNumber, ePassport.isValid))
        // The stored face image must be exactly the bytes the chip returned.
        assertArrayEquals(face, File(ePassport.faceImagePath!!).readBytes())
        // The local identity document of type EPASSPORT must carry the same chip data and face
        // path.
        val stored = OnboardIdContext.koinApp!!.koin.get<TransactionsLocalDataSource>().getIdentityDocuments()
            .single { it.documentType == PictureType.EPASSPORT.type }.nfcData!!
        assertEquals(listOf("ERIKSSON", ePassport.faceImagePath), listOf(stored.primaryIdentifier, stored.faceImagePath))
    }

    @Test
    fun chipOfAnotherPassportFailsAndCanBeRetriedThenSkipped() {
        nfcOn()
        readChip {
            // The chip's data no longer matches the captured page, so reading fails at the
            // AUTHENTICATING step.
            holdChip(mrz.replace("L898902C3", "X123456C7"))
            assertEquals(EPassportScanProgress.ERROR, viewModel.uiState.ePassportScanProgress)
            assertEquals(EPassportScanProgress.AUTHENTICATING.stepIndex, viewModel.uiState.failedStepIndex)
            // Retry puts the scan back to IDLE, ready for another tag.
            click(R.string.epassport_scanning_retry)
            compose.waitForIdle()
            assertEquals(EPassportScanProgress.IDLE, viewModel.uiState.ePassportScanProgress)
            holdChip(mrz.replace("L898902C3", "X123456C7"))
            // Cancelling after the second failure closes the reader, and the flow records the
            // ePassport as skipped.
            click(R.string.epassport_scanning_cancel)
        }
        assertTrue(skipped().skipped)
        assertEquals(EPassportSkipReason.NFC_READ_FAILURE, skipped().pictureMetadata.ePassportSkipReason)
        // The flow moves on to the selfie.
        assertEquals(PictureType.SELFIE, viewModel.uiState.currentPicture().pictureType)
    }

    @Test
    fun withoutNfcTheFlowGoesOnWithoutTheChip() {
        // With no NFC hardware, the instructions offer a skip instead.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        ePassportInstructions()
        // performScrollTo brings the skip button into view before the click.
        compose.onNodeWithText(text(R.string.instructions_button_skip), useUnmergedTree = true).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(EPassportSkipReason.NFC_UNAVAILABLE, skipped().pictureMetadata.ePassportSkipReason)
        assertEquals(PictureType.SELFIE, viewModel.uiState.currentPicture().pictureType)
    }
}
