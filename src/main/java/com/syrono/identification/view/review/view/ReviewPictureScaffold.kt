/*
 * Picks the V1 or V2 review-picture scaffold based on the app-wide currentUiVersion and passes on
 * the shared state and callbacks. Each version uses only some of the parameters, so callers supply
 * all of them whatever the version.
 */
package com.syrono.identification.view.review.view

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.identification.view.review.view.v1.ReviewPictureScaffoldV1
import com.syrono.identification.view.review.view.v2.ReviewPictureScaffoldV2
import com.syrono.model.UiVersion

@Composable
fun ReviewPictureScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState,
    uiState: ReviewPictureUiState,
    index: Int = 1,
    count: Int = 1,
    onRetake: () -> Unit,
    onContinue: (proceededWithValidationIssues: Boolean) -> Unit,
) = when (currentUiVersion) {
    // V1 takes the bottom-sheet scaffoldState and ignores index and count.
    UiVersion.V1 -> ReviewPictureScaffoldV1(
        modifier = modifier,
        scaffoldState = scaffoldState,
        uiState = uiState,
        onRetake = onRetake,
        onContinue = onContinue
    )

    // V2 takes index and count, which default to 1 when omitted, and never sees scaffoldState.
    UiVersion.V2 -> ReviewPictureScaffoldV2(
        modifier = modifier,
        uiState = uiState,
        index = index,
        count = count,
        onRetake = onRetake,
        onContinue = onContinue
    )
}
