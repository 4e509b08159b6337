/*
 * Draws the action buttons at the bottom of the review sheet and reports the user's choice to the
 * caller through two callbacks. When canContinue is true, Retake is shown as a low-emphasis text
 * button and Next is the filled primary button, which calls onContinue(false). When canContinue is
 * false, Retake becomes the primary button. If needsConsent is also set, a card appears whose
 * checkbox must be ticked before its button calls onContinue(true). The ticked state lives only
 * inside that card, so callers learn of it solely through the true argument.
 */
package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButton
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSurface
import com.syrono.identification.ui.theme.onBoardIdTextPrimary
import com.syrono.identification.ui.theme.onBoardIdTextSecondary
import com.syrono.library.R

/**
 * needsConsent is read only in the else branch, so it has no effect when canContinue is true. The
 * Boolean given to onContinue is false for a normal continue and true only from the consent card.
 */
@Composable
fun ReviewBottomSheetActionsV2(
    canContinue: Boolean,
    needsConsent: Boolean,
    onContinue: (Boolean) -> Unit,
    onRetake: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This flag decides which action gets the prominent filled button. Example:
        // canContinue=false and needsConsent=false leaves Retake as the only action, with no path
        // to onContinue.
        if (canContinue) {
            // Retake is demoted to plain text above Next, so both options stay available but Next
            // reads as the default.
            TextButton(
                onClick = onRetake,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.retake),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = onBoardIdTextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // The 8.dp gap keeps the text button visually apart from the 56.dp filled button below
            // it.
            Spacer(Modifier.height(8.dp))

            // This is the only place that reports a continue without acknowledgement.
            Button(
                onClick = { onContinue(false) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
                colors = ButtonDefaults.buttonColors(
                    containerColor = onBoardIdPrimaryColor,
                    contentColor = onBoardIdOnPrimaryColor
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.next),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // Styling matches the Next button above, so whichever action is primary looks the same
            // across both states.
            Button(
                onClick = onRetake,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
                colors = ButtonDefaults.buttonColors(
                    containerColor = onBoardIdPrimaryColor,
                    contentColor = onBoardIdOnPrimaryColor
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.retake),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // This block is only reached when continuing is not normally allowed. It offers an
            // explicit override instead of blocking the user.
            if (needsConsent) {
                Spacer(Modifier.height(12.dp))
                ConsentContinueCard(onContinue = onContinue)
            }
        }
    }
}

/**
 * Holds its own acknowledgement state and exposes nothing but the onContinue(true) call.
 */
@Composable
private fun ConsentContinueCard(
    onContinue: (Boolean) -> Unit,
) {
    // Because the state is remembered rather than hoisted, it starts false each time the card
    // enters composition. Leaving and re-showing the card clears a previous tick.
    val acknowledged = remember { mutableStateOf(false) }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = onBoardIdSurface,
        border = BorderStroke(1.dp, onBoardIdBorder)
    ) {
        Column(Modifier.padding(12.dp)) {
            // Making the whole row clickable lets a tap on the label toggle the box too, not only
            // a tap on the small checkbox.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { acknowledged.value = !acknowledged.value }
                    .padding(vertical = 4.dp)
            ) {
                // The row's toggle and this onCheckedChange both write the same state, so the two
                // tap targets cannot disagree.
                Checkbox(
                    checked = acknowledged.value,
                    onCheckedChange = { acknowledged.value = it },
                    colors = CheckboxDefaults.colors(
                        checkedColor = onBoardIdPrimaryColor,
                        uncheckedColor = Color(0xFFD1D5DB)
                    )
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.acknowledge_image_quality_issues),
                    color = onBoardIdTextPrimary,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(end = 8.dp)
                )
            }

            Spacer(Modifier.height(8.dp))

            // The button stays disabled until the box is ticked. Unticking it disables the button
            // again before it can be pressed.
            OutlinedButton(
                onClick = { onContinue(true) },
                enabled = acknowledged.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, onBoardIdBorder),
            ) {
                // The label uses the primary text color once the user has acknowledged, the secondary one otherwise.
                Text(
                    text = stringResource(R.string.continue_anyway),
                    color = if (acknowledged.value) onBoardIdTextPrimary else onBoardIdTextSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
