/*
 * Chooses the capture-screen layout from the global currentUiVersion and passes the same UI state,
 * callbacks and preview hooks to either the V1 or the V2 layout. Each call to this function
 * renders exactly one of the two layouts.
 */
package com.syrono.identification.view.camera.view

import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.camera.config.CapturePictureCallbacks
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.view.v1.CapturePictureScreenLayoutV1
import com.syrono.identification.view.camera.view.v2.CapturePictureScreenLayoutV2
import com.syrono.model.UiVersion

/**
 * currentStep and totalSteps both default to 1, so callers that show a single step can leave them
 * out.
 */
@Composable
fun CapturePictureScreenLayout(
    modifier: Modifier = Modifier,
    uiState: CapturePictureUiState,
    callbacks: CapturePictureCallbacks,
    currentStep: Int = 1,
    totalSteps: Int = 1,
    onPreviewSizeChanged: (IntSize) -> Unit,
    onPreviewViewCreated: (PreviewView) -> Unit
) {
    when (currentUiVersion) {
        // The V1 layout gets no step counters, so currentStep and totalSteps have no effect while
        // V1 is active.
        UiVersion.V1 -> CapturePictureScreenLayoutV1(
            modifier = modifier,
            uiState = uiState,
            callbacks = callbacks,
            onPreviewSizeChanged = onPreviewSizeChanged,
            onPreviewViewCreated = onPreviewViewCreated
        )

        // Only V2 gets the step position, which lets it show progress such as step 2 of 3.
        UiVersion.V2 -> CapturePictureScreenLayoutV2(
            modifier = modifier,
            uiState = uiState,
            callbacks = callbacks,
            currentStep = currentStep,
            totalSteps = totalSteps,
            onPreviewSizeChanged = onPreviewSizeChanged,
            onPreviewViewCreated = onPreviewViewCreated
        )
    }
}
