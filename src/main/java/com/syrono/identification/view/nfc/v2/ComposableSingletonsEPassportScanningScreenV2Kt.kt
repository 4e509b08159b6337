package com.syrono.identification.view.nfc.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.identification.view.nfc.config.EPassportScanningUiModel
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState

internal object ComposableSingletonsEPassportScanningScreenV2Kt {
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        2010697203,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -940954458,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure2) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        2031001871,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure3) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        514657468,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure4) as Function3<RowScope, Composer, Int, Unit>
    private var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        864078747,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure5) as Function2<Composer, Int, Unit>
    private var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        87594482,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure6) as Function2<Composer, Int, Unit>
    private var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        44870741,
        false,
        ComposableSingletonsEPassportScanningScreenV2KtClosure7) as Function2<Composer, Int, Unit>
    private var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2021620677,
        false
    ) { composer: Composer, i: Int ->
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2021620677,
                i,
                -1,
                "com.syrono.identification.view.nfc.v2.ComposableSingletons\$EPassportScanningScreenV2Kt.lambda-8.<anonymous> (EPassportScanningScreenV2.kt:303)"
            )
        }
        // Callbacks are cached in the composition so they keep their identity across recompositions
        composer.startReplaceGroup(-608925135)
        var firstCallback = composer.rememberedValue()
        if (firstCallback === Composer.Empty) {
            firstCallback = {}
            composer.updateRememberedValue(firstCallback)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-608924271)
        var skipCallback = composer.rememberedValue()
        if (skipCallback === Composer.Empty) {
            skipCallback = { reason: EPassportSkipReason -> }
            composer.updateRememberedValue(skipCallback)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-608923439)
        var secondCallback = composer.rememberedValue()
        if (secondCallback === Composer.Empty) {
            secondCallback = {}
            composer.updateRememberedValue(secondCallback)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-608922511)
        var thirdCallback = composer.rememberedValue()
        if (thirdCallback === Composer.Empty) {
            thirdCallback = {}
            composer.updateRememberedValue(thirdCallback)
        }
        composer.endReplaceGroup()
        EPassportScanningScreenV2(
            Modifier.Companion.fillMaxSize(),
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
            firstCallback as () -> Unit,
            skipCallback as (EPassportSkipReason) -> Unit,
            secondCallback as () -> Unit,
            thirdCallback as () -> Unit,
            composer,
            14377398,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function2<Composer, Int, Unit>

}
