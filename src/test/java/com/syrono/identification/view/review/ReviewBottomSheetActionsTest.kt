/*
 * Robolectric test of ReviewBottomSheetActions in the V2 UI: with an invalid picture and
 * continuing allowed, the continue-anyway button stays disabled until the acknowledge-issues text
 * is clicked, and clicking it then hands true to onContinue.
 */
package com.syrono.identification.view.review

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.review.view.ReviewBottomSheetActions
import com.syrono.library.R
import com.syrono.model.UiVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewBottomSheetActionsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val composeRule = createComposeRule()

    // The compose rule hosts its content in a ComponentActivity, which the SDK's manifest doesn't declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                // Runs before the compose rule it wraps, so the activity is declared by the time
                // that rule launches it.
                base.evaluate()
            }
        }
    }).around(composeRule)

    @After
    fun restoreUiVersion() {
        // `currentUiVersion` is global state, so it is put back for the next test.
        currentUiVersion = UiVersion.V2
    }

    @Test
    fun anInvalidPictureContinuesOnlyAfterTheUserAcknowledgesItsIssues() {
        currentUiVersion = UiVersion.V2
        // Stays null unless onContinue runs, so the final check fails both when the callback never
        // fires and when it passes false.
        var continuedWithIssues: Boolean? = null
        composeRule.setContent {
            ReviewBottomSheetActions(
                isValidPicture = false,
                enableContinueInvalidPicture = true,
                onContinue = { continuedWithIssues = it },
                onRetake = {}
            )
        }
        // Texts are looked up through the app's string resources so the test follows whatever
        // those resources hold.
        val continueAnyway = composeRule.onNodeWithText(app.getString(R.string.continue_anyway))
        continueAnyway.assertIsNotEnabled()

        composeRule.onNodeWithText(app.getString(R.string.acknowledge_image_quality_issues)).performClick()
        continueAnyway.assertIsEnabled().performClick()

        assertEquals(true, continuedWithIssues)
    }
}
