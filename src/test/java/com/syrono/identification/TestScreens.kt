package com.syrono.identification

import android.app.Activity
import android.app.Instrumentation
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.syrono.component.EventLogger
import com.syrono.di.OnboardIdContext
import com.syrono.library.R
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The identification flow's screens as a user goes through them, with the camera looking at drawn pictures.

internal fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** The events the SDK logs from now on, as its EventLogger gets them. */
internal fun recordEvents(): List<Pair<String, Map<String, String>>> = mutableListOf<Pair<String, Map<String, String>>>().also { events ->
    OnboardIdContext.koinApp!!.modules(module {
        // Replaces the EventLogger with one that appends to the returned list, which keeps filling
        // after this returns.
        single<EventLogger> {
            object : EventLogger {
                override fun logEvent(event: String, properties: Map<String, String>) {
                    events.add(event to properties)
                }
            }
        }
    })
}

/** Points the camera, held upright (3:4), at [frames] shown one after another; a wider picture is seen in its middle. */
internal fun camera(vararg frames: File) {
    val folder = Files.createTempDirectory("camera").toFile()
    frames.forEachIndexed { i, frame ->
        val picture = ImageIO.read(frame)
        // Pads a wider picture to 3:4 with the background colour above and below. A 1000 x 640
        // card becomes 1000 x 1333 with 346 pixels on each side; a 480 x 640 selfie is unchanged.
        val height = maxOf(picture.height, picture.width * 4 / 3)
        ImageIO.write(render(picture.width, height) { it.drawImage(picture, 0, (height - picture.height) / 2, null) },
            "png", File(folder, "$i.png"))
    }
    // Frames are written as 0.png, 1.png and so on. The folder is handed over through a system
    // property, replacing any earlier frames.
    System.setProperty("onboardid.camera.dir", folder.path)
}

internal fun ComposeTestRule.waitForText(text: String) = waitUntil(60_000) {
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

/**
 * The button may lie below the screen, so it is scrolled into view first.
 */
internal fun ComposeTestRule.continueInstructions() =
    onNodeWithContentDescription("InstructionsScreen continue button", useUnmergedTree = true).performScrollTo().performClick()

/** Waits for the next picture's instructions. */
internal fun ComposeTestRule.waitForInstructions() = waitUntil(60_000) {
    onAllNodesWithContentDescription("InstructionsScreen continue button", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

/** Instructions, then the camera on [frame] until the picture is taken and reviewed as valid, then next. */
internal fun ComposeTestRule.capture(frame: File) {
    // The frames are set before Continue opens the camera.
    camera(frame)
    continueInstructions()
    waitForText(text(R.string.next))
    onNodeWithText(text(R.string.next)).performClick()
}

internal fun <A : Activity> ComposeTestRule.finish(scenario: ActivityScenario<A>): Instrumentation.ActivityResult {
    lateinit var activity: A
    scenario.onActivity { activity = it }
    // Idles the main looper on each check, so queued work runs until the activity is finishing.
    waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); activity.isFinishing }
    return shadowOf(activity).let { Instrumentation.ActivityResult(it.resultCode, it.resultIntent) }
}
