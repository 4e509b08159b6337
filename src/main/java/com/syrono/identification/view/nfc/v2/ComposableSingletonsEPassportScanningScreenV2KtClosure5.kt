package com.syrono.identification.view.nfc.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState

// Sample screen with the photo still being read
internal object ComposableSingletonsEPassportScanningScreenV2KtClosure5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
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
}
