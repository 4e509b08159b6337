/*
 * Renders the validation map from the review state as a bordered scrolling list capped at 300dp
 * tall, ordered failed, then passed, then pending. The sort is memoized on the map, and every row
 * reads from that one sorted list of pairs. While validations are pending, an indeterminate
 * progress bar is added as the first item. Each row picks a failure or normal label, adds a tip
 * only on failure, and marks just the first pending entry as checking.
 */
package com.syrono.identification.view.review.view.v2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSurface
import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.identification.view.review.config.getFailStringId
import com.syrono.identification.view.review.config.getStringId
import com.syrono.identification.view.review.config.getTipStringId

@Composable
fun ReviewValidationContentV2(
    uiState: ReviewPictureUiState,
    modifier: Modifier = Modifier,
) {
    // remember is keyed on the map, so a new map recomputes the sort. sortedBy is stable, so
    // entries with the same rank keep map iteration order: {A:null, B:false, C:true} becomes [B,
    // C, A].
    val sortedValidations by remember(uiState.validations) {
        derivedStateOf {
            // Sort so that failed items appear first, then passed, then pending
            uiState.validations.entries.sortedBy {
                when (it.value) {
                    false -> 0 // Failed
                    true -> 1 // Completed/Passed
                    null -> 2 // Pending
                }
            }.map { it.key to it.value }
        }
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = onBoardIdSurface,
        border = BorderStroke(1.dp, onBoardIdBorder)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    max = 300.dp
                )
        ) {
            // Reading the delegate once means the key lambda and the item lambda index the same
            // list.
            val validations = sortedValidations

            if (uiState.areValidationsPending) {
                // This fixed key must not equal any validation name, because LazyColumn needs
                // unique keys.
                item(key = "progress_indicator") {
                    // Indeterminate progress bar shown as a list item while validations run
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = onBoardIdPrimaryColor,
                        trackColor = onBoardIdBorder,
                    )
                }
            }

            // This is null when nothing is pending; otherwise only this one entry shows as
            // checking and the later pending ones do not.
            val firstPendingValidation = validations.firstOrNull { it.second == null }?.first

            items(
                count = validations.size,
                key = { index -> validations[index].first.name },
            ) { index ->
                val validationEntry = validations[index]
                // A null (pending) result counts as not failed, so pending and passed rows both
                // use getStringId.
                val isFailed = validationEntry.second == false
                val stringResId = if (isFailed) {
                    getFailStringId(validationEntry.first)
                } else {
                    getStringId(validationEntry.first)
                }
                val itemModifier = Modifier.animateItem(
                    fadeInSpec = tween(durationMillis = 200),
                    placementSpec = tween(durationMillis = 300),
                    fadeOutSpec = tween(durationMillis = 200)
                )
                val tip = if (isFailed) {
                    stringResource(getTipStringId(validationEntry.first))
                } else null

                ValidationListItem(
                    modifier = itemModifier,
                    text = stringResource(stringResId),
                    reason = tip,
                    success = validationEntry.second,
                    checking = validationEntry.first == firstPendingValidation,
                    showDivider = index < sortedValidations.size - 1,
                )
            }
        }
    }
}
