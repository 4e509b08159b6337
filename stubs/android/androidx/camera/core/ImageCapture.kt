// Stand-in for CameraX's androidx.camera.core.ImageCapture: saves the camera's current frame file as the picture.
package androidx.camera.core

import java.io.File
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {
    /** The image file the bound camera shows now; null while no camera is bound. */
    @Volatile
    internal var currentFrame: File? = null

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val frame = currentFrame
        Thread {
            try {
                frame ?: throw ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a camera", null)
                // The frame file is copied byte for byte, so the picture keeps the frame's own
                // format and metadata, unlike CameraX, which encodes a new JPEG.
                frame.copyTo(options.file, overwrite = true)
                executor.execute { callback.onImageSaved(OutputFileResults(android.net.Uri.fromFile(options.file))) }
            } catch (e: ImageCaptureException) {
                executor.execute { callback.onError(e) }
            } catch (e: Exception) {
                executor.execute { callback.onError(ImageCaptureException(ERROR_FILE_IO, e.message, e)) }
            }
        }.start()
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: android.net.Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /**
     * Both setters ignore their argument here, unlike CameraX.
     */
    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this
        fun setCaptureMode(captureMode: Int) = this
        fun build() = ImageCapture()
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val ERROR_FILE_IO = 1
        const val ERROR_CAMERA_CLOSED = 3
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String?, cause: Throwable?) : Exception(message, cause)
