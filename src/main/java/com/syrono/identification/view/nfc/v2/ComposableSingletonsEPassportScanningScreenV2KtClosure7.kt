package com.syrono.identification.view.nfc.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState

// Sample screen with a failed scan
internal object ComposableSingletonsEPassportScanningScreenV2KtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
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
                hasError = true
            ),
            {},
            {},
            {},
            {}
        )
    }
}
