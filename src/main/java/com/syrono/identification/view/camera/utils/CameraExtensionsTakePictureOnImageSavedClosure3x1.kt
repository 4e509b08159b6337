package com.syrono.identification.view.camera.utils

import com.syrono.component.ErrorLogger
import com.syrono.model.PictureType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Processes the saved photo and passes the result to onSuccess on the main thread;
// if anything fails, the error is logged and the original photo is passed instead.
internal class CameraExtensionsTakePictureOnImageSavedClosure3x1(
    private val photoFile: File?,
    private val pictureType: PictureType,
    private val errorLogger: ErrorLogger,
    private val onSuccess: (File) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val processed = processCapturedImage(photoFile!!, pictureType, errorLogger)
            withContext(Dispatchers.Main) { onSuccess(processed) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                errorLogger.logException(this.javaClass.simpleName, e)
                onSuccess(photoFile!!)
            }
        }
    }
}
