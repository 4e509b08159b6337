/*
 * Turns the latest frame analysis, the picture type and the current liveness action into a
 * GuidanceOverlayModel holding the text, colour, mapped box, liveness direction and scanning flag.
 * GuidanceFrameOverlay then draws that model over the camera preview, as an oval for selfie-like
 * captures or as a rounded rectangle for documents. The model is rebuilt on every recomposition
 * from its inputs and keeps no state of its own. Because stringResource reads from the
 * composition, the model builder must be called from composable code.
 */
package com.syrono.identification.view.camera.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.Picture
import com.syrono.identification.data.currentLivenessAction
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.ui.theme.onBoardIdInvalidColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.view.camera.config.v1.GuidanceOverlayModel
import com.syrono.identification.view.camera.utils.DetectionRectMapper
import com.syrono.identification.view.camera.utils.isSelfieLike
import com.syrono.identification.view.camera.view.v1.LivenessDirection
import com.syrono.library.R
import com.syrono.model.PictureType

/**
 * With a null frameAnalysisResult, a non-liveness capture gets no text (unless the camera is
 * already capturing), drawText true and no rect.
 */
@Composable
internal fun rememberGuidanceOverlayModel(
    picture: Picture,
    pictureType: PictureType,
    frameAnalysisResult: FrameAnalysisResult?,
    previewSize: IntSize,
    cameraStatus: CameraStatus
): GuidanceOverlayModel {
    val analysisResult = frameAnalysisResult?.analysisResult
    val detectionResult = frameAnalysisResult?.detectionResult

    val selfieLike = isSelfieLike(pictureType)

    // The current liveness action is matched against each action's description string. An unknown
    // or missing action gives null text.
    val livenessGuidanceText = if (pictureType == PictureType.LIVENESS) {
        when (picture.pictureMetadata.currentLivenessAction) {
            LivenessAction.CENTER_FACE.description -> {
                stringResource(R.string.action_instruction_center_face)
            }

            LivenessAction.TURN_LEFT_FACE.description -> {
                stringResource(R.string.action_instruction_turn_left_face)
            }

            LivenessAction.TURN_RIGHT_FACE.description -> {
                stringResource(R.string.action_instruction_turn_right_face)
            }

            else -> null
        }
    } else {
        null
    }

    // Branch order matters. A LIVENESS capture always shows its action instruction, even when the
    // analysis reports TOO_SMALL or the camera is capturing.
    val guidanceText = when {
        pictureType == PictureType.LIVENESS -> livenessGuidanceText

        analysisResult == AnalysisResult.NOT_FOUND -> {
            if (selfieLike) {
                stringResource(R.string.scanning_face)
            } else {
                stringResource(R.string.scanning_general)
            }
        }

        analysisResult == AnalysisResult.TOO_SMALL -> {
            stringResource(R.string.auto_capture_far)
        }

        // This branch is reached only after the NOT_FOUND and TOO_SMALL checks, so a TOO_SMALL
        // frame during capturing still shows the "far" message. Any case not matched here falls
        // through to livenessGuidanceText, which is null for non-liveness pictures.
        analysisResult == AnalysisResult.FRAME_VALID ||
                cameraStatus in
                listOf(CameraStatus.AUTO_CAPTURING, CameraStatus.MANUAL_CAPTURING) -> {
            stringResource(R.string.hold_steady)
        }

        else -> livenessGuidanceText
    }

    // Non-liveness pictures, and liveness actions other than turning left or right, fall back to
    // CENTER.
    val direction = if (pictureType == PictureType.LIVENESS) {
        when (picture.pictureMetadata.currentLivenessAction) {
            LivenessAction.TURN_LEFT_FACE.description -> {
                LivenessDirection.LEFT
            }

            LivenessAction.TURN_RIGHT_FACE.description -> {
                LivenessDirection.RIGHT
            }

            else -> {
                LivenessDirection.CENTER
            }
        }
    } else {
        LivenessDirection.CENTER
    }

    // The animated dots appear only while nothing has been found on a non-liveness capture.
    val isScanning =
        analysisResult == AnalysisResult.NOT_FOUND &&
                pictureType != PictureType.LIVENESS

    // drawText is false only for the two liveness-action results. A null result still counts as
    // ready.
    val isReadyToCapture =
        analysisResult != AnalysisResult.LIVENESS_ACTION_INVALID &&
                analysisResult != AnalysisResult.LIVENESS_ACTION_VALID

    // Only TOO_SMALL gets the invalid colour. Every other result, including null, uses the success
    // colour.
    val boxColor = if (analysisResult == AnalysisResult.TOO_SMALL) {
        onBoardIdInvalidColor
    } else {
        onBoardIdSuccessColor
    }

    val isTopSnackbarType =
        analysisResult == AnalysisResult.LIVENESS_ACTION_VALID ||
                analysisResult == AnalysisResult.LIVENESS_ACTION_INVALID

    // A box is mapped only when there is a real detection (not null, not NOT_FOUND) that is not a
    // liveness-action result. Otherwise rect is null and nothing is drawn.
    val mappedRect = if (
        analysisResult != null &&
        analysisResult != AnalysisResult.NOT_FOUND &&
        !isTopSnackbarType &&
        detectionResult != null
    ) {
        if (selfieLike) {
            DetectionRectMapper.mapForSelfie(
                previewSize = previewSize,
                detectedRect = detectionResult.detectedRect,
                analyzedImageSize = detectionResult.analyzedImageSize
            )
        } else {
            // The document mapping gets the analyzed image size as its originalImageSize, the same
            // value the selfie mapping uses.
            DetectionRectMapper.mapForDocument(
                previewSize = previewSize,
                detectedRect = detectionResult.detectedRect,
                originalImageSize = detectionResult.analyzedImageSize
            )
        }
    } else {
        null
    }

    return GuidanceOverlayModel(
        text = guidanceText,
        drawText = isReadyToCapture,
        rect = mappedRect,
        rectColor = boxColor,
        livenessDirection = direction,
        isSelfieLike = selfieLike,
        animatedDots = isScanning
    )
}

@Composable
internal fun GuidanceFrameOverlay(
    model: GuidanceOverlayModel,
    modifier: Modifier = Modifier,
) {
    // Returning before the Canvas means a model without a rect draws nothing at all.
    val rect = model.rect ?: return

    Canvas(
        modifier = modifier.fillMaxSize()
    ) {
        // The 3dp selfie width is used only here; the oval branch sets its own 3dp stroke.
        val strokeWidthPx =
            if (model.isSelfieLike) 3.dp.toPx()
            else 5.dp.toPx()

        if (model.isSelfieLike) {
            val ovalStroke = 3.dp.toPx()

            // The oval is narrower and taller than the detection box and shares its centre. For
            // example, a 200×200 box gives a 184×236 oval that reaches 18px above and below the
            // box.
            val ovalWidth = rect.size.width * 0.92f
            val ovalHeight = rect.size.height * 1.18f

            val centerX = rect.topLeft.x + rect.size.width / 2f
            val centerY = rect.topLeft.y + rect.size.height / 2f

            val left = centerX - ovalWidth / 2f
            val top = centerY - ovalHeight / 2f

            drawOval(
                color = model.rectColor,
                topLeft = Offset(left, top),
                size = Size(ovalWidth, ovalHeight),
                style = Stroke(width = ovalStroke)
            )
        } else {
            // Document frames use a fixed 10dp corner radius at any box size.
            val corner = 10.dp.toPx()

            // Inset geometry is computed but the frame is drawn on the unmodified rect
            val insetSize = Size(rect.size.width - strokeWidthPx, rect.size.height - strokeWidthPx)
            val halfStroke = strokeWidthPx / 2f
            val insetTopLeft = Offset(rect.topLeft.x + halfStroke, rect.topLeft.y + halfStroke)

            // The stroke is centred on the rect's edge, so half its width (2.5dp at 5dp) falls
            // outside the mapped box.
            drawRoundRect(
                color = model.rectColor,
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(corner, corner),
                style = Stroke(width = strokeWidthPx)
            )
        }
    }
}
