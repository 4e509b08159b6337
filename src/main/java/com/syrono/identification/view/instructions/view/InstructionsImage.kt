/*
 * Displays an in-memory Bitmap inside Compose by hosting a classic ImageView through AndroidView
 * and handing the bitmap to Glide. The view is created once in the factory, and each update call
 * starts a Glide load into that same view with a cross-fade.
 */
package com.syrono.identification.view.instructions.view

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions

@Composable
fun InstructionsImage(
    bitmap: Bitmap,
    modifier: Modifier = Modifier
) {
    // Glide.with(imageView) ties the request to the view's lifecycle, and a new into() on the same
    // view replaces the earlier request.
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                // FIT_CENTER scales the whole bitmap to fit inside the view, keeping its aspect
                // ratio, so nothing is cropped.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
        modifier = modifier.fillMaxSize(),
        update = { imageView ->
            Glide.with(imageView)
                .asBitmap()
                .load(bitmap)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView)
        }
    )
}
