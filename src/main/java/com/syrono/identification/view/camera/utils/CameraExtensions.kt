/*
 * Wraps CameraX for suspend-based provider lookup, photo capture with post-processing, and writing
 * bitmaps or raw bytes to temporary files. takePicture saves a JPEG to a temp file on the caller's
 * executor, then runs processCapturedImage on the IO dispatcher and delivers the file on the main
 * thread. Processing undoes the EXIF rotation, crops most picture types to 4:3, re-encodes the
 * image and copies EXIF data onto the result. When processing fails, the unmodified capture is
 * still delivered. Image analysis shares one lazily created background thread.
 */
package com.syrono.identification.view.camera.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.syrono.component.ErrorLogger
import com.syrono.identification.view.utils.ExifHelper
import com.syrono.model.PictureType
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A single thread processes analysis frames one at a time, and as a daemon it does not keep the
 * process alive.
 */
val analysisExecutor: Executor by lazy {
    Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "ImageAnalysis").apply { isDaemon = true }
    }
}

val Context.executor: Executor
    get() = ContextCompat.getMainExecutor(this)

suspend fun Context.getCameraProvider(): ProcessCameraProvider {
    return suspendCancellableCoroutine { continuation ->
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the future completes, and resumes the
        // coroutine with the provider or its failure.
        providerFuture.addListener({
            try {
                continuation.resume(providerFuture.get())
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }, executor)
        // If the coroutine is cancelled after the provider is ready, all use cases bound to that
        // shared provider are unbound.
        continuation.invokeOnCancellation {
            try {
                if (providerFuture.isDone) {
                    providerFuture.get()?.unbindAll()
                }
            } catch (_: Exception) {
                // Discard exceptions thrown while releasing the provider.
            }
        }
    }
}

internal fun ImageCapture.takePicture(
    executor: Executor,
    pictureType: PictureType,
    errorLogger: ErrorLogger,
    onSuccess: (File) -> Unit,
    onError: (Exception) -> Unit
) {
    // Create the output file.
    val file = try {
        // When the temp file cannot be created, the failure is reported through onError and no
        // capture starts.
        File.createTempFile("image", ".jpg")
    } catch (e: Exception) {
        errorLogger.logException(this::class.java.simpleName, e)
        onError.invoke(e)
        return
    }
    val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
    // CameraX invokes both callbacks on the executor passed in, not necessarily the main thread.
    this.takePicture(outputFileOptions, executor, object : ImageCapture.OnImageSavedCallback {
        @SuppressLint("RestrictedApi")
        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            // Processes the saved photo and passes the result to onSuccess on the main thread;
            // if anything fails, the error is logged and the original photo is passed instead.
            CoroutineScope(Dispatchers.IO).launch {
                // processCapturedImage already returns the original file on its own failures, so
                // this branch logs anything else thrown in the block and still hands back the
                // original file.
                try {
                    val processed = processCapturedImage(file, pictureType, errorLogger)
                    withContext(Dispatchers.Main) { onSuccess(processed) }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        errorLogger.logException(this.javaClass.simpleName, e)
                        onSuccess(file)
                    }
                }
            }
        }
        override fun onError(ex: ImageCaptureException) {
            errorLogger.logException("", ex)
            onError.invoke(ex)
        }
    })
}

internal suspend fun processCapturedImage(
    originalFile: File,
    pictureType: PictureType,
    errorLogger: ErrorLogger
): File = withContext(Dispatchers.IO) {
    try {
        val oldExifData = ExifHelper.createExifFromFile(originalFile)
        val bitmap = BitmapFactory.decodeFile(originalFile.path)
        // A missing EXIF block means no rotation is applied.
        val rotationDegrees: Int = if (oldExifData == null) 0 else
            ExifHelper.getRotationDegrees(oldExifData)

        // Only types other than SELFIE and LIVENESS are cropped after rotation, so selfie and
        // liveness images keep their full rotated frame.
        val bitmap4by3 = if ((pictureType != PictureType.SELFIE) &&
                             (pictureType != PictureType.LIVENESS)) {
            cropTo4By3(rotateBitmap(bitmap, rotationDegrees.toFloat()))
        } else {
            rotateBitmap(bitmap, rotationDegrees.toFloat())
        }

        // The re-encoded image (JPEG quality 90) goes to a separate file first and is then copied
        // over the original. The returned path is therefore always the file the caller created.
        val bitmap4by3File = File.createTempFile("processed", ".jpg")
        FileOutputStream(bitmap4by3File).use { outputStream ->
            bitmap4by3.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
        }

        // EXIF is copied with the new bitmap's dimensions because rotation and cropping change the
        // width and height.
        oldExifData?.let { oldData ->
            ExifHelper.createExifFromFile(bitmap4by3File)?.let { newData ->
                ExifHelper.copyExifData(oldData, newData, bitmap4by3.width, bitmap4by3.height)
            }
        }

        bitmap4by3File.copyTo(originalFile, overwrite = true)
        bitmap4by3File.delete()
        originalFile
    } catch (e: Exception) {
        errorLogger.logException("processCapturedImage", e)
        originalFile
    }
}

internal suspend fun Bitmap.store(errorLogger: ErrorLogger?): File = withContext(Dispatchers.IO) {
    try {
        // If the temp file cannot be created, the bitmap is written to /dev/null and that File is
        // returned.
        File.createTempFile("image", ".jpg")
    } catch (t: Throwable) {
        errorLogger?.logException(this::class.java.simpleName, t)
        null
    } ?: File("/dev/null")
}.apply {
    FileOutputStream(this).use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
}

/**
 * Keeps the full width and cuts a vertically centred strip. For 3000x4000: 3000/4*3 = 2250 rows,
 * yOffset = (4000-2250)/2 = 875. The integer division truncates first, so width 1001 gives 750
 * rows. An image shorter than the computed height makes createBitmap throw.
 */
fun cropTo4By3(bitmap: Bitmap): Bitmap {
    val width = bitmap.width
    val height = (width / 4 * 3).toFloat()
    val yOffset = ((bitmap.height - height) / 2).toInt()
    return Bitmap.createBitmap(bitmap, 0, yOffset, width, height.toInt())
}

fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // A 90 or 270 degree rotation swaps width and height. filter=true smooths the resampled
    // pixels.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

internal suspend fun ByteArray.store(errorLogger: ErrorLogger): File = withContext(Dispatchers.IO) {
    try {
        // The extension follows the first two bytes: FF D8 gives .jpg, anything else .jp2.
        File.createTempFile("image", if (this@store.isJpeg()) ".jpg" else ".jp2")
    } catch (t: Throwable) {
        errorLogger.logException("ByteArrayStore", t)
        null
    } ?: File("/dev/null")
}.apply {
    try {
        FileOutputStream(this).use { fos ->
            fos.write(this@store)
            fos.flush()
        }
        errorLogger.logMessage("ByteArrayStore",
            "Image stored at: ${absolutePath}, size: ${length()} bytes")
        // The check runs after writing and logging. Any failure is logged here and rethrown to the
        // caller.
        if (!exists() || length() == 0L) {
            throw IllegalStateException("Stored image file is empty or missing")
        }
    } catch (e: Exception) {
        errorLogger.logException("ByteArrayStore", e)
        throw e
    }
}

// Helper function to check the JPEG start-of-image signature
private fun ByteArray.isJpeg(): Boolean {
    // The size check keeps short arrays from indexing out of bounds, so an empty array counts as
    // not JPEG.
    return size >= 2 && this[0] == 0xFF.toByte() && this[1] == 0xD8.toByte()
}
