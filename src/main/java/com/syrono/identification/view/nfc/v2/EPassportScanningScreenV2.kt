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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButton
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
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
    headerStart: Int,
    headerEnd: Int,
    model: EPassportScanningUiModel,
    onBack: () -> Unit,
    onCancel: (EPassportSkipReason) -> Unit,
    onRetry: () -> Unit,
    onContinue: () -> Unit
) {
    val state = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        UnifiedScreenHeader(
            headerStart,
            headerEnd,
            stringResource(id = R.string.epassport_scanning_title),
            stringResource(id = R.string.epassport_scanning_subtitle),
            HeaderLeadingAction.Close(onBack, "EPassportScanning close button")
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(state),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            NfcAnimation(
                state = when {
                    model.isCompleted -> NfcAnimationState.SUCCESS
                    model.isError -> NfcAnimationState.ERROR
                    else -> NfcAnimationState.SCANNING
                }
            )
            Spacer(modifier = Modifier.height(48.dp))
            ProgressSection(progress = model.progress)
            Spacer(modifier = Modifier.height(32.dp))
            StatusSection(
                statusTitle = model.statusTitle,
                statusSubtitle = model.statusSubtitle
            )
            Spacer(modifier = Modifier.height(24.dp))
            StepsChecklist(steps = model.steps)
            Spacer(modifier = Modifier.height(32.dp))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (model.isError) {
                TextButton(
                    onClick = { onCancel(EPassportSkipReason.NFC_READ_FAILURE) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(id = R.string.epassport_cancel_verification))
                }
                Spacer(modifier = Modifier.height(8.dp))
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
                        text = stringResource(id = R.string.epassport_retry_scan),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            } else if (model.isCompleted) {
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
                        text = stringResource(id = R.string.continue_action),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            } else {
                TextButton(
                    onClick = { onCancel(EPassportSkipReason.NFC_SKIPPED) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(id = R.string.epassport_retry_later))
                }
            }
        }
    }
}
