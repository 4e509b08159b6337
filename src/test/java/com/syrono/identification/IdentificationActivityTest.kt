/*
 * Drives IdentificationActivity from launch to result under Robolectric. A KycServerRule serves
 * the SDK's data, and OnBoardId is configured with a token before each test. The Compose rule then
 * steps through the instruction, camera and review screens, using the screen helpers and the drawn
 * pictures. The capture helper sets the camera frames before continuing past the instructions, and
 * tests that call camera directly keep that same order. After the activity finishes, each test
 * checks the returned pictures, the identity documents stored locally and, in one case, the logged
 * events.
 */
package com.syrono.identification

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.syrono.KycServerRule
import com.syrono.OnBoardId
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.di.OnboardIdContext
import com.syrono.library.R
import com.syrono.model.ErrorType
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.Picture
import com.syrono.model.PictureType
import com.syrono.model.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identification flow as a host starts it, with the camera looking at drawn pictures. */
@RunWith(RobolectricTestRunner::class)
class IdentificationActivityTest {

    /**
     * Serves the SDK's data. A test can edit kyc.data and then call configure again, as the
     * liveness-algorithm test does.
     */
    private val kyc = KycServerRule()
    /**
     * An empty rule launches no activity itself: each test launches IdentificationActivity through
     * ActivityScenario, and the rule only finds and clicks its nodes.
     */
    private val compose = createEmptyComposeRule()

    /**
     * kyc is the outer rule, so it is set up before the compose rule and torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(kyc).around(compose)

    /**
     * A getter, so it reads kyc.context each time it is used. shadowOf needs the Application type
     * to grant permissions.
     */
    private val app get() = kyc.context as Application
    /**
     * Looked up from the SDK's Koin application on each access, so it reads what the flow stored
     * once the activity has finished. The !! fails if that Koin application was never started.
     */
    private val documents get() = OnboardIdContext.koinApp!!.koin.get<TransactionsLocalDataSource>().getIdentityDocuments()
    /**
     * Drawn once per test instance and reused for every selfie. The face oval is exactly centred:
     * 108 + 264/2 = 240 across 480, and 150 + 340/2 = 320 down 640.
     */
    private val selfie by lazy { image(480, 640) { it.face(108, 150, 264, 340) } }
    /**
     * Set in configure. The list keeps growing as the SDK logs, so reading it after finish sees
     * the whole run.
     */
    private lateinit var events: List<Pair<String, Map<String, String>>>

    @Before
    fun configure() {
        // Recording starts before configuring, so events logged during configuration also land in
        // the list.
        events = recordEvents()
        // The camera permission is granted through Robolectric's shadow because no one can answer
        // a permission prompt in this run.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Configuration has to succeed before any intent is built. Asserting the status here stops
        // a failed setup at this point rather than later in the flow.
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-1001") }.status)
    }

    /**
     * Throws NoSuchElementException if the configured countries have no entry with this code.
     */
    private fun country(alpha2: String): IdCountry = OnBoardId.getAvailableCountries().first { it.alpha2 == alpha2 }

    /**
     * getSerializableExtra(String) is deprecated, and the cast to List<Picture> cannot be checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val Instrumentation.ActivityResult.pictures get() = resultData.getSerializableExtra("pictures") as List<Picture>

    @Test
    fun driverLicenceFrontBackWithBarcodeAndSelfieEndWithEveryPicture() {
        // Liveness settings are switched off here, and the expected pictures below hold no
        // LIVENESS entry.
        OnBoardId.setLivenessSettings(false)
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.DRIVERS_LICENSE, country("US")))

        // Front of the licence: the generic card lines with a face on the right-hand side.
        compose.capture(card { it.face(680, 220, 180, 230) })
        // The back carries the PDF417 barcode whose licence number is checked below.
        compose.capture(licenceBack())
        compose.capture(selfie)

        // Waits until the activity is finishing, then reads the result code and intent it set.
        val result = compose.finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val pictures = result.pictures
        // Pictures come back in the order they were captured.
        assertEquals(listOf(PictureType.FRONT, PictureType.BACK, PictureType.SELFIE), pictures.map { it.type })
        assertEquals("D1234568", pictures[1].barcodes.single().driverLicense!!.licenseNumber)
        // One stored document per picture, in capture order, typed by lowercase strings.
        assertEquals(listOf("front", "back", "selfie"), documents.map { it.documentType })
        // Exactly one finished event is expected, and its result property must be successful.
        assertEquals(listOf("successful"), events.filter { it.first == "Identification process: finished" }.map { it.second["result"] })
    }

    @Test
    fun passportPhotoPageWithItsMrzAndSelfie() {
        OnBoardId.setLivenessSettings(false)
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.PASSPORT, country("MX")))

        // Second MRZ line of the drawn passport; its first nine characters are the passport number
        // asserted below.
        compose.capture(passport("L898902C36UTO7408122F1204159ZE184226B<<<<<10"))
        compose.capture(selfie)

        val result = compose.finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(PictureType.FRONT, PictureType.SELFIE), result.pictures.map { it.type })
        assertEquals("L898902C3", result.pictures[0].passportContent!!.passportNumber)
        assertEquals(listOf("passport", "selfie"), documents.map { it.documentType })
    }

    @Test
    fun biometricsTurnsTheHeadAsAskedThenTakesTheSelfie() {
        // The biometrics intent needs the identification id from the business configuration; the
        // !! fails if none was given.
        val transactionId = OnBoardId.getBusinessConfiguration().identificationId!!
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(OnBoardId.getBiometricsIntent(transactionId))

        // Three frames are queued: a straight face, then the face turned 50 degrees one way, then
        // 50 degrees the other. This matches the three liveness action attempts asserted below.
        camera(selfie, image(480, 640) { it.face(108, 150, 264, 340, turn = 50.0) },
            image(480, 640) { it.face(108, 150, 264, 340, turn = -50.0) })
        // Only the instructions are continued here. The liveness step runs on the queued frames
        // until the selfie's instructions appear.
        compose.continueInstructions()
        compose.waitForInstructions()
        // After the liveness step, the selfie goes through the ordinary capture path.
        compose.capture(selfie)

        val result = compose.finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(PictureType.LIVENESS, PictureType.SELFIE), result.pictures.map { it.type })
        val liveness = result.pictures[0].livenessInformation!!
        // An exact score of 1 is expected, with one recorded attempt per queued frame.
        assertEquals(1f, liveness.livenessScore)
        assertEquals(3, liveness.livenessActionAttempts!!.size)
    }

    @Test
    fun biometricsWithTheHuaweiAlgorithmKeepsTheLivenessScoreBeforeTheSelfie() {
        // Changes the liveness algorithm in the served business data. The SDK sees the change only
        // once it is configured again.
        kyc.data.getAsJsonArray("businesses")[0].asJsonObject.getAsJsonObject("business_context")
            .getAsJsonObject("liveness_settings").addProperty("algorithm", "huawei")
        // Called a second time because @Before already configured the SDK with the unedited data.
        // This also replaces events with a fresh recording.
        configure()
        val transactionId = OnBoardId.getBusinessConfiguration().identificationId!!
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(OnBoardId.getBiometricsIntent(transactionId))

        // Only the straight selfie frame is queued.
        camera(selfie)
        compose.continueInstructions()
        compose.waitForInstructions()
        compose.capture(selfie)

        val result = compose.finish(scenario)
        assertEquals(listOf(PictureType.LIVENESS, PictureType.SELFIE), result.pictures.map { it.type })
        val liveness = result.pictures[0].livenessInformation!!
        assertEquals(true, liveness.isLive)
        // With this algorithm the score is only bounded above 0.9, unlike the exact 1 of the
        // head-turn test.
        assertTrue(liveness.livenessScore!! > 0.9f)
    }

    @Test
    fun cancellingTheInstructionsEndsWithTheUserCancelError() {
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.GOVERNMENT_ID, country("MX")))

        // The back button is matched by content description in the unmerged tree, where a child's
        // own description is still visible.
        compose.onNodeWithContentDescription("InstructionsScreen back button", useUnmergedTree = true).performClick()

        val result = compose.finish(scenario)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        // The error type comes back as a serializable extra under the key errorType.
        assertEquals(ErrorType.USER_CANCEL_IDENTIFICATION, result.resultData.getSerializableExtra("errorType"))
    }

    @Test
    fun aFailingPictureIsRetakenThenContinuedWithItsIssuesRecorded() {
        OnBoardId.setLivenessSettings(false)
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.GOVERNMENT_ID, country("MX")))

        // A card without its holder's face fails the face check
        camera(card {})
        // camera was pointed at the faceless card before continuing, so the first capture fails
        // the face check.
        compose.continueInstructions()
        compose.waitForText(text(R.string.acknowledge_image_quality_issues))
        // A retake uses the same faceless frame, so the same issue screen comes back.
        compose.onNodeWithText(text(R.string.retake)).performClick()
        compose.waitForText(text(R.string.acknowledge_image_quality_issues))
        // The acknowledgement is clicked first, then continue anyway.
        compose.onNodeWithText(text(R.string.acknowledge_image_quality_issues)).performClick()
        compose.onNodeWithText(text(R.string.continue_anyway)).performClick()
        // After continuing anyway, the back and then the selfie are captured the usual way.
        compose.capture(card {})
        compose.capture(selfie)

        val result = compose.finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val front = documents.first { it.documentType == "front" }
        assertEquals(true, front.proceededWithValidationIssues)
        // Two tries: the first capture and the retake.
        assertEquals(2, front.numberOfTries)
        assertEquals(false, front.idFaceDetected)
    }
}
