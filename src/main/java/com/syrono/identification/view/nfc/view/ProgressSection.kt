/*
 * Shows a rounded 8 dp linear progress bar in the theme colours, with the percentage below it.
 */
package com.syrono.identification.view.nfc.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdTextSecondary

/**
 * Progress bar of the chip reading with its percentage below.
 */
@Composable
fun ProgressSection(
    progress: Float,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // progress is a fraction from 0 to 1, so 0.42 fills 42% of the track.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp)),
            color = onBoardIdPrimaryColor,
            trackColor = onBoardIdBorder
        )
        // toInt truncates, so 0.999 shows 99% and only 1.0 shows 100%; values outside 0 to 1 are
        // printed as they are, so 1.2 shows 120%.
        Text(
            text = "${(progress * 100).toInt()}%",
            color = onBoardIdTextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
