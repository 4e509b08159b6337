// Stand-in for CameraX's androidx.camera.core.Preview: hands each camera frame to the surface provider (a PreviewView).
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    @Volatile
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this
        fun build() = Preview()
    }
}
