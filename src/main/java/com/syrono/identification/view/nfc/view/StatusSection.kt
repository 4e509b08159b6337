/*
 * Lays out a status as two centred lines in a full-width column, 4dp apart: a bold 20sp title in
 * the primary text colour above a 14sp subtitle in the secondary colour.
 */
package com.syrono.identification.view.nfc.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdTextPrimary
import com.syrono.identification.ui.theme.onBoardIdTextSecondary

/**
 * Title and subtitle of the current state of the chip reading.
 */
@Composable
fun StatusSection(
    statusTitle: String,
    statusSubtitle: String,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained after the caller's modifier, so the column spans the width it is
    // offered and both lines are centred within that width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = statusTitle,
            color = onBoardIdTextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The subtitle keeps the default font weight, so only the title is bold.
        Text(
            text = statusSubtitle,
            color = onBoardIdTextSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
