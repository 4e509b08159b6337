package com.syrono.identification

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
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
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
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

    private val kyc = KycServerRule()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(kyc).around(compose)

    private val app get() = kyc.context as Application
    private val documents get() = OnboardIdContext.koinApp!!.koin.get<TransactionsLocalDataSource>().getIdentityDocuments()
    private val selfie by lazy { image(480, 640) { it.face(108, 150, 264, 340) } }

    @Before
    fun configure() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-1001") }.status)
    }

    private fun country(alpha2: String): IdCountry = OnBoardId.getAvailableCountries().first { it.alpha2 == alpha2 }

    /** Points the camera, held upright (3:4), at [frames] shown one after another; a wider picture is seen in its middle. */
    private fun camera(vararg frames: File) {
        val folder = Files.createTempDirectory("camera").toFile()
        frames.forEachIndexed { i, frame ->
            val picture = ImageIO.read(frame)
            val height = maxOf(picture.height, picture.width * 4 / 3)
            ImageIO.write(render(picture.width, height) { it.drawImage(picture, 0, (height - picture.height) / 2, null) },
                "png", File(folder, "$i.png"))
        }
        System.setProperty("onboardid.camera.dir", folder.path)
    }

    private fun text(id: Int) = app.getString(id)

    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun continueInstructions() =
        compose.onNodeWithContentDescription("InstructionsScreen continue button", useUnmergedTree = true).performClick()

    /** Instructions, then the camera on [frame] until the picture is taken and reviewed as valid, then next. */
    private fun capture(frame: File) {
        camera(frame)
        continueInstructions()
        waitForText(text(R.string.next))
        compose.onNodeWithText(text(R.string.next)).performClick()
    }

    private fun finish(scenario: ActivityScenario<IdentificationActivity>): Instrumentation.ActivityResult {
        lateinit var activity: IdentificationActivity
        scenario.onActivity { activity = it }
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); activity.isFinishing }
        return shadowOf(activity).let { Instrumentation.ActivityResult(it.resultCode, it.resultIntent) }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val Instrumentation.ActivityResult.pictures get() = resultData.getSerializableExtra("pictures") as List<Picture>

    @Test
    fun driverLicenceFrontBackWithBarcodeAndSelfieEndWithEveryPicture() {
        OnBoardId.setLivenessSettings(false)
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.DRIVERS_LICENSE, country("US")))

        capture(card { it.face(680, 220, 180, 230) })
        capture(licenceBack())
        capture(selfie)

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val pictures = result.pictures
        assertEquals(listOf(PictureType.FRONT, PictureType.BACK, PictureType.SELFIE), pictures.map { it.type })
        assertEquals("D1234568", pictures[1].barcodes.single().driverLicense!!.licenseNumber)
        assertEquals(listOf("front", "back", "selfie"), documents.map { it.documentType })
    }

    @Test
    fun passportPhotoPageWithItsMrzAndSelfie() {
        OnBoardId.setLivenessSettings(false)
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.PASSPORT, country("MX")))

        capture(passport("L898902C36UTO7408122F1204159ZE184226B<<<<<10"))
        capture(selfie)

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(PictureType.FRONT, PictureType.SELFIE), result.pictures.map { it.type })
        assertEquals("L898902C3", result.pictures[0].passportContent!!.passportNumber)
        assertEquals(listOf("passport", "selfie"), documents.map { it.documentType })
    }

    @Test
    fun biometricsTurnsTheHeadAsAskedThenTakesTheSelfie() {
        val transactionId = OnBoardId.getBusinessConfiguration().identificationId!!
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(OnBoardId.getBiometricsIntent(transactionId))

        camera(selfie, image(480, 640) { it.face(108, 150, 264, 340, turn = 50.0) },
            image(480, 640) { it.face(108, 150, 264, 340, turn = -50.0) })
        continueInstructions()
        compose.waitUntil(60_000) {
            compose.onAllNodesWithContentDescription("InstructionsScreen continue button", useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
        capture(selfie)

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(PictureType.LIVENESS, PictureType.SELFIE), result.pictures.map { it.type })
        val liveness = result.pictures[0].livenessInformation!!
        assertEquals(1f, liveness.livenessScore)
        assertEquals(3, liveness.livenessActionAttempts!!.size)
    }

    @Test
    fun biometricsWithTheHuaweiAlgorithmKeepsTheLivenessScoreBeforeTheSelfie() {
        kyc.data.getAsJsonArray("businesses")[0].asJsonObject.getAsJsonObject("business_context")
            .getAsJsonObject("liveness_settings").addProperty("algorithm", "huawei")
        configure()
        val transactionId = OnBoardId.getBusinessConfiguration().identificationId!!
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(OnBoardId.getBiometricsIntent(transactionId))

        camera(selfie)
        continueInstructions()
        compose.waitUntil(60_000) {
            compose.onAllNodesWithContentDescription("InstructionsScreen continue button", useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
        capture(selfie)

        val result = finish(scenario)
        assertEquals(listOf(PictureType.LIVENESS, PictureType.SELFIE), result.pictures.map { it.type })
        val liveness = result.pictures[0].livenessInformation!!
        assertEquals(true, liveness.isLive)
        assertTrue(liveness.livenessScore!! > 0.9f)
    }

    @Test
    fun cancellingTheInstructionsEndsWithTheUserCancelError() {
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.GOVERNMENT_ID, country("MX")))

        compose.onNodeWithContentDescription("InstructionsScreen back button", useUnmergedTree = true).performClick()

        val result = finish(scenario)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertEquals(ErrorType.USER_CANCEL_IDENTIFICATION, result.resultData.getSerializableExtra("errorType"))
    }

    @Test
    fun aFailingPictureIsRetakenThenContinuedWithItsIssuesRecorded() {
        OnBoardId.setLivenessSettings(false)
        val scenario = ActivityScenario.launchActivityForResult<IdentificationActivity>(
            OnBoardId.getIdentificationIntent(IdType.GOVERNMENT_ID, country("MX")))

        // A card without its holder's face fails the face check
        camera(card {})
        continueInstructions()
        waitForText(text(R.string.acknowledge_image_quality_issues))
        compose.onNodeWithText(text(R.string.retake)).performClick()
        waitForText(text(R.string.acknowledge_image_quality_issues))
        compose.onNodeWithText(text(R.string.acknowledge_image_quality_issues)).performClick()
        compose.onNodeWithText(text(R.string.continue_anyway)).performClick()
        capture(card {})
        capture(selfie)

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val front = documents.first { it.documentType == "front" }
        assertEquals(true, front.proceededWithValidationIssues)
        assertEquals(2, front.numberOfTries)
        assertEquals(false, front.idFaceDetected)
    }
}
