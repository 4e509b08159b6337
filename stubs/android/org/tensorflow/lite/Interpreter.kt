// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter running the edge (document corner) model.
package org.tensorflow.lite

import java.nio.ByteBuffer
import kotlin.math.ln
import kotlin.math.sqrt

/**
 * Takes an image tensor [1][height][width][3] (RGB, 0-255) and fills corner heatmaps [1][rows][cols][4] (logits,
 * corners top-left, top-right, bottom-left, bottom-right) as the model does: the document is the largest region
 * that stands out from the colour of the image border, each corner its extreme point, and each heatmap puts its
 * weight on the two grid rows and columns around the corner, so that its expected position is the corner itself.
 */
class Interpreter(model: ByteBuffer, options: Options) {
    class Options {
        fun setNumThreads(numThreads: Int) = this
    }

    @Suppress("UNCHECKED_CAST")
    fun run(input: Any, output: Any) {
        val image = (input as Array<Array<Array<FloatArray>>>)[0]
        val heatmaps = (output as Array<Array<Array<FloatArray>>>)[0]
        val h = image.size
        val w = image[0].size
        val border = (0 until w).flatMap { listOf(image[0][it], image[h - 1][it]) } +
            (0 until h).flatMap { listOf(image[it][0], image[it][w - 1]) }
        val background = FloatArray(3) { c -> border.map { it[c] }.sorted()[border.size / 2] }
        val mask = BooleanArray(w * h) { i ->
            val px = image[i / w][i % w]
            sqrt((0..2).sumOf { c -> ((px[c] - background[c]) * (px[c] - background[c])).toDouble() }) > 40
        }
        val document = largestRegion(w, h, mask)
        val rows = heatmaps.size
        val cols = heatmaps[0].size
        for (k in 0 until 4) {
            // Extreme points: min(x+y), max(x-y), max(y-x), max(x+y)
            val corner = document.takeIf { it.size >= w * h / 20 }?.maxByOrNull { i ->
                val x = i % w
                val y = i / w
                when (k) { 0 -> -(x + y); 1 -> x - y; 2 -> y - x; else -> x + y }
            }
            val px = weights(cols, corner?.let { (it % w + 0.5f) / w * 2 - 1 })
            val py = weights(rows, corner?.let { (it / w + 0.5f) / h * 2 - 1 })
            for (i in 0 until rows) for (j in 0 until cols) heatmaps[i][j][k] = ln(px[j] * py[i] + 1e-9f)
        }
    }

    /** Weights over [n] cells centred at -1+(2i+1)/n whose mean is [target] (-1..1); even weights when null. */
    private fun weights(n: Int, target: Float?): FloatArray {
        if (target == null) return FloatArray(n) { 1f / n }
        val position = ((target + 1) / 2 * n - 0.5f).coerceIn(0f, n - 1f)
        val low = position.toInt().coerceAtMost(n - 2)
        return FloatArray(n).also {
            it[low] = 1 - (position - low)
            it[low + 1] = position - low
        }
    }

    private fun largestRegion(w: Int, h: Int, mask: BooleanArray): List<Int> {
        val seen = BooleanArray(w * h)
        var best = emptyList<Int>()
        for (start in mask.indices) {
            if (!mask[start] || seen[start]) continue
            val region = ArrayList<Int>()
            region += start
            seen[start] = true
            var head = 0
            while (head < region.size) {
                val i = region[head++]
                for (next in intArrayOf(if (i % w > 0) i - 1 else -1, if (i % w < w - 1) i + 1 else -1, i - w, i + w)) {
                    if (next in mask.indices && mask[next] && !seen[next]) {
                        seen[next] = true
                        region += next
                    }
                }
            }
            if (region.size > best.size) best = region
        }
        return best
    }
}
