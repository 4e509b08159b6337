package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.getOnBoardIdTextPrimary
import com.syrono.identification.ui.theme.getOnBoardIdTextSecondary
import com.syrono.library.R

import kotlin.jvm.functions.Function3

/**
 * Content of the "continue anyway" button; the label uses the primary text color
 * once the user has acknowledged, the secondary one otherwise.
 */
internal class ReviewBottomSheetActionsV2ConsentContinueCardClosure1x1x4(val acknowledged: MutableState<Boolean>) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$this$OutlinedButton`: RowScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        if (`$changed` and 0x11 == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1611553878,
                `$changed`,
                -1,
                "com.syrono.identification.view.review.view.v2.ConsentContinueCard.<anonymous>.<anonymous>.<anonymous> (ReviewBottomSheetActionsV2.kt:168)"
            )
        }
        val text = stringResource(R.string.continue_anyway, `$composer`, 0)
        val fontSize = 15.sp
        val fontWeight = FontWeight.Medium
        val color = if (`ConsentContinueCard$lambda$5`(acknowledged)) {
            `$composer`.startReplaceGroup(-1635257908)
            val primary = getOnBoardIdTextPrimary(`$composer`, 0)
            `$composer`.endReplaceGroup()
            primary
        } else {
            `$composer`.startReplaceGroup(-1635257074)
            val secondary = getOnBoardIdTextSecondary(`$composer`, 0)
            `$composer`.endReplaceGroup()
            secondary
        }
        Text__4IGK_g(
            text, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, `$composer`, 199680, 0, 131026
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
