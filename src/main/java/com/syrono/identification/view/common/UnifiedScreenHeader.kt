/*
 * Draws a screen header with a round leading action button pinned to the left edge and a centered
 * title, plus an optional subtitle. UnifiedScreenHeader lays out the frame, and
 * LeadingActionButton turns the HeaderLeadingAction value into either a HeaderIconButton or an
 * empty space of the same size. Colors come from the app's theme values, and the only outside
 * effect is the click callback carried by the action. The composables keep no state of their own.
 */
package com.syrono.identification.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSurface
import com.syrono.identification.ui.theme.onBoardIdTextPrimary

/**
 * The title and subtitle are the only text drawn. The caller's modifier is applied first, so its
 * size or offset settings sit outside the header's own background and padding.
 */
@Composable
fun UnifiedScreenHeader(
    step: Int,
    totalSteps: Int,
    title: String,
    subtitle: String?,
    leadingAction: HeaderLeadingAction,
    modifier: Modifier = Modifier,
    progressProof: Float = 0f,
    isLastStep: Boolean = false,
) {
    // Keeps the parameters that the layout does not show referenced.
    listOf(step, totalSteps, progressProof, isLastStep)
    // The background is applied before the padding, so the 24dp side insets, 36dp top inset and
    // 20dp bottom inset are filled with the header color.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(onBoardIdBackground)
            .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The button and the text block are aligned on their own, so the title stays centered
        // across the full width whatever the button shows.
        Box(modifier = Modifier.align(Alignment.CenterStart)) {
            LeadingActionButton(leadingAction)
        }
        // 60dp on each side is the 44dp button plus a 16dp gap, so long titles wrap before
        // reaching the button. The padding is the same on both sides, which keeps the text
        // centered.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = onBoardIdTextPrimary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.3).sp,
                ),
                textAlign = TextAlign.Center,
            )
            // Null, empty and whitespace-only subtitles skip both the text and its 2dp spacer, so
            // the title alone sets the block's height.
            if (!subtitle.isNullOrBlank()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = onBoardIdPrimaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun LeadingActionButton(action: HeaderLeadingAction) {
    // Back and Close differ only in their icon; each passes its own description and click handler
    // through unchanged.
    when (action) {
        is HeaderLeadingAction.Back -> HeaderIconButton(
            icon = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = action.contentDescription,
            onClick = action.onClick,
        )
        is HeaderLeadingAction.Close -> HeaderIconButton(
            icon = Icons.Rounded.Close,
            contentDescription = action.contentDescription,
            onClick = action.onClick,
        )
        // The blank 44dp space matches the button size, so the header keeps the same height with
        // or without a button.
        HeaderLeadingAction.None -> Spacer(Modifier.size(44.dp))
    }
}

@Composable
private fun HeaderIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // clearAndSetSemantics replaces the semantics below this node with the given description, so
    // screen readers read only that text for the button.
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier
            .size(44.dp)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        shape = CircleShape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = onBoardIdSurface,
            contentColor = onBoardIdTextPrimary,
        ),
    ) {
        // The icon has no description of its own, so the label is not read twice. At 22dp inside
        // the 44dp button it leaves 11dp of margin on each side.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
        )
    }
}
