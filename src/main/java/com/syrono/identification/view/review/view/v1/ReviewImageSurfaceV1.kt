/*
 * Shows a captured identity picture for review on a black background, loading it asynchronously
 * from its local file through Coil. The outline colour follows the validity flag: white when
 * valid, light grey otherwise. Selfies are cropped into a mirrored circle, while every other
 * picture type keeps a width-filling frame with rounded corners. The caller's content padding is
 * applied before the black background, so the padded margin is not painted black.
 */
package com.syrono.identification.view.review.view.v1

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.syrono.identification.data.Picture
import com.syrono.model.PictureType

/**
 * The box's semantics replace those of everything inside it, so the images' own "Captured image"
 * descriptions are not exposed and only the box label is.
 */
@Composable
fun ReviewImageSurfaceV1(
    modifier: Modifier = Modifier,
    picture: Picture,
    isValid: Boolean,
    contentPadding: PaddingValues
) {
    val context = LocalContext.current
    // A picture with no file gives a null URI, and that null is passed to the image request
    // unchanged.
    val imageUri = picture.file?.let { file -> Uri.fromFile(file) }
    Box(
        modifier = modifier
            .padding(contentPadding)
            .clearAndSetSemantics {
                // Combines id type and picture type, for example "ReviewPictureScreen <idType>
                // SELFIE", so each picture kind gets its own label.
                contentDescription = "ReviewPictureScreen ${picture.idType} ${picture.pictureType}"
            }
            .background(color = Color.Black)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Determine border color based on validity
        val borderColor = if (isValid) Color.White else Color.LightGray

        // Create an ImageRequest to load the image
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUri)
            .crossfade(true) // Smooth transition when loading
            .build()

        // Use Coil's rememberAsyncImagePainter
        val painter = rememberAsyncImagePainter(model = imageRequest)

        // The selfie is flipped horizontally. Because a circle is symmetric, the clip and outline
        // look the same after the flip. The square comes from the width left after padding.
        if (picture.pictureType == PictureType.SELFIE) {
            // Render the selfie in a circular border
            Image(
                painter = painter,
                contentDescription = "Captured image",
                contentScale = ContentScale.Crop, // Scale the image to fill the circle
                modifier = Modifier
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp)
                    .aspectRatio(1f) // Maintain a square aspect ratio
                    .clip(CircleShape) // Circular shape
                    .border(
                        width = 2.dp,
                        color = borderColor,
                        shape = CircleShape
                    )
                    .scale(scaleX = -1f, scaleY = 1f) // Mirror horizontally
            )
        } else {
            // Padding follows fillMaxWidth, so the 10 dp insets sit inside the full width and the
            // clip and border follow the padded area. With no contentScale given, the image uses
            // the default Fit.
            Image(
                painter = painter,
                contentDescription = "Captured image",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp)
                    .clip(RoundedCornerShape(10.dp)) // Rounded corners for the image
                    .border(
                        width = 2.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(10.dp)
                    )
            )
        }
    }
}
