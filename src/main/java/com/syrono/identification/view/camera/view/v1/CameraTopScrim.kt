/*
 * Paints a full-width 110dp band at the top that fades from 70% black to fully transparent. The
 * caller places it through the modifier.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CameraTopScrim(modifier: Modifier = Modifier) {
  // Vertical gradient from dark at the top to transparent.
  val topScrimColor = Color.Black.copy(alpha = 0.7f)
  // verticalGradient spaces the three colors evenly over the band's height, so 25% black falls at
  // its middle, 55dp down.
  val midScrimColor = Color.Black.copy(alpha = 0.25f)
  // Ending on Transparent means the band's bottom edge leaves no visible line.
  val zeroScrimColor = Color.Transparent
  Box(
    modifier = modifier
      .fillMaxWidth()
      .height(110.dp)
      .background(
        Brush.verticalGradient(
          listOf(
            topScrimColor,
            midScrimColor,
            zeroScrimColor,
          ),
        ),
      ),
  )
}
