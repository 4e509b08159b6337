// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction, FocusMeteringResult, MeteringPoint and
// MeteringPointFactory (focus requests at points of the preview).
package androidx.camera.core

import java.util.concurrent.TimeUnit

class MeteringPoint internal constructor(val x: Float, val y: Float, val size: Float)

open class MeteringPointFactory(private val width: () -> Int, private val height: () -> Int) {
    fun createPoint(x: Float, y: Float) = createPoint(x, y, 0.15f)

    /** A point of the view in pixels, as a share (0..1) of the frame. */
    fun createPoint(x: Float, y: Float, size: Float) =
        MeteringPoint(x / width().coerceAtLeast(1), y / height().coerceAtLeast(1), size)
}

class FocusMeteringAction private constructor(val points: List<MeteringPoint>, val flags: Int, val autoCancelMillis: Long) {
    class Builder(private val point: MeteringPoint, private val flags: Int = FLAG_AF or FLAG_AE or FLAG_AWB) {
        private var autoCancelMillis = 5000L
        /**
         * Unlike CameraX, which rejects durations below 1, this accepts any duration.
         */
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit) = apply { autoCancelMillis = unit.toMillis(duration) }
        fun build() = FocusMeteringAction(listOf(point), flags, autoCancelMillis)
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}

class FocusMeteringResult(val isFocusSuccessful: Boolean)
