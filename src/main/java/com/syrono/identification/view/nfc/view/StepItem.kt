/*
 * Draws one scan step as a row: a 20dp state indicator, then the step's label 12dp to its right,
 * both centred vertically. The step's state is read twice, once to pick the indicator and once to
 * style the label, so a new state needs handling in both places. StepBadge supplies the
 * filled-circle indicator that the completed and error states share.
 */
package com.syrono.identification.view.nfc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.ui.theme.onBoardIdTextPrimary
import com.syrono.identification.ui.theme.onBoardIdTextSecondary
import com.syrono.identification.view.nfc.config.ScanStep
import com.syrono.identification.view.nfc.config.ScanStepState

/**
 * One step of the chip reading: its state icon and its label.
 */
@Composable
fun StepItem(
    step: ScanStep,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every indicator is 20dp wide, so the labels line up in a column whatever state each step
        // is in.
        when (step.state) {
            // A pending step shows only an empty 2dp ring in the border colour.
            ScanStepState.PENDING -> Box(
                modifier = Modifier
                    .size(20.dp)
                    .border(width = 2.dp, color = onBoardIdBorder, shape = CircleShape)
            )
            // The spinner's 2dp stroke matches the width of the pending ring's border.
            ScanStepState.IN_PROGRESS -> CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = onBoardIdPrimaryColor,
                strokeWidth = 2.dp
            )
            ScanStepState.COMPLETED -> StepBadge(Icons.Rounded.Check, onBoardIdSuccessColor)
            ScanStepState.ERROR -> StepBadge(Icons.Rounded.Close, onBoardIdErrorColor)
        }
        // Pending labels are muted and failed ones take the error colour. In-progress and
        // completed labels use the primary colour, and only the in-progress label is semibold.
        Text(
            text = step.label,
            color = when (step.state) {
                ScanStepState.PENDING -> onBoardIdTextSecondary
                ScanStepState.ERROR -> onBoardIdErrorColor
                else -> onBoardIdTextPrimary
            },
            fontSize = 14.sp,
            fontWeight = if (step.state == ScanStepState.IN_PROGRESS) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/**
 * A 20dp circle filled with color, with a 14dp white icon centred in it.
 */
@Composable
private fun StepBadge(icon: ImageVector, color: Color) {
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(color = color, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is null because the label next to the badge already names the step.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color.White
        )
    }
}
