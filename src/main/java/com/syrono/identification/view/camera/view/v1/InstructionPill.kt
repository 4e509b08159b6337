/*
 * Draws a one-line status label on a pill-shaped surface, optionally followed by animated dots
 * while scanning; callers style it through modifier, colors, padding and minimum height.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.syrono.identification.view.common.rememberAnimatedDots

/**
 * Small status pill: a single line of body text on a dark rounded surface.
 *
 * Renders nothing when [text] is null or blank.
 */
@Composable
fun InstructionPill(
  text: String?,
  /** When true, animated trailing dots are appended to the text. */
  isScanning: Boolean = false,
  modifier: Modifier = Modifier,
  minHeight: Dp = 36.dp,
  padding: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
  containerColor: Color = Color.Black.copy(alpha = 0.55f),
  contentColor: Color = Color.White,
) {
  // Returning before the dots are requested means blank input such as spaces yields no surface at
  // all.
  if (text.isNullOrBlank()) return

  val dots = if (isScanning) rememberAnimatedDots() else ""
  // Compose clamps the 999 dp corner radius to half the shortest side, so both ends stay fully
  // round.
  Surface(
    modifier = modifier.clip(RoundedCornerShape(999.dp)),
    color = containerColor,
    contentColor = contentColor,
    tonalElevation = 0.dp,
    shadowElevation = 0.dp,
  ) {
    // Minimum height is applied outside the padding, so the 36 dp floor includes it.
    Box(
      modifier = Modifier
        .defaultMinSize(minHeight = minHeight)
        .padding(padding),
      contentAlignment = Alignment.Center,
    ) {
      // Ellipsis trims the end of an overlong line, which hides the dots first.
      Text(
        text = text + dots,
        style = MaterialTheme.typography.bodyMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }
  }
}
