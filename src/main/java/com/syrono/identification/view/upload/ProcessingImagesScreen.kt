/*
 * Chooses which processing-images layout to draw from the value of currentUiVersion. Only the V2
 * layout gets stepTotal; the V1 layout takes just the modifier.
 */
package com.syrono.identification.view.upload

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.upload.view.v1.ProcessingImagesScreenV1
import com.syrono.identification.view.upload.view.v2.ProcessingImagesScreenV2
import com.syrono.model.UiVersion

@Composable
fun ProcessingImagesScreen(
    stepTotal: Int,
    modifier: Modifier = Modifier,
) {
    when (currentUiVersion) {
        // stepTotal is not used on this branch because ProcessingImagesScreenV1 has no step header
        // to show it.
        UiVersion.V1 -> ProcessingImagesScreenV1(modifier = modifier)
        UiVersion.V2 -> ProcessingImagesScreenV2(
            stepTotal = stepTotal,
            modifier = modifier,
        )
    }
}
