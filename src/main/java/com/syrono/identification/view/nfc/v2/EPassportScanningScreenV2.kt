/*
 * Renders the e-passport chip-scanning step as a Compose screen that keeps no state of its own
 * beyond a scroll position, so every change must arrive as a new EPassportScanningUiModel from the
 * caller. The model's isCompleted and isError flags pick both the animation state and which bottom
 * actions appear, while progress, status texts and steps pass straight to the child sections. User
 * choices leave only through the four callbacks, with onCancel carrying a skip reason that depends
 * on the current flags. Four private sample composables at the end build fixed models for
 * connecting, photo reading, completed and failed cases.
 */
package com.syrono.identification.view.nfc.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButton
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdTextSecondary
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState
import com.syrono.identification.view.nfc.view.NfcAnimation
import com.syrono.identification.view.nfc.view.NfcAnimationState
import com.syrono.identification.view.nfc.view.ProgressSection
import com.syrono.identification.view.nfc.view.StatusSection
import com.syrono.identification.view.nfc.view.StepsChecklist
import com.syrono.library.R

// NFC e-passport scanning screen (V2).
// Shows NFC animation, progress, status, scanning steps and the action buttons.

@Composable
fun EPassportScanningScreenV2(
    modifier: Modifier = Modifier,
    stepIndex: Int,
    stepTotal: Int,
    model: EPassportScanningUiModel,
    onBack: () -> Unit,
    onCancel: (EPassportSkipReason) -> Unit,
    onRetry: () -> Unit,
    onContinue: () -> Unit
) {
    // Remembered so the middle column keeps its scroll offset when a new model causes
    // recomposition.
    val state = rememberScrollState()

    // The background is applied before the inset padding, so it fills behind the status and
    // navigation bars while the content is pushed clear of both.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // Arguments are positional: step position, step count, title, subtitle and leading action.
        // The close action calls onBack rather than onCancel, so leaving this way reports no skip
        // reason.
        UnifiedScreenHeader(
            stepIndex,
            stepTotal,
            stringResource(id = R.string.epassport_scanning_title),
            stringResource(id = R.string.epassport_scanning_subtitle),
            HeaderLeadingAction.Close(onBack, "EPassportScanning close button")
        )
        // weight(1f) gives this column all the height left over after the header and the bottom
        // actions. Together with verticalScroll, this lets a long checklist scroll without pushing
        // the buttons off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(state),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            // isCompleted is tested before isError, so it wins for the animation when both are
            // set. With neither flag set, the animation stays in SCANNING.
            NfcAnimation(
                state = when {
                    model.isCompleted -> NfcAnimationState.SUCCESS
                    model.isError -> NfcAnimationState.ERROR
                    else -> NfcAnimationState.SCANNING
                }
            )
            Spacer(modifier = Modifier.height(48.dp))
            // Passed through unchanged; the samples use fractions from 0.1f to 1.0f, and nothing
            // here clamps the value.
            ProgressSection(progress = model.progress)
            Spacer(modifier = Modifier.height(32.dp))
            // Both texts come from the model as plain strings, unlike the header, which reads
            // string resources.
            StatusSection(
                statusTitle = model.statusTitle,
                statusSubtitle = model.statusSubtitle
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The screen never reads the step states itself; only the model's flags drive the
            // animation and buttons.
            StepsChecklist(steps = model.steps)
            Spacer(modifier = Modifier.height(32.dp))
        }
        // Sits outside the scrolling column, so these actions stay pinned at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Exactly one of three branches is shown. It checks isError first, then isCompleted,
            // and otherwise treats the scan as still running.
            if (model.isError) {
                // Cancelling after a failure reports NFC_READ_FAILURE, which lets the caller tell
                // it apart from a cancel during an ongoing scan.
                TextButton(
                    onClick = { onCancel(EPassportSkipReason.NFC_READ_FAILURE) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.epassport_scanning_cancel),
                        color = onBoardIdTextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // onRetry takes no arguments, and the screen does not reset progress or steps
                // itself. The caller must supply a fresh model for the scan to look restarted.
                Button(
                    onClick = onRetry,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = onBoardIdPrimaryColor,
                        contentColor = onBoardIdOnPrimaryColor
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp
                    )
                ) {
                    Text(
                        text = stringResource(R.string.epassport_scanning_retry),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else if (model.isCompleted) {
                // On completion, this is the only action, so onContinue is the only exit offered
                // here apart from the header's close.
                Button(
                    onClick = onContinue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = onBoardIdPrimaryColor,
                        contentColor = onBoardIdOnPrimaryColor
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp
                    )
                ) {
                    Text(
                        text = stringResource(R.string.next),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // While scanning, cancelling reports NFC_SKIPPED; no retry is offered because
                // nothing has failed yet.
                TextButton(
                    onClick = { onCancel(EPassportSkipReason.NFC_SKIPPED) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.epassport_scanning_cancel),
                        color = onBoardIdTextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

// Sample screen while connecting to the chip
@Composable
private fun EPassportScanningScreenV2ConnectingPreview() {
    // The arguments are the modifier, step 2 of 3, the model and the four callbacks, all of which
    // are no-ops. No flag argument is passed, so the model's default flags decide the branch.
    EPassportScanningScreenV2(
        Modifier.fillMaxSize(),
        2,
        3,
        EPassportScanningUiModel(
            0.1f, "Connecting to Chip", "Place phone on passport...",
            listOf(
                ScanStep("Chip Connected", ScanStepState.IN_PROGRESS),
                ScanStep("Authenticated", ScanStepState.PENDING),
                ScanStep("Personal Data Read", ScanStepState.PENDING),
                ScanStep("Reading Photo...", ScanStepState.PENDING),
                ScanStep("Verify Signature", ScanStepState.PENDING)
            )
        ),
        {},
        { reason: EPassportSkipReason -> },
        {},
        {}
    )
}

// Sample screen with the photo still being read
@Composable
private fun EPassportScanningScreenV2ReadingPhotoPreview() {
    // Progress is 0.6f, with the first three steps COMPLETED and the photo step IN_PROGRESS. Like
    // the connecting sample, it relies on the model's default flags.
    EPassportScanningScreenV2(
        Modifier.fillMaxSize(),
        2,
        3,
        EPassportScanningUiModel(
            0.6f,
            "Reading Passport Photo",
            "Extracting your photo from the chip...",
            listOf(
                ScanStep("Chip Connected", ScanStepState.COMPLETED),
                ScanStep("Authenticated", ScanStepState.COMPLETED),
                ScanStep("Personal Data Read", ScanStepState.COMPLETED),
                ScanStep("Reading Photo...", ScanStepState.IN_PROGRESS),
                ScanStep("Verify Signature", ScanStepState.PENDING)
            )
        ),
        {},
        {},
        {},
        {}
    )
}

// Sample screen with a completed scan
@Composable
private fun EPassportScanningScreenV2CompletedPreview() {
    // The extra positional true follows the steps list, so which flag it sets depends on the
    // model's constructor order. Reordering that constructor would silently change what this
    // sample shows.
    EPassportScanningScreenV2(
        Modifier.fillMaxSize(),
        2,
        3,
        EPassportScanningUiModel(
            1.0f,
            "Scan Complete",
            "Data extracted successfully",
            listOf(
                ScanStep("Chip Connected", ScanStepState.COMPLETED),
                ScanStep("Authenticated", ScanStepState.COMPLETED),
                ScanStep("Personal Data Read", ScanStepState.COMPLETED),
                ScanStep("Reading Photo...", ScanStepState.COMPLETED),
                ScanStep("Verify Signature", ScanStepState.COMPLETED)
            ),
            true
        ),
        {},
        {},
        {},
        {}
    )
}

// Sample screen with a failed scan
@Composable
private fun EPassportScanningScreenV2FailedPreview() {
    // isError is named and set explicitly because the screen does not derive it from the ERROR
    // step. This gives the ERROR animation plus the cancel and retry buttons, even though progress
    // stops at 0.45f.
    EPassportScanningScreenV2(
        Modifier.fillMaxSize(),
        2,
        3,
        EPassportScanningUiModel(
            0.45f,
            "Scan Failed",
            "Please try again",
            listOf(
                ScanStep("Chip Connected", ScanStepState.COMPLETED),
                ScanStep("Authenticated", ScanStepState.COMPLETED),
                ScanStep("Personal Data Read", ScanStepState.ERROR),
                ScanStep("Reading Photo...", ScanStepState.PENDING),
                ScanStep("Verify Signature", ScanStepState.PENDING)
            ),
            isError = true
        ),
        {},
        {},
        {},
        {}
    )
}
