// Stand-in for CameraX's androidx.camera.core.ImageInfo (metadata of an ImageProxy).
package androidx.camera.core

interface ImageInfo {
    val rotationDegrees: Int
}
