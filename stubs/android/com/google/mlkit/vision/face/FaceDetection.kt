// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetection; faces are found as skin-coloured regions.
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.max
import kotlin.math.min

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = object : FaceDetector {
        override fun process(image: InputImage) = Task { findFaces(image, options) }
    }

    /** A connected region of a cell grid: its cells and bounding box. */
    private class Region(val cells: IntArray, val left: Int, val top: Int, val right: Int, val bottom: Int) {
        val width get() = right - left + 1
        val height get() = bottom - top + 1
        val centerX get() = cells.sumOf { it % GRID_STRIDE }.toFloat() / cells.size
        val centerY get() = cells.sumOf { it / GRID_STRIDE }.toFloat() / cells.size
    }

    private const val GRID_STRIDE = 1 shl 16
    private const val GRID_SIZE = 200

    /**
     * Averages the image into a grid of at most [GRID_SIZE] cells a side, takes the skin-coloured regions that are
     * face-shaped and at least `minFaceSize` of the width, and looks for the eyes as the dark holes in the upper part
     * of each region. Head turns come from where the eyes sit in the region: sideways (Y, positive toward the
     * image's right) and up/down (X, positive upward, eyes at 40% of the height when straight).
     */
    private fun findFaces(image: InputImage, options: FaceDetectorOptions): List<Face> {
        val pixels = image.uprightPixels()
        val scale = max(1, (max(image.width, image.height) + GRID_SIZE - 1) / GRID_SIZE)
        val gw = image.width / scale
        val gh = image.height / scale
        val rgb = Array(3) { FloatArray(gw * gh) }
        for (y in 0 until gh * scale) for (x in 0 until gw * scale) {
            val p = pixels[y * image.width + x]
            val cell = (y / scale) * gw + x / scale
            rgb[0][cell] += (p shr 16 and 0xFF).toFloat() / (scale * scale)
            rgb[1][cell] += (p shr 8 and 0xFF).toFloat() / (scale * scale)
            rgb[2][cell] += (p and 0xFF).toFloat() / (scale * scale)
        }
        val luma = FloatArray(gw * gh) { 0.299f * rgb[0][it] + 0.587f * rgb[1][it] + 0.114f * rgb[2][it] }
        val skin = BooleanArray(gw * gh) {
            val r = rgb[0][it]
            val g = rgb[1][it]
            val b = rgb[2][it]
            r > 95 && g > 40 && b > 20 && max(r, max(g, b)) - min(r, min(g, b)) > 15 && abs(r - g) > 15 && r > g && r > b
        }
        return regions(gw, gh, skin)
            .filter { face ->
                face.width >= max(8f, options.minFaceSize * gw) && face.height.toFloat() / face.width in 0.8f..2.2f &&
                    face.cells.size >= 0.45f * face.width * face.height
            }
            .sortedByDescending { it.cells.size }
            .map { face -> toFace(face, findEyes(face, gw, gh, skin, luma), scale, options) }
    }

    /**
     * The dark holes in the upper part of [face]: cells between face cells of the same row or of the same column
     * (an eye at the edge of a turned face is closed by the face above and below it).
     */
    private fun findEyes(face: Region, gw: Int, gh: Int, skin: BooleanArray, luma: FloatArray): List<Region> {
        val member = BooleanArray(gw * gh)
        face.cells.forEach { member[(it / GRID_STRIDE) * gw + it % GRID_STRIDE] = true }
        val meanLuma = face.cells.map { luma[(it / GRID_STRIDE) * gw + it % GRID_STRIDE] }.average()
        val rows = (face.top..face.bottom).associateWith { y -> (face.left..face.right).filter { member[y * gw + it] } }
        val columns = (face.left..face.right).associateWith { x -> (face.top..face.bottom).filter { member[it * gw + x] } }
        val hole = BooleanArray(gw * gh)
        for (y in face.top + face.height * 15 / 100..face.top + face.height * 60 / 100) {
            for (x in face.left..face.right) {
                val row = rows.getValue(y)
                val column = columns.getValue(x)
                val enclosed = row.isNotEmpty() && x in row.first()..row.last() ||
                    column.isNotEmpty() && y in column.first()..column.last()
                hole[y * gw + x] = enclosed && !skin[y * gw + x] && luma[y * gw + x] < 0.6 * meanLuma
            }
        }
        return regions(gw, gh, hole)
            .filter { it.cells.size >= 3 && it.cells.size <= 0.08f * face.cells.size }
            .sortedByDescending { it.cells.size }
            .let { holes ->
                val pair = holes.take(4).flatMap { a -> holes.take(4).map { b -> a to b } }.firstOrNull { (a, b) ->
                    a.centerX + 0.2f * face.width < b.centerX && abs(a.centerY - b.centerY) < 0.15f * face.height
                }
                pair?.toList() ?: holes.take(1)
            }
    }

    private fun toFace(face: Region, eyes: List<Region>, scale: Int, options: FaceDetectorOptions): Face {
        val box = Rect(face.left * scale, face.top * scale, (face.right + 1) * scale, (face.bottom + 1) * scale)
        val eyeX = eyes.map { it.centerX }.average().toFloat().takeIf { eyes.isNotEmpty() } ?: (face.left + face.right) / 2f
        val eyeY = eyes.map { it.centerY }.average().toFloat().takeIf { eyes.isNotEmpty() } ?: (face.top + 0.4f * face.height)
        val turnY = (eyeX - (face.left + face.right) / 2f) / (face.width / 2f)
        val turnX = (face.top + 0.4f * face.height - eyeY) / (face.height / 2f)
        val landmarks = if (options.landmarkMode != FaceDetectorOptions.LANDMARK_MODE_ALL) emptyList() else
            eyes.sortedByDescending { it.centerX }.mapIndexed { index, eye ->
                // The person's left eye is the one on the image's right.
                val type = if (eyes.size == 2 && index == 1 || eyes.size == 1 && turnY > 0) FaceLandmark.RIGHT_EYE else FaceLandmark.LEFT_EYE
                FaceLandmark(type, PointF((eye.centerX + 0.5f) * scale, (eye.centerY + 0.5f) * scale))
            }
        return Face(box, degrees(turnX), degrees(turnY), landmarks)
    }

    private fun degrees(sine: Float) = Math.toDegrees(asin(sine.coerceIn(-1f, 1f).toDouble())).toFloat()

    /** The 4-connected regions of the cells set in [mask]; cells are coded as y * GRID_STRIDE + x. */
    private fun regions(gw: Int, gh: Int, mask: BooleanArray): List<Region> {
        val seen = BooleanArray(gw * gh)
        val queue = IntArray(gw * gh)
        val found = mutableListOf<Region>()
        for (start in 0 until gw * gh) {
            if (!mask[start] || seen[start]) continue
            var head = 0
            var tail = 0
            queue[tail++] = start
            seen[start] = true
            while (head < tail) {
                val cell = queue[head++]
                val x = cell % gw
                val y = cell / gw
                for (next in intArrayOf(if (x > 0) cell - 1 else -1, if (x < gw - 1) cell + 1 else -1, cell - gw, cell + gw)) {
                    if (next in 0 until gw * gh && mask[next] && !seen[next]) {
                        seen[next] = true
                        queue[tail++] = next
                    }
                }
            }
            val cells = IntArray(tail) { (queue[it] / gw) * GRID_STRIDE + queue[it] % gw }
            found += Region(
                cells, cells.minOf { it % GRID_STRIDE }, cells.minOf { it / GRID_STRIDE },
                cells.maxOf { it % GRID_STRIDE }, cells.maxOf { it / GRID_STRIDE },
            )
        }
        return found
    }
}
