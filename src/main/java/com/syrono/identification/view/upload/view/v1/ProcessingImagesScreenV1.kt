/*
 * Draws a full-screen black waiting view: a white text label stacked above a white spinning
 * progress indicator, centred on the screen. It takes no state or callbacks, so it shows the same
 * content for as long as the caller keeps it composed.
 */
package com.syrono.identification.view.upload.view.v1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.syrono.library.R

@Composable
fun ProcessingImagesScreenV1(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
        ,
        contentAlignment = Alignment.TopStart,
    ) {
        // The Box aligns its children to TopStart, but this Column overrides that with its own
        // Center alignment, so the label and spinner sit mid-screen. Arrangement.Top only packs
        // them together with no gap between them.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.processing_pictures),
                color = Color.White
            )
            CircularProgressIndicator(
                color = Color.White
            )
        }
    }
}
