/*
 * Launches CaptureIdActivity with the intent from OnBoardId.getCaptureIdIntent under Robolectric
 * and an empty Compose rule, waits for screens by their semantics, clicks through them and reads
 * the pictures or the error type from the activity result. setUp points the onboardid.camera.dir
 * property at a temp folder, and camera() places the scene image there. Tests steer liveness
 * through two more system properties and the UI version through the global currentUiVersion.
 * tearDown restores all of these so that no test sees another test's settings.
 */
package com.syrono.identification

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import com.syrono.KycServerRule
import com.syrono.OnBoardId
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.library.R
import com.syrono.model.CaptureIdProperties
import com.syrono.model.ErrorType
import com.syrono.model.IdType
import com.syrono.model.Picture
import com.syrono.model.PictureType
import com.syrono.model.UiVersion
import java.io.File
import java.time.Duration
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One picture captured as a host asks for it, with the camera looking at drawn pictures. */
@RunWith(RobolectricTestRunner::class)
class CaptureIdActivityTest {

    private val kyc = KycServerRule()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(kyc).around(compose)

    private val app get() = kyc.context as Application
    private lateinit var events: List<Pair<String, Map<String, String>>>
    /**
     * A new temp folder for each test instance.
     */
    private val folder = Files.createTempDirectory("camera").toFile()
    /**
     * Drawn on first use and then reused within the test.
     */
    private val selfie by lazy { image(480, 640) { it.face(108, 150, 264, 340) } }

    @Before
    fun setUp() {
        // Camera permission is granted before any activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Recording starts before any activity launches, so every review event a test checks is in
        // the list.
        events = recordEvents()
        System.setProperty("onboardid.camera.dir", folder.path)
    }

    @After
    fun tearDown() {
        // Reset after every test because selfieInTheFirstUiVersion switches it to V1, and the
        // value is global, so it outlives the test instance.
        currentUiVersion = UiVersion.V2
        listOf("onboardid.camera.dir", "onboardid.liveness.timeout.ms", "onboardid.liveness.cancel").forEach(System::clearProperty)
    }

    /** Points the camera at [scene]. */
    private fun camera(scene: File) {
        // Copies to a sibling file named after the folder plus .png, then renames it into the
        // folder as scene.png. For example, /tmp/camera1 gives /tmp/camera1.png, which becomes
        // /tmp/camera1/scene.png, so scene.png appears only once the copy is complete.
        scene.copyTo(File("$folder.png"), overwrite = true).renameTo(File(folder, "scene.png"))
    }

    private fun start(idType: IdType, pictureType: PictureType, properties: CaptureIdProperties = CaptureIdProperties()) =
        ActivityScenario.launchActivityForResult<CaptureIdActivity>(OnBoardId.getCaptureIdIntent(idType, pictureType, properties))

    /**
     * Searches the unmerged tree so that nodes merged into a parent are still found, and gives up
     * after 60 seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(60_000) {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** The capture screen, then the review screen of [pictureType], as V1 (content description) or V2 (test tag) mark them. */
    private fun screen(name: String, idType: IdType, pictureType: PictureType) = "$name $idType $pictureType".let {
        // The label is built from the enums' toString, so it has to match how the screens build
        // their tags or descriptions.
        if (currentUiVersion == UiVersion.V1) hasContentDescription(it) else hasTestTag(it)
    }

    private fun finish(scenario: ActivityScenario<CaptureIdActivity>): Instrumentation.ActivityResult {
        // Captured through onActivity so the loop below can poll isFinishing and read the shadow
        // afterwards.
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        // The result is set from a recomposition: state written outside composition is applied, then a frame is drawn
        compose.waitUntil(60_000) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // isFinishing becomes true once the activity has called finish.
            activity.isFinishing
        }
        // The result code and intent are read from the shadow of the finishing activity, and the
        // scenario is closed only after they have been read.
        return shadowOf(activity).let { Instrumentation.ActivityResult(it.resultCode, it.resultIntent) }.also { scenario.close() }
    }

    /**
     * The cast is unchecked, and the String-only getSerializableExtra overload is deprecated,
     * hence both suppressions.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val Instrumentation.ActivityResult.pictures get() = resultData.getSerializableExtra("pictures") as List<Picture>

    @Test
    fun passportPhotoPageIsTakenReviewedAndReturnedWithItsMrz() {
        camera(passport("L898902C36UTO7408122F1204159ZE184226B<<<<<10"))
        val scenario = start(IdType.PASSPORT, PictureType.FRONT)

        // Capture screen, then review screen with its text, and clicking next accepts the picture.
        waitFor(screen("CapturePictureScreen", IdType.PASSPORT, PictureType.FRONT))
        compose.waitForText(text(R.string.next))
        compose.onNodeWithText(text(R.string.id_review_text)).assertExists()
        compose.onNodeWithText(text(R.string.next)).performClick()

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val picture = result.pictures.single()
        assertEquals(PictureType.FRONT, picture.type)
        assertTrue(File(picture.path!!).length() > 0)
        // passportContent must be filled from the MRZ line drawn on the page.
        assertEquals("L898902C3", picture.passportContent!!.passportNumber)
    }

    @Test
    fun aFailingPictureShowsItsFailedCheckAndIsRetaken() {
        // A card without its holder's face fails the face check
        camera(card {})
        val scenario = start(IdType.GOVERNMENT_ID, PictureType.FRONT)

        compose.waitForText(text(R.string.id_review_face_fail))
        // The camera is switched to a card with a face before retake, so the second capture passes
        // the face check.
        camera(card { it.face(680, 220, 180, 230) })
        compose.onNodeWithText(text(R.string.retake)).performClick()
        waitFor(screen("CapturePictureScreen", IdType.GOVERNMENT_ID, PictureType.FRONT))
        compose.waitForText(text(R.string.next))
        compose.onNodeWithText(text(R.string.next)).performClick()

        assertEquals(Activity.RESULT_OK, finish(scenario).resultCode)
        // One finished event per review, in order.
        val reviews = events.filter { it.first == "Picture capture: finished" }.map { it.second }
        // First a retake of the failed picture, then continue on the passing one, with
        // attempt_number counting captures from 1.
        assertEquals(listOf("retake", "continue"), reviews.map { it["action_taken"] })
        assertEquals(listOf("false", "true"), reviews.map { it["face_detected_id"] })
        assertEquals(listOf("1", "2"), reviews.map { it["attempt_number"] })
    }

    @Test
    fun selfieInTheFirstUiVersion() {
        // With V1, screen() matches content descriptions instead of test tags.
        currentUiVersion = UiVersion.V1
        camera(selfie)
        val scenario = start(IdType.DRIVERS_LICENSE, PictureType.SELFIE)

        waitFor(screen("CapturePictureScreen", IdType.DRIVERS_LICENSE, PictureType.SELFIE))
        // In V1 the review screen is matched separately after the capture screen.
        waitFor(screen("ReviewPictureScreen", IdType.DRIVERS_LICENSE, PictureType.SELFIE))
        compose.waitForText(text(R.string.next))
        compose.onNodeWithText(text(R.string.next)).performClick()

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(PictureType.SELFIE, result.pictures.single().type)
    }

    @Test
    fun closingTheCameraEndsWithTheUserCancelError() {
        // A blank image: the close button is clicked before anything is captured.
        camera(image(640, 480) {})
        val scenario = start(IdType.DRIVERS_LICENSE, PictureType.BACK)

        waitFor(hasContentDescription("CaptureScreen close button"))
        compose.onNodeWithContentDescription("CaptureScreen close button", useUnmergedTree = true).performClick()

        val result = finish(scenario)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        // The cancel is reported through the errorType extra, not through the pictures.
        assertEquals(ErrorType.USER_CANCEL_IDENTIFICATION, result.resultData.getSerializableExtra("errorType"))
    }

    @Test
    fun livenessWithTheHuaweiAlgorithmKeepsItsPictureAndScoreBeforeTheSelfie() {
        camera(selfie)
        // validateLiveness adds a liveness picture ahead of the selfie.
        val scenario = start(IdType.DRIVERS_LICENSE, PictureType.SELFIE, CaptureIdProperties(validateLiveness = true))

        compose.waitForText(text(R.string.next))
        compose.onNodeWithText(text(R.string.next)).performClick()

        val result = finish(scenario)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Destructuring takes the first two pictures in order, and throws if fewer than two came
        // back.
        val (liveness, selfie) = result.pictures
        assertEquals(listOf(PictureType.LIVENESS, PictureType.SELFIE), listOf(liveness.type, selfie.type))
        assertTrue(File(liveness.path!!).length() > 0)
        assertEquals(true, liveness.livenessInformation!!.isLive)
        // A drawn face is expected to score above 0.9.
        assertTrue(liveness.livenessInformation!!.livenessScore!! > 0.9f)
    }

    @Test
    fun livenessTimingOutWithoutAFaceIsKeptAsNotLive() {
        // A one-second liveness timeout, with an image that has no face.
        System.setProperty("onboardid.liveness.timeout.ms", "1000")
        camera(image(480, 640) {})
        val scenario = start(IdType.DRIVERS_LICENSE, PictureType.SELFIE, CaptureIdProperties(validateLiveness = true))

        waitFor(screen("CapturePictureScreen", IdType.DRIVERS_LICENSE, PictureType.SELFIE))
        // The selfie is swapped in only after the capture screen shows, so liveness has already
        // seen no face while the selfie can still be taken.
        camera(selfie)
        compose.waitForText(text(R.string.next))
        compose.onNodeWithText(text(R.string.next)).performClick()

        val liveness = finish(scenario).pictures.first()
        assertEquals(PictureType.LIVENESS, liveness.type)
        assertEquals(false, liveness.livenessInformation!!.isLive)
        // A timeout keeps the liveness picture, but with isLive false and a score of 0.
        assertEquals(0f, liveness.livenessInformation!!.livenessScore)
    }

    @Test
    fun leavingTheLivenessScreenEndsWithTheUserCancelError() {
        // With this property set, the flow leaves the liveness screen without any click from the
        // test.
        System.setProperty("onboardid.liveness.cancel", "true")
        camera(selfie)
        val scenario = start(IdType.DRIVERS_LICENSE, PictureType.SELFIE, CaptureIdProperties(validateLiveness = true))

        val result = finish(scenario)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertEquals(ErrorType.USER_CANCEL_IDENTIFICATION, result.resultData.getSerializableExtra("errorType"))
    }
}
