/*
 * Displays a captured picture loaded from its file and lets the user pinch to zoom, pan and
 * double-tap to reset. Selfie and liveness shots get a circular, mirrored frame; all other picture
 * types get a rounded 4:3 card. Both frames share one scale and one offset state. The gesture
 * handlers write that state, and graphicsLayer reads it at draw time. A small zoom badge fades in
 * whenever the scale is at or very near 1.
 */
package com.syrono.identification.view.review.view.v2

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ZoomIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.syrono.identification.data.Picture
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.model.PictureType

@Composable
fun ReviewImageSurfaceV2(
    modifier: Modifier = Modifier,
    picture: Picture,
) {
    val context = LocalContext.current
    // When the picture has no file, imageUri is null and the image request is built with null
    // data.
    val imageUri = picture.file?.let(Uri::fromFile)

    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(imageUri)
            .crossfade(true)
            .build()
    )

    // Only these two picture types get the circular mirrored frame; every other type, including
    // any added later, falls to the rectangular card.
    val isSelfieOrLiveness = picture.pictureType == PictureType.SELFIE || picture.pictureType == PictureType.LIVENESS

    // These remember calls have no key, so the zoom and pan carry over if the same call site
    // recomposes with a different picture.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }

    // This one modifier chain is built here and attached to whichever Image is shown. The Unit key
    // keeps each gesture coroutine alive across recompositions, and the handlers read the state
    // holders directly, so they always see current values.
    val transformGestures = Modifier
        .pointerInput(Unit) {
            detectTransformGestures { _, pan, zoom, _ ->
                val newScale = (scale.floatValue * zoom).coerceIn(1f, 4f)
                scale.floatValue = newScale

                // Pan deltas build up only while zoomed in. Once the scale falls back to 1, the
                // image snaps back to center.
                offset.value = if (newScale > 1f) {
                    offset.value + pan
                } else {
                    Offset.Zero
                }
            }
        }
        .pointerInput(Unit) {
            // Tap detection sits in a separate pointerInput from the transform detector, so
            // double-tap works alongside pinching and resets both the scale and the offset.
            detectTapGestures(
                onDoubleTap = {
                    scale.floatValue = 1f
                    offset.value = Offset.Zero
                }
            )
        }

    // The test tag joins idType and pictureType, so UI tests can find the surface for one specific
    // capture.
    Box(
        modifier = modifier
            .testTag("ReviewPictureScreen ${picture.idType} ${picture.pictureType}"),
        contentAlignment = Alignment.Center,
    ) {
        if (isSelfieOrLiveness) {
            Image(
                painter = painter,
                contentDescription = "Captured selfie. Pinch to zoom, double-tap to reset.",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .border(
                        width = 3.dp,
                        color = onBoardIdBorder,
                        shape = CircleShape
                    )
                    .graphicsLayer {
                        // Selfies are shown mirrored, so the horizontal pan is mirrored too
                        scaleX = -scale.floatValue
                        scaleY = scale.floatValue
                        translationX = -offset.value.x
                        translationY = offset.value.y
                    }
                    .then(transformGestures),
                contentScale = ContentScale.Crop
            )
        } else {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = onBoardIdBackground,
                border = BorderStroke(2.dp, onBoardIdBorder)
            ) {
                Image(
                    painter = painter,
                    contentDescription = "Captured ID image. Pinch to zoom, double-tap to reset.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(4f / 3f)
                        .clip(RoundedCornerShape(12.dp))
                        .graphicsLayer {
                            // Scale and translation are applied unmirrored here, so the image
                            // moves in the same direction as the finger.
                            scaleX = scale.floatValue
                            scaleY = scale.floatValue
                            translationX = offset.value.x
                            translationY = offset.value.y
                        }
                        .then(transformGestures),
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        // The badge hides as soon as the scale rises above 1.01. A tiny zoom such as 1.005 still
        // counts as not zoomed and keeps the badge visible.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(10.dp),
            visible = (scale.floatValue <= 1.01f),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Round translucent badge with a zoom icon.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = Color.Black.copy(alpha = 0.55f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon's description is null because both images already say in their own
                // descriptions that pinch-to-zoom is available.
                Icon(
                    imageVector = Icons.Rounded.ZoomIn,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White
                )
            }
        }
    }
}
