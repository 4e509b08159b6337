/*
 * Lays out the review sheet body: a progress bar while validations run, one list row per
 * validation result, and the action buttons once all results are in. Every value shown comes from
 * ReviewPictureUiState, and the two callbacks are handed through to the actions unchanged.
 */
package com.syrono.identification.view.review.view.v1

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.identification.view.review.config.getIcon
import com.syrono.identification.view.review.config.getStringId
import com.syrono.identification.view.review.view.ReviewBottomSheetActions

@Composable
fun ReviewBottomSheetContentV1(
    uiState: ReviewPictureUiState,
    onContinue: (Boolean) -> Unit,
    onRetake: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Navigation-bar insets keep the bottom buttons clear of the system navigation area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        if (uiState.areValidationsPending) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Each entry pairs a validation type, which selects the row's icon and label, with its
        // pass state.
        uiState.validations.forEach { (pictureValidationType, isValid) ->
            BottomSheetListItem(
                icon = getIcon(pictureValidationType),
                text = stringResource(id = getStringId(pictureValidationType)),
                status = isValid
            )
        }

        // Actions stay hidden while validations are pending, so the user can't continue or retake
        // before results arrive.
        if (!uiState.areValidationsPending) {
             ReviewBottomSheetActions(
                 isValidPicture = uiState.isValidPicture,
                 enableContinueInvalidPicture = uiState.enableContinueInvalidPicture,
                 onContinue = onContinue,
                 onRetake = onRetake
             )
        }

    }
}
