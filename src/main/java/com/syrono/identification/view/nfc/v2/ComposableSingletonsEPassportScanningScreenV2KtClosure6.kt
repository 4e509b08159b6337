package com.syrono.identification.view.nfc.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState

// Sample screen with a completed scan
internal object ComposableSingletonsEPassportScanningScreenV2KtClosure6 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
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
}
