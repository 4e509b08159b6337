// Stand-in for CameraX's androidx.camera.core.ViewPort (the crop shared by the bound use cases).
package androidx.camera.core

import android.util.Rational

class ViewPort private constructor(val aspectRatio: Rational, val rotation: Int, val scaleType: Int) {
    class Builder(private val aspectRatio: Rational, private val rotation: Int) {
        private var scaleType = FILL_CENTER
        fun setScaleType(scaleType: Int) = apply { this.scaleType = scaleType }
        fun build() = ViewPort(aspectRatio, rotation, scaleType)
    }

    companion object {
        const val FILL_CENTER = 1
    }
}
