/*
 * Renders the e-passport scanning screen in the layout chosen by the global currentUiVersion,
 * passing the caller's modifier and callbacks through to that version's implementation.
 */
package com.syrono.identification.view.nfc

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.v1.EPassportScanningScreenV1
import com.syrono.identification.view.nfc.v2.EPassportScanningScreenV2
import com.syrono.model.UiVersion

@Composable
fun EPassportScanningScreen(
    modifier: Modifier = Modifier,
    stepIndex: Int = 1,
    stepTotal: Int = 1,
    scanningUiModel: EPassportScanningUiModel,
    onFinish: () -> Unit,
    onSkip: (EPassportSkipReason) -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    when (currentUiVersion) {
        UiVersion.V1 -> {
            // V1 gets only the modifier and the skip callback, so stepIndex, stepTotal,
            // scanningUiModel, onFinish, onRetry and onClose go unused on this path.
            EPassportScanningScreenV1(
                modifier = modifier,
                onCancel = onSkip
            )
        }
        UiVersion.V2 -> {
            // Callback names differ here: onClose drives back, onSkip drives cancel and onFinish
            // drives continue.
            EPassportScanningScreenV2(
                modifier = modifier,
                stepIndex = stepIndex,
                stepTotal = stepTotal,
                model = scanningUiModel,
                onBack = onClose,
                onCancel = onSkip,
                onRetry = onRetry,
                onContinue = onFinish
            )
        }
    }
}
