/*
 * Shows the review sheet's continue and retake actions by choosing the V1 or V2 composable from
 * currentUiVersion. Both receive the same two flags and the same two callbacks.
 */
package com.syrono.identification.view.review.view

import androidx.compose.runtime.Composable
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.review.view.v1.ReviewBottomSheetActionsV1
import com.syrono.identification.view.review.view.v2.ReviewBottomSheetActionsV2
import com.syrono.model.UiVersion

@Composable
fun ReviewBottomSheetActions(
    isValidPicture: Boolean,
    enableContinueInvalidPicture: Boolean,
    onContinue: (Boolean) -> Unit,
    onRetake: () -> Unit,
) {
    when (currentUiVersion) {
        UiVersion.V1 -> ReviewBottomSheetActionsV1(
            isValidPicture = isValidPicture,
            enableContinueInvalidPicture = enableContinueInvalidPicture,
            onContinue = onContinue,
            onRetake = onRetake,
        )

        // V2 takes the same values under other names: isValidPicture becomes canContinue, and
        // enableContinueInvalidPicture becomes needsConsent.
        UiVersion.V2 -> ReviewBottomSheetActionsV2(
            canContinue = isValidPicture,
            needsConsent = enableContinueInvalidPicture,
            onContinue = onContinue,
            onRetake = onRetake,
        )
    }
}
