/*
 * Draws a faint overlay for the front page of a passport while the camera is scanning or in manual
 * capture: a dashed line and two lines of sample MRZ text inside a horizontal band. The band's
 * position is worked out from the layout constraints. It assumes a 4:3 frame inset by MASK_PADDING
 * and centred vertically, then places the band at the frame's bottom edge. Font size is scaled so
 * a 44-character line fits the width.
 */
package com.syrono.identification.view.camera.view.v2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import com.syrono.identification.data.CameraStatus
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.PictureType

@Composable
fun CaptureMrzGuide(
    pictureType: PictureType,
    idType: IdType,
    cameraStatus: CameraStatus,
    modifier: Modifier = Modifier,
) {
    // Draws nothing for any other side or document type.
    if (pictureType != PictureType.FRONT || idType != IdType.PASSPORT) return
    // Any other camera status also hides the guide.
    if (cameraStatus != CameraStatus.SCANNING && cameraStatus != CameraStatus.MANUAL_CAPTURE) return

    val label = stringResource(R.string.capture_mrz_guide)

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxHeightPx = constraints.maxHeight.toFloat()
        // Frame width is the full width minus the inset on both sides, e.g. 400 px at density 1
        // gives 380 px.
        val bbWidth = maxWidthPx - 2f * density.run { MASK_PADDING.toPx() }
        // A 4:3 frame, so 380 px wide gives 285 px tall.
        val nominalHeightPx = bbWidth / 4f * 3f
        val contentHeight = maxHeightPx - nominalHeightPx
        // Half the leftover height sits above the frame, so the frame is centred vertically.
        val verticalMargin = contentHeight / 2f
        // The MRZ band covers the bottom part of the document frame
        val dataBlockPx = nominalHeightPx * 0.19318181f
        // Band top is the frame's bottom edge minus the band height, measured from the top of the
        // container.
        val topMarginDp = density.run { (verticalMargin + nominalHeightPx - dataBlockPx).toDp() }
        val dataBlockDp = density.run { dataBlockPx.toDp() }

        val maxWidthDp = density.run { constraints.maxWidth.toDp() }
        // Divides the usable width by characters per line, then by the width-to-size ratio. For
        // example, 360 dp gives 352/44 = 8, and 8/0.58 ≈ 13.8 sp, clamped to 8–20.
        val fontSize = ((maxWidthDp - 2 * 4.dp) / MRZ_LINE_LENGTH / MRZ_CHAR_WIDTH_RATIO.toFloat())
            .value
            .coerceIn(8f, 20f)

        Box(
            modifier = Modifier
                .padding(top = topMarginDp)
                .fillMaxWidth()
                .height(dataBlockDp)
                .clearAndSetSemantics { contentDescription = label },
            contentAlignment = Alignment.TopStart,
        ) {
            Canvas(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(2.dp),
            ) {
                // Centres the dashed stroke in the 2 dp canvas at the band's top edge.
                val lineY = size.height / 2f
                drawLine(
                    color = MRZ_COLOR,
                    start = Offset(0f, lineY),
                    end = Offset(size.width, lineY),
                    strokeWidth = 1.5.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(8.dp.toPx(), 6.dp.toPx()),
                        0f,
                    ),
                )
            }
            // Line height is 1.15 times the font size, keeping both lines compact inside the band.
            Text(
                text = PASSPORT_MRZ_EXAMPLE,
                modifier = Modifier.align(Alignment.Center),
                color = MRZ_COLOR,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.Center,
                lineHeight = (fontSize * 1.15f).sp,
            )
        }
    }
}

private val MASK_PADDING = 10.dp
private val MRZ_COLOR = Color.White.copy(alpha = 0.22f)

private const val MRZ_LINE_LENGTH = 44
/**
 * Assumed monospace glyph width as a fraction of font size, used in the font-size calculation.
 */
private const val MRZ_CHAR_WIDTH_RATIO = 0.58

private const val PASSPORT_MRZ_EXAMPLE =
    "P<XYZ<HJKM<<<XBQR<<<<<<<<<<<<<<<<<<<<<<<<<<<\n" +
        "B392174A6XYZ8505129M3012316HJ284957C<<<<<<32"
