// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider and the camera device behind it: a camera
// looking at the image files of a folder, the system property `onboardid.camera.dir`. Frames are the folder's images
// in name order, one after another (a single image is a still scene), read anew for every frame; the preview shows
// them, the analyzer gets each as a YUV_420_888 ImageProxy of an upright 3:4 frame (the image centred, its edges
// stretched to fill), and a picture taken is the file of the latest frame.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class ProcessCameraProvider private constructor() {
    private var camera: Thread? = null

    @Synchronized
    fun unbindAll() {
        camera?.interrupt()
        camera = null
    }

    @Synchronized
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, group: UseCaseGroup): Camera {
        unbindAll()
        val capture = group.useCases.filterIsInstance<ImageCapture>()
        camera = thread(isDaemon = true, name = "Camera") {
            try {
                serveFrames(group.useCases.filterIsInstance<Preview>(), group.useCases.filterIsInstance<ImageAnalysis>(), capture)
            } catch (_: InterruptedException) {
            } finally {
                capture.forEach { it.currentFrame = null }
            }
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = unbindAll()
        })
        return Camera(CameraControl())
    }

    private fun serveFrames(previews: List<Preview>, analyses: List<ImageAnalysis>, captures: List<ImageCapture>) {
        var index = 0
        while (!Thread.currentThread().isInterrupted) {
            val files = frameFiles()
            val file = files.getOrNull(index++ % files.size.coerceAtLeast(1))
            val bitmap = file?.let { BitmapFactory.decodeFile(it.path) }
            if (file != null && bitmap != null) {
                captures.forEach { it.currentFrame = file }
                previews.forEach { it.surfaceProvider?.onFrame(bitmap) }
                analyses.forEach { analysis ->
                    analysis.analyzer?.let { (executor, analyzer) ->
                        // Only the latest frame is kept: the next one comes once the analyzer closed this one
                        val closed = CountDownLatch(1)
                        val frame = YuvFrame(bitmap, closed)
                        executor.execute { analyzer.analyze(frame) }
                        closed.await(2, TimeUnit.SECONDS)
                    }
                }
            }
            Thread.sleep(FRAME_INTERVAL_MILLIS)
        }
    }

    /** A frame as cameras hand it to analysis: YUV_420_888, the chroma planes interleaved (NV21 order). */
    private class YuvFrame(bitmap: Bitmap, private val closed: CountDownLatch) : ImageProxy {
        private val w = maxOf(bitmap.width, bitmap.height * 3 / 4) and 1.inv()
        private val h = w * 4 / 3 and 1.inv()
        private val y = ByteBuffer.allocate(w * h)
        private val vu = ByteBuffer.allocate(w * h / 2)

        init {
            val pixels = IntArray(bitmap.width * bitmap.height).also {
                bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            }
            val left = (w - bitmap.width) / 2
            val top = (h - bitmap.height) / 2
            for (row in 0 until h) for (col in 0 until w) {
                val p = pixels[(row - top).coerceIn(0, bitmap.height - 1) * bitmap.width + (col - left).coerceIn(0, bitmap.width - 1)]
                val (r, g, b) = Triple(p shr 16 and 0xFF, p shr 8 and 0xFF, p and 0xFF)
                y.put(row * w + col, (0.299 * r + 0.587 * g + 0.114 * b).toInt().toByte())
                if (row % 2 == 0 && col % 2 == 0) {
                    vu.put(row / 2 * w + col, (128 + 0.5 * r - 0.418688 * g - 0.081312 * b).toInt().toByte())
                    vu.put(row / 2 * w + col + 1, (128 - 0.168736 * r - 0.331264 * g + 0.5 * b).toInt().toByte())
                }
            }
        }

        private fun plane(buffer: ByteBuffer): Image.Plane = object : Image.Plane() {
            override fun getRowStride() = w
            override fun getPixelStride() = if (buffer === y) 1 else 2
            override fun getBuffer() = buffer
        }

        override val image: Image = object : Image() {
            override fun getFormat() = 35 // ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = System.nanoTime()
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Image.Plane> =
                arrayOf(plane(y), plane(vu.duplicate().position(1).slice()), plane(vu.duplicate()))
            override fun close() {}
        }
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun close() = closed.countDown()
    }

    companion object {
        const val FOLDER_PROPERTY = "onboardid.camera.dir"
        private const val FRAME_INTERVAL_MILLIS = 50L
        private val instance by lazy { ProcessCameraProvider() }

        /** The image files the camera looks at, in the order it shows them. */
        internal fun frameFiles(): List<File> = System.getProperty(FOLDER_PROPERTY)?.let { File(it).listFiles() }
            ?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
