/*
 * Draws a full-screen camera overlay: a dark fill with a transparent cutout, outlined in a color
 * that follows the latest frame analysis. The cutout is an oval when isSelfieLike accepts the
 * picture type and a rounded rectangle with corner brackets otherwise. IdMaskScreen asks
 * computeMaskSpec for the geometry, using the canvas size, the picture type, the corner radius as
 * padding and the stroke width. It then picks the border color and paints the background, the
 * cutout and the border in that order. drawCornerBrackets is used only on the rectangle path and
 * draws over the rounded border that precedes it.
 */
package com.syrono.identification.view.camera.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.ui.theme.onBoardIdBackgroundV1
import com.syrono.identification.ui.theme.onBoardIdBackgroundV2
import com.syrono.identification.ui.theme.onBoardIdBorderV2
import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.view.camera.utils.computeMaskSpec
import com.syrono.identification.view.camera.utils.isSelfieLike
import com.syrono.model.PictureType
import com.syrono.model.UiVersion

/**
 * The outline is shown as valid only when the liveness result is valid and, if requireCaptured is
 * set, captured is also true. A null result counts as neither valid nor invalid.
 */
@Composable
internal fun IdMaskScreen(
    modifier: Modifier = Modifier,
    result: FrameAnalysisResult?,
    pictureType: PictureType,
    requireCaptured: Boolean = false,
    captured: Boolean = false,
) {
    val validColor = onBoardIdSuccessColor
    val invalidColor = onBoardIdErrorColor
    // Under V1 the neutral border uses the same color as the background, so an undecided border is
    // not visible against the fill.
    val darkColor = if (currentUiVersion == UiVersion.V2) onBoardIdBackgroundV2 else onBoardIdBackgroundV1
    val borderDarkColor = if (currentUiVersion == UiVersion.V2) onBoardIdBorderV2 else onBoardIdBackgroundV1

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer {
                // BlendMode.Clear only makes a see-through hole when drawing happens in its own
                // offscreen layer. Without this setting, the cutout would not reveal the content
                // beneath the canvas.
                compositingStrategy = CompositingStrategy.Offscreen
            },
    ) {
        val canvasSize = this.size
        val strokeWidth = 3.dp.toPx()
        val cornerRadius = 10.dp.toPx()
        // The corner radius doubles as the padding passed to computeMaskSpec.
        val spec = computeMaskSpec(
            canvasSize = canvasSize,
            pictureType = pictureType,
            paddingPx = cornerRadius,
            lineStrokePx = strokeWidth,
        )

        val livenessValid = result?.analysisResult == AnalysisResult.LIVENESS_ACTION_VALID
        val isBorderValid =
            if (requireCaptured) livenessValid && captured else livenessValid

        // For example, with requireCaptured = true, a LIVENESS_ACTION_VALID result and captured =
        // false, the first branch fails. The second branch also fails because the result is not
        // INVALID, so the border falls back to borderDarkColor.
        val borderColor = when {
            isBorderValid -> validColor
            result?.analysisResult == AnalysisResult.LIVENESS_ACTION_INVALID -> invalidColor
            else -> borderDarkColor
        }

        // Background
        drawRect(color = darkColor, size = canvasSize)

        // The oval border strokes the same bounds as its cutout. The rectangle border strokes the
        // separate borderTopLeft and borderSize bounds.
        if (isSelfieLike(pictureType)) {
            // Oval cutout
            drawOval(
                color = Color.Transparent,
                topLeft = spec.topLeft,
                size = spec.size,
                blendMode = BlendMode.Clear,
            )
            // Oval border
            drawOval(
                color = borderColor,
                topLeft = spec.topLeft,
                size = spec.size,
                style = Stroke(width = strokeWidth),
            )
        } else {
            // Rect cutout
            drawRoundRect(
                color = Color.Transparent,
                topLeft = spec.topLeft,
                size = spec.size,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                blendMode = BlendMode.Clear,
            )
            // Rounded rect border
            drawRoundRect(
                color = borderColor,
                topLeft = spec.borderTopLeft,
                size = spec.borderSize,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                style = Stroke(width = strokeWidth),
            )
            // Corner brackets
            drawCornerBrackets(
                topLeft = spec.borderTopLeft,
                size = spec.borderSize,
                cornerRadius = cornerRadius,
                color = borderColor,
                armLength = 28.dp.toPx(),
                strokeWidth = 4.dp.toPx(),
            )
        }
    }
}

/**
 * Draws eight straight segments, two per corner. Each segment starts cornerRadius away from its
 * corner along an edge and runs armLength further toward the middle of that edge, so the curved
 * corner is left to the rounded border.
 */
private fun DrawScope.drawCornerBrackets(
    topLeft: Offset,
    size: Size,
    cornerRadius: Float,
    color: Color,
    armLength: Float,
    strokeWidth: Float,
) {
    val rect = Rect(topLeft, size)
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom

    // Top-left corner
    drawLine(color, Offset(left, top + cornerRadius), Offset(left, top + cornerRadius + armLength), strokeWidth, StrokeCap.Round)
    // In pixel units, with left = 0, cornerRadius = 10 and armLength = 28, this arm runs from x =
    // 10 to x = 38 along the top edge.
    drawLine(color, Offset(left + cornerRadius, top), Offset(left + cornerRadius + armLength, top), strokeWidth, StrokeCap.Round)

    // Top-right corner
    drawLine(color, Offset(right, top + cornerRadius), Offset(right, top + cornerRadius + armLength), strokeWidth, StrokeCap.Round)
    // On the right and bottom edges the arm length is subtracted, so the arms still point inward
    // from the corner.
    drawLine(color, Offset(right - cornerRadius, top), Offset(right - cornerRadius - armLength, top), strokeWidth, StrokeCap.Round)

    // Bottom-left corner
    drawLine(color, Offset(left, bottom - cornerRadius), Offset(left, bottom - cornerRadius - armLength), strokeWidth, StrokeCap.Round)
    drawLine(color, Offset(left + cornerRadius, bottom), Offset(left + cornerRadius + armLength, bottom), strokeWidth, StrokeCap.Round)

    // Bottom-right corner
    drawLine(color, Offset(right, bottom - cornerRadius), Offset(right, bottom - cornerRadius - armLength), strokeWidth, StrokeCap.Round)
    drawLine(color, Offset(right - cornerRadius, bottom), Offset(right - cornerRadius - armLength, bottom), strokeWidth, StrokeCap.Round)
}
