/*
 * Builds the capture screen entirely from one CapturePictureUiState snapshot, so every
 * recomposition redraws the header, frame layers, helper text and shutter bar from the same state.
 * User actions leave only through callbacks: onCancel from the header close button and
 * onManualCaptureClick from the shutter bar. The preview surface reports its created PreviewView
 * and size changes upward through onPreviewViewCreated and onPreviewSizeChanged. Title text comes
 * from CaptureContentResolverV2, and the layers inside the frame are stacked by explicit zIndex
 * values rather than by declaration order alone.
 */
package com.syrono.identification.view.camera.view.v2

import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.view.camera.config.CapturePictureCallbacks
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.config.v2.CaptureContentResolverV2
import com.syrono.identification.view.camera.view.CameraMaskOverlay
import com.syrono.identification.view.camera.view.CameraPreviewSurface
import com.syrono.identification.view.camera.view.CameraShutterBar
import com.syrono.identification.view.camera.view.GuidanceFrameOverlay
import com.syrono.identification.view.camera.view.rememberGuidanceOverlayModel
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.library.R
import com.syrono.model.PictureType

/**
 * Capture screen in the **frame-centric** layout: header + an aspect-ratio-locked,
 * clipped-to-bounds camera preview frame with scan-line/arrow-guide/mask-overlay positioned
 * *inside* it + [CameraHelperText] + a bottom [CameraShutterBar].
 */
@Composable
fun CapturePictureScreenLayoutV2(
    modifier: Modifier = Modifier,
    uiState: CapturePictureUiState,
    callbacks: CapturePictureCallbacks,
    currentStep: Int = 1,
    totalSteps: Int = 1,
    onPreviewSizeChanged: (IntSize) -> Unit,
    onPreviewViewCreated: (PreviewView) -> Unit,
) {
    val context = LocalContext.current
    // The resolved content is cached under idType and pictureType only, so other uiState changes
    // such as camera status or analysis results reuse it, and it is resolved again only when
    // either key changes.
    val content = remember(uiState.idType, uiState.picture.pictureType) {
        CaptureContentResolverV2.resolve(uiState.idType, uiState.picture.pictureType, context)
    }

    // Modifier order matters: the background is painted at full size before the status and
    // navigation bar insets are applied, so the colour extends under the system bars while the
    // content stays inside them.
    Box(
        modifier = modifier
            .testTag("CapturePictureScreen ${uiState.idType} ${uiState.picture.pictureType}")
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the two capturing statuses count here, and any other status leaves the close
            // button available.
            val isCapturing = uiState.cameraStatus == CameraStatus.AUTO_CAPTURING ||
                uiState.cameraStatus == CameraStatus.MANUAL_CAPTURING
            // The overlay model is built from the same picture, analysis result, preview size and
            // status that the frame layers below receive, so the guidance frame tracks the rest of
            // the screen.
            val guidanceOverlayModel = rememberGuidanceOverlayModel(
                picture = uiState.picture,
                pictureType = uiState.picture.pictureType,
                frameAnalysisResult = uiState.frameAnalysisResult,
                previewSize = uiState.previewSize,
                cameraStatus = uiState.cameraStatus,
            )
            // The step label appears only for multi-step flows, so with the defaults of 1 of 1 the
            // subtitle is null; with currentStep 2 and totalSteps 3 the string is formatted with 2
            // and 3.
            val stepLabel = if (totalSteps > 1) stringResource(R.string.step_n_of_n, currentStep, totalSteps) else null
            UnifiedScreenHeader(
                step = currentStep,
                totalSteps = totalSteps,
                title = content.title,
                subtitle = stepLabel,
                // No close button while a capture is in progress
                leadingAction = if (isCapturing) HeaderLeadingAction.None else {
                    // Closing routes straight to callbacks.onCancel and is reachable only while no
                    // capture is running.
                    HeaderLeadingAction.Close(
                        onClick = callbacks.onCancel,
                        contentDescription = "CaptureScreen close button"
                    )
                },
            )

            // Shares the free height with the helper text below, so the frame sits between them.
            Spacer(modifier = Modifier.weight(1f))

            // Selfie and liveness use a square frame; every other type a 4:3 frame.
            // Both fill the full column width so only the height differs between them.
            val useSquareFrame = uiState.picture.pictureType == PictureType.SELFIE ||
                uiState.picture.pictureType == PictureType.LIVENESS
            // aspectRatio takes width divided by height, so on a 360dp-wide column 4f / 3f gives a
            // 270dp-tall frame, while 1f gives a 360dp-tall frame.
            val frameAspectRatio = if (useSquareFrame) 1f else 4f / 3f
            // clipToBounds keeps the preview and every overlay from drawing past the frame's edges
            // into the header or helper text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(frameAspectRatio)
                    .clipToBounds()
                    .background(onBoardIdBackground)
            ) {
                // The preview sits at zIndex 0, and fillCenter is set only for the square selfie
                // and liveness frames.
                CameraPreviewSurface(
                    onPreviewSizeChanged = onPreviewSizeChanged,
                    onPreviewViewCreated = onPreviewViewCreated,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(0f),
                    fillCenter = useSquareFrame,
                )
                // The mask at zIndex 1 is drawn above the preview and any other layer left at the
                // default level.
                CameraMaskOverlay(
                    uiState = uiState,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                )
                // At zIndex 2 the scan line draws above the mask and the liveness glow.
                CaptureScanLine(
                    pictureType = uiState.picture.pictureType,
                    cameraStatus = uiState.cameraStatus,
                    result = uiState.frameAnalysisResult,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(2f),
                )
                // The liveness action index serves as restartKey, so the key changes each time
                // that index moves to another action.
                CaptureAutoDetectTimer(
                    pictureType = uiState.picture.pictureType,
                    cameraStatus = uiState.cameraStatus,
                    frameAnalysisResult = uiState.frameAnalysisResult,
                    restartKey = uiState.picture.pictureMetadata.indexCurrentLivenessAction,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(3f),
                )
                // At zIndex 4 this is the topmost layer that is given an explicit index.
                CaptureMrzGuide(
                    pictureType = uiState.picture.pictureType,
                    idType = uiState.picture.idType,
                    cameraStatus = uiState.cameraStatus,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(4f),
                )
                // No zIndex is given, so it shares level 0 with the preview; equal levels draw in
                // declaration order, which places it above the preview but below the mask.
                GuidanceFrameOverlay(
                    model = guidanceOverlayModel,
                    modifier = Modifier.fillMaxSize(),
                )
                // Although declared after the guidance overlay, zIndex 1.5 places the glow between
                // the mask and the scan line.
                LivenessAlignGlow(
                    pictureType = uiState.picture.pictureType,
                    cameraStatus = uiState.cameraStatus,
                    pictureMetadata = uiState.picture.pictureMetadata,
                    result = uiState.frameAnalysisResult,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1.5f),
                )
                // The arrow guide and status badge exist only for liveness; both also stay at
                // zIndex 0, drawn after the preview in declaration order.
                if (uiState.picture.pictureType == PictureType.LIVENESS) {
                    LivenessArrowGuide(
                        uiState = uiState,
                        modifier = Modifier.fillMaxSize(),
                    )
                    // The badge gets null while the first action (index 0) runs with nothing
                    // captured yet; otherwise it shows the latest analysis result, which is also
                    // null when frameAnalysisResult is null.
                    LivenessStatusBadge(
                        result = if (
                            uiState.picture.pictureMetadata.indexCurrentLivenessAction == 0 &&
                            !uiState.picture.captured
                        ) {
                            null
                        } else {
                            uiState.frameAnalysisResult?.analysisResult
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 12.dp),
                    )
                }
            }

            // Its weight of 1f equals the spacer's, so leftover height is split evenly: with 350dp
            // free, each takes 175dp and the frame stays centred between header and helper text.
            CameraHelperText(
                uiState = uiState,
                modifier = Modifier.fillMaxWidth().weight(1f),
            )

            // Without a weight the shutter bar takes only its own height and stays pinned as the
            // last row of the column.
            CameraShutterBar(
                cameraStatus = uiState.cameraStatus,
                onManualCaptureClick = callbacks.onManualCaptureClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
