/*
 * Shows the review sheet's action buttons, with their roles set by whether the picture passed
 * validation. A valid picture gets a filled continue button over a borderless retake button; an
 * invalid one gets a filled retake button and, only when allowed, a borderless continue button
 * with a warning icon. onContinue receives true only on that invalid path. No container is
 * emitted, so the caller's layout arranges the buttons.
 */
package com.syrono.identification.view.review.view.v1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButton
import com.syrono.library.R

/**
 * enableContinueInvalidPicture is read only when isValidPicture is false; with a valid picture it
 * has no effect.
 */
@Composable
fun ReviewBottomSheetActionsV1(
    isValidPicture: Boolean,
    enableContinueInvalidPicture: Boolean,
    onContinue: (Boolean) -> Unit,
    onRetake: () -> Unit,
) {
    if (isValidPicture) {
        // Passing false tells the caller this continue follows a picture that passed validation.
        Button(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            onClick = { onContinue(false) },
            shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            Text(text = stringResource(R.string.next))
        }
        // A zero-width transparent border makes the outlined button look like a text button,
        // leaving the filled one as the only emphasized action.
        OutlinedButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            onClick = onRetake,
            border = BorderStroke(
                width = 0.dp,
                color = Color.Transparent
            )
        ) {
            Text(text = stringResource(R.string.retake), color = MaterialTheme.colorScheme.primary)
        }
    } else {
        // With a failed picture, retake takes the filled primary slot.
        Button(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            onClick = onRetake,
            shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            Text(text = stringResource(R.string.retake))
        }
        if (enableContinueInvalidPicture) {
            // Passing true marks that the user chose to go on despite the failed checks.
            OutlinedButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                onClick = { onContinue(true) },
                border = BorderStroke(
                    width = 0.dp,
                    color = Color.Transparent
                )
            ) {
                // The tint follows the button's content color, so the icon matches the label
                // beside it.
                Icon(imageVector = Icons.Rounded.Warning, contentDescription = Icons.Rounded.Warning.toString(), modifier = Modifier, tint = LocalContentColor.current)

                Spacer(Modifier.width(8.dp))

                Text(text = stringResource(R.string.next), color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
