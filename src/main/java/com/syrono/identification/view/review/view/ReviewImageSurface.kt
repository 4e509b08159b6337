/*
 * Draws the reviewed picture with the V1 or V2 surface, chosen by currentUiVersion. Only V1 is
 * passed the validity flag and the content padding.
 */
package com.syrono.identification.view.review.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrono.identification.data.Picture
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.review.view.v1.ReviewImageSurfaceV1
import com.syrono.identification.view.review.view.v2.ReviewImageSurfaceV2
import com.syrono.model.UiVersion

@Composable
fun ReviewImageSurface(
    modifier: Modifier = Modifier,
    picture: Picture,
    isValid: Boolean,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    when (currentUiVersion) {
        UiVersion.V1 -> {
            ReviewImageSurfaceV1(
                modifier = modifier,
                picture = picture,
                isValid = isValid,
                contentPadding = contentPadding,
            )
        }

        // V2 receives only modifier and picture, so under V2 isValid and contentPadding have no
        // effect on what is drawn.
        UiVersion.V2 -> {
            ReviewImageSurfaceV2(
                modifier = modifier,
                picture = picture,
            )
        }
    }
}
