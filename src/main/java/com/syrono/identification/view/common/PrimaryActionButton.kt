/*
 * Draws a full-width, flat, 56 dp button with the theme's primary colours and corner radius,
 * holding one bold 16 sp label.
 */
package com.syrono.identification.view.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButton
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor

/**
 * text is the visible label, while contentDescription is the only thing accessibility services
 * read for this button.
 */
@Composable
fun PrimaryActionButton(
    text: String,
    onClick: () -> Unit,
    contentDescription: String,
) {
    // clearAndSetSemantics drops the label's own semantics, so screen readers announce
    // contentDescription instead of the text; it should name the action.
    Button(
        onClick = onClick,
        modifier = Modifier
            .clearAndSetSemantics { this.contentDescription = contentDescription }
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
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
