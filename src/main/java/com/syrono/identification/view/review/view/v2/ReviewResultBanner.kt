/*
 * Renders a one-row summary banner for a picture review from a ReviewPictureUiState.
 * ReviewResultBanner counts the entries of the validations map, whose values are nullable booleans
 * where null means not yet checked. It then picks one of three states: pending, valid or invalid.
 * Each state passes its colors, an icon slot and a formatted string resource to BannerLayout,
 * which draws the shared rounded, padded row. Pending is tested before validity, so the banner
 * reports valid or invalid only once the state says validations are no longer pending.
 */
package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.PriorityHigh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.library.R

/**
 * Summary banner for the picture review. Three states:
 *
 * - **Pending**: validations still running. Shows how many have finished.
 * - **Valid**: the picture is valid. Shows how many validations passed.
 * - **Invalid**: otherwise. Shows how many validations failed.
 */
@Composable
fun ReviewResultBanner(
    uiState: ReviewPictureUiState,
    modifier: Modifier = Modifier,
) {
    // The total counts every map entry, checked or not, so it serves as the denominator in both
    // the pending and invalid texts.
    val total = uiState.validations.size
    // Null values mark validations still running; with values true, null, false, true, checked is
    // 3, failed is 1, passed is 2 and total is 4.
    val checked = uiState.validations.values.count { it != null }
    val failed = uiState.validations.values.count { it == false }
    val passed = uiState.validations.values.count { it == true }

    when {
        // This branch is tested before isValidPicture, so the spinner shows whenever validations
        // are pending, even if the valid flag is already set; the text reads checked out of total,
        // for example 3 of 4.
        uiState.areValidationsPending -> BannerLayout(
            modifier = modifier,
            backgroundColor = Color(0xFFF3F4F6),
            iconTint = Color(0xFF6B7280),
            textColor = Color(0xFF374151),
            icon = {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = Color(0xFF6B7280),
                )
            },
            text = stringResource(R.string.review_banner_checking, checked, total),
        )

        // The valid text takes only the passed count, not the total.
        uiState.isValidPicture -> BannerLayout(
            modifier = modifier,
            backgroundColor = onBoardIdSuccessColor.copy(alpha = 0.12f),
            iconTint = onBoardIdSuccessColor,
            textColor = onBoardIdSuccessColor,
            icon = {
                // Round success badge with a check mark.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            color = onBoardIdSuccessColor,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription is null, so accessibility services skip the badge icon
                    // and the banner text carries the result.
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                }
            },
            text = stringResource(R.string.review_banner_valid, passed),
        )

        else -> BannerLayout(
            modifier = modifier,
            backgroundColor = onBoardIdErrorColor.copy(alpha = 0.12f),
            iconTint = onBoardIdErrorColor,
            textColor = onBoardIdErrorColor,
            icon = {
                // White priority icon centered on a circular error-colored badge
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            color = onBoardIdErrorColor,
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // This branch is reached whenever validations are not pending and the picture
                    // is not valid; the text reports failed out of total, so entries still null
                    // add to the total but not to the failures.
                    Icon(
                        imageVector = Icons.Rounded.PriorityHigh,
                        contentDescription = null,
                        modifier = Modifier.size(size = 16.dp),
                        tint = Color.White,
                    )
                }
            },
            text = stringResource(R.string.review_banner_invalid_count, failed, total),
        )
    }
}

/**
 * Shared row layout for all three states; callers supply the colors, the icon slot and text that
 * is already resolved from resources.
 */
@Composable
private fun BannerLayout(
    modifier: Modifier,
    backgroundColor: Color,
    iconTint: Color,
    textColor: Color,
    icon: @Composable () -> Unit,
    text: String,
) {
    // The width and background calls follow the caller's modifier, and padding comes after
    // background, so the 16 by 12 dp inset sits inside the colored rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon goes first with 12 dp spacing before the text, and vertical centering lines up
        // the 20 dp spinner or 24 dp badge with the 13 sp text.
        icon()
        Text(
            text = text,
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
