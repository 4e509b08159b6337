/*
 * Shows a captured picture for review, with a header, image, result banner, validation details and
 * action buttons stacked in a scrollable column. The header title and subtitle come from one of
 * three string pairs chosen from the validation state in uiState. While validations are pending
 * the action buttons are left out. When the pending flag is false the content scrolls to the
 * bottom so the actions come into view. The back button and the retake action both call onRetake,
 * and onContinue is handed to the actions unchanged.
 */
package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.identification.view.review.view.ReviewBottomSheetActions
import com.syrono.identification.view.review.view.ReviewImageSurface
import com.syrono.library.R

@Composable
fun ReviewPictureScaffoldV2(
    modifier: Modifier = Modifier,
    uiState: ReviewPictureUiState,
    index: Int = 1,
    count: Int = 1,
    onRetake: () -> Unit,
    onContinue: (proceededWithValidationIssues: Boolean) -> Unit
) {
    // The one scroll state is shared by the scrollable column and the effect below, and is
    // remembered so the position survives recomposition.
    val scrollState = rememberScrollState()

    // Pending takes precedence over validity, so a picture that is still validating gets the
    // validating title even if isValidPicture is already true. Example: pending=false and
    // isValidPicture=false selects the invalid title.
    val titleRes = when {
        uiState.areValidationsPending     -> R.string.review_title_validating
        uiState.isValidPicture          -> R.string.review_title_valid
        else                              -> R.string.review_title_invalid
    }

    // Uses the same conditions in the same order as the title, so the title and subtitle always
    // describe the same state.
    val subtitleRes = when {
        uiState.areValidationsPending     -> R.string.review_subtitle_validating
        uiState.isValidPicture          -> R.string.review_subtitle_valid
        else                              -> R.string.review_subtitle_invalid
    }

    // Keyed on the pending flag, the effect runs on first composition and again each time the flag
    // changes. It scrolls only when validations are not pending, which is also when the action
    // buttons are composed.
    LaunchedEffect(uiState.areValidationsPending) {
        if (!uiState.areValidationsPending) scrollState.animateScrollTo(scrollState.maxValue)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back action calls onRetake, the same callback as the retake action below.
        UnifiedScreenHeader(
            step = index,
            totalSteps = count,
            title = stringResource(titleRes),
            subtitle = stringResource(subtitleRes),
            leadingAction = HeaderLeadingAction.Back(
                onClick = onRetake,
                contentDescription = "ReviewScreen back button"
            )
        )

        /** Scrollable content area, at least as tall as the available space */
        BoxWithConstraints(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(horizontal = 24.dp)
        ) {
            // Height of the weighted area left below the header, read from the box's constraints.
            val maxHeight = maxHeight
            // The minimum height equals the visible area, so SpaceBetween pushes the action column
            // to the bottom when the content is short. When the content is taller, the column
            // simply scrolls.
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = maxHeight)
                    .verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    ReviewImageSurface(
                        modifier = Modifier.fillMaxWidth(),
                        picture = uiState.picture,
                        isValid = uiState.isValidPicture
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    ReviewResultBanner(uiState = uiState)

                    Spacer(modifier = Modifier.height(12.dp))

                    ReviewValidationContentV2(uiState = uiState)

                    Spacer(modifier = Modifier.height(24.dp))
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // No actions are shown while validating. The back button in the header stays
                    // usable.
                    if (!uiState.areValidationsPending) {
                        ReviewBottomSheetActions(
                            isValidPicture = uiState.isValidPicture,
                            enableContinueInvalidPicture = uiState.enableContinueInvalidPicture,
                            onContinue = onContinue,
                            onRetake = onRetake
                        )
                    }
                    // This spacer stays in place while validating, which keeps the bottom gap
                    // present in both states.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
