/*
 * Robolectric tests that apply SDK UI customizations through the version-one and version-two entry
 * points, render InstructionsScreen in a Compose host, and check the shown texts, pixel colours
 * and video player against what was set. The rule chain registers the host activity and
 * initializes OnBoardId before the compose rule starts that activity. The `shown` state decides
 * which side of the document the screen shows, so changing it recomposes the screen.
 * `currentUiVersion` is put back after every test.
 */
package com.syrono.identification.ui

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.syrono.OnBoardId
import com.syrono.OnBoardIdUi
import com.syrono.OnBoardIdUiV2
import com.syrono.identification.ui.theme.OnBoardIdTheme
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.instructions.InstructionsScreen
import com.syrono.model.IdType
import com.syrono.model.OnBoardIdTheme as Theme
import com.syrono.model.PictureType
import com.syrono.model.UiVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes View.draw produce real pixels, which the colour checks read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiCustomizationTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    // The compose rule hosts the screen in a ComponentActivity, which the SDK's manifest doesn't declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                OnBoardId.initialize(app)
                // The outer rule wraps the compose rule, so this runs before the compose rule
                // launches its activity.
                base.evaluate()
            }
        }
    }).around(composeRule)

    @After
    fun restoreUiVersion() {
        // `currentUiVersion` is global and outlives a test, so resetting it keeps one test's
        // choice from leaking into the next.
        currentUiVersion = UiVersion.V2
    }

    /**
     * This is read inside setContent, so assigning it recomposes the instructions for the other
     * side; it starts at BACK, the side the first test customizes.
     */
    private val shown = mutableStateOf(PictureType.BACK)

    private fun showInstructions(idType: IdType) = composeRule.setContent {
        OnBoardIdTheme(darkTheme = false) {
            InstructionsScreen(idType = idType, pictureType = shown.value, onContinue = {}, onCancel = {})
        }
    }

    /**
     * Draws the window's decor view into a bitmap of the same size, so it needs the view already
     * laid out with a non-zero size.
     */
    private fun screen(): Bitmap = composeRule.activity.window.decorView.let { view ->
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /**
     * Flattens the screen into ARGB ints so a test can check that a colour appears anywhere with
     * `in`.
     */
    private fun pixels(): List<Int> = screen().let { bitmap ->
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toList()
    }

    /**
     * Depth-first, parent before children, returning the first view of the given class, or null
     * when there is none.
     */
    private fun View.find(type: Class<out View>): View? =
        if (type.isInstance(this)) this else (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) }
        }

    @Test
    fun versionOneCustomizationShowsOnThatSidesInstructions() {
        OnBoardIdUi.enable()
        OnBoardIdUi.setPrimaryButtonColor("#12AB34")
        OnBoardIdUi.setButtonsCornerRadius(0f)
        OnBoardIdUi.setDriverLicenseInstructionsBackImage(
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF5511CC.toInt()) }
        )
        OnBoardIdUi.setDriverLicenseInstructionsBackText("Show us the barcode")
        // A five-digit value without '#' must be rejected.
        assertThrows(IllegalArgumentException::class.java) { OnBoardIdUi.setPrimaryButtonColor("12AB3") }

        showInstructions(IdType.DRIVERS_LICENSE)
        composeRule.onNodeWithText("Show us the barcode", useUnmergedTree = true).assertExists()
        // Glide loads the image in the background
        composeRule.waitUntil(5_000) { 0xFF5511CC.toInt() in pixels() }
        // the continue button keeps the colour set before the malformed one, with square corners
        val bitmap = screen()
        // Every pixel of exactly the button colour, as (x, y) pairs.
        val filled = (0 until bitmap.height).flatMap { y -> (0 until bitmap.width).map { x -> x to y } }
            .filter { (x, y) -> bitmap.getPixel(x, y) == 0xFF12AB34.toInt() }
        // The smallest x and smallest y make the top-left corner of the filled area; with rounded
        // corners that pixel would show the background, so a match shows square corners (e.g. a
        // button spanning (10, 500) to (300, 560) has (10, 500) filled only at radius 0).
        assertEquals(0xFF12AB34.toInt(), bitmap.getPixel(filled.minOf { it.first }, filled.minOf { it.second }))

        OnBoardIdUi.setDriverLicenseInstructionsBackVideoPath("/sdcard/back.mp4")
        // Switching to FRONT and back again makes the BACK instructions be built anew after the
        // video path was set.
        shown.value = PictureType.FRONT
        composeRule.waitForIdle()
        shown.value = PictureType.BACK
        composeRule.waitForIdle()
        // The cast throws if no StyledPlayerView is in the hierarchy.
        val player = composeRule.activity.window.decorView.find(StyledPlayerView::class.java) as StyledPlayerView
        assertEquals("/sdcard/back.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun versionTwoThemeChangesTheInstructionsTexts() {
        OnBoardIdUiV2.enable()
        OnBoardIdUiV2.applyTheme(
            Theme(
                buttons = Theme.ButtonColors(primaryBackground = "#C81E64"),
                instructions = listOf(Theme.InstructionContent(IdType.PASSPORT, PictureType.FRONT, title = "Open your passport"))
            )
        )
        // Set before the content so the first composition already shows the passport's FRONT side
        // that the theme overrides.
        shown.value = PictureType.FRONT
        showInstructions(IdType.PASSPORT)
        composeRule.onNodeWithText("Open your passport", useUnmergedTree = true).assertExists()
        // The primary button background from the theme has to appear somewhere on the screen.
        assertTrue(0xFFC81E64.toInt() in pixels())
    }
}
