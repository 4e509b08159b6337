// Stand-in for CameraX's androidx.camera.core.ImageProxy (a camera frame handed to ImageAnalysis).
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo

    override fun close()
}
