// Stand-in for CameraX's androidx.camera.core.AspectRatio (the ratio a use case asks of the camera).
package androidx.camera.core

object AspectRatio {
    const val RATIO_4_3 = 0
}
