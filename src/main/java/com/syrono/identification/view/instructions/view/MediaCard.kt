/*
 * Wraps caller content in a two-layer framed card: an outer rounded surface in theme colours with
 * a 1dp border, holding a white rounded inner surface with a 2dp border that centres the content.
 * The card's size comes from the caller's modifier, optionally constrained by an aspect ratio or a
 * fixed height.
 */
package com.syrono.identification.view.instructions.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdSurface

@Composable
fun MediaCard(
    modifier: Modifier = Modifier,
    fixedHeight: Dp? = null,
    aspectRatio: Float? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // An aspect ratio takes precedence over a fixed height.
    val sized = when {
        // For example, a ratio of 1.5f at 300dp width gives a height of 200dp; Compose rejects a
        // ratio that is not above zero.
        aspectRatio != null -> modifier.aspectRatio(aspectRatio)
        // Applies only when no ratio is given; with neither value, the size depends entirely on
        // the caller's modifier.
        fixedHeight != null -> modifier.height(fixedHeight)
        else -> modifier
    }

    Surface(
        modifier = sized,
        shape = RoundedCornerShape(20.dp),
        color = onBoardIdSurface,
        border = BorderStroke(1.dp, onBoardIdBorder)
    ) {
        // The 24dp padding sits inside the outer border, so the inner card is inset 24dp on every
        // side and fills the rest.
        Box(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(12.dp),
                color = Color.White,
                border = BorderStroke(2.dp, onBoardIdBorder)
            ) {
                // The content is centred inside the inner surface rather than top-start aligned
                // like the padding box.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    content()
                }
            }
        }
    }
}
