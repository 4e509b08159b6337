/*
 * Background job that uploads one document image and records the returned URL on the matching
 * locally stored identity document. All four input strings must be present, and a missing one is
 * handled like an unrecoverable error. A remote-source exception leaves local state untouched and
 * asks WorkManager to retry, while any other exception notifies the user, clears the context and
 * local data, and fails the work. The upload time is measured and sent with the success event.
 */
package com.syrono.data.transactions.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.syrono.data.transactions.exceptions.TransactionsRemoteException
import kotlin.coroutines.cancellation.CancellationException

internal class UploadDocumentWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : BaseWorker(appContext, workerParams) {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result {
        // Each of the four inputs goes through the same terminal path when absent: log, error
        // notification, clearContext, clearData, failure; the return inside run exits doWork
        // directly, so the upload is never reached.
        val imageUriKey = inputData.getString("IMAGE_URI_KEY")
            ?: run {
                getErrorLoggerSafe().logException(
                    tag = "Error uploading document in the background. End of process",
                    exception = IllegalArgumentException("imageUriKey null")
                )
                sendErrorNotification()
                clearContext()
                getTransactionsLocalDataSourceSafe().clearData()
                return Result.failure()
            }
        val documentIdKey = inputData.getString("DOCUMENT_ID_KEY")
            ?: run {
                getErrorLoggerSafe().logException(
                    tag = "Error uploading document in the background. End of process",
                    exception = IllegalArgumentException("documentIdKey null")
                )
                sendErrorNotification()
                clearContext()
                getTransactionsLocalDataSourceSafe().clearData()
                return Result.failure()
            }
        val pictureTypeKey = inputData.getString("PICTURE_TYPE_KEY")
            ?: run {
                getErrorLoggerSafe().logException(
                    tag = "Error uploading document in the background. End of process",
                    exception = IllegalArgumentException("pictureTypeKey null")
                )
                sendErrorNotification()
                clearContext()
                getTransactionsLocalDataSourceSafe().clearData()
                return Result.failure()
            }
        val idTypeKey = inputData.getString("ID_TYPE_KEY")
            ?: run {
                getErrorLoggerSafe().logException(
                    tag = "Error uploading document in the background. End of process",
                    exception = IllegalArgumentException("idTypeKey null")
                )
                sendErrorNotification()
                clearContext()
                getTransactionsLocalDataSourceSafe().clearData()
                return Result.failure()
            }
        return try {
            // Timing starts just before uploadFile and stops when its response arrives, so the
            // local document update and event tracking are not counted.
            val startTime = System.nanoTime()
            getTransactionsRemoteDataSourceSafe().uploadFile(imageUriKey).apply uploadResponse@{
                val endTime = System.nanoTime()
                // Nanoseconds to seconds: an elapsed 2_500_000_000 ns becomes 2.5f, which is sent
                // as the string "2.5".
                val durationInSeconds = (endTime - startTime).toFloat() / 1_000_000_000
                getTransactionsLocalDataSourceSafe().getIdentityDocument(
                    documentId = documentIdKey
                ).apply {
                    // Inside this inner apply, this is the identity document, so the label
                    // this@uploadResponse is what picks the URL from the upload response; a null
                    // documentId or identityId makes requireNotNull throw, which lands in the
                    // generic catch and fails the work.
                    getTransactionsLocalDataSourceSafe().updateDocument(
                        identityDocument = copy(documentUrl = this@uploadResponse.url),
                        documentId = requireNotNull(documentId),
                        identityId = requireNotNull(identityId)
                    )
                }
                trackSuccessfulEvent(
                    event = "Picture: submitted",
                    extraParameters = mutableMapOf(
                        "picture_type" to pictureTypeKey,
                        "document_type" to idTypeKey,
                        "upload_time_in_seconds" to durationInSeconds.toString(),
                    )
                )
            }
            Result.success()
        } catch (e: TransactionsRemoteException) {
            getErrorLoggerSafe().logException(
                tag = "Error uploading document in the background. Enqueued to retry process.",
                exception = e
            )
            // The error event carries the same picture and document type keys as the success
            // event, but no duration.
            trackErrorEvent(
                "Picture: submitted",
                e.message.orEmpty(),
                mutableMapOf(
                    "picture_type" to pictureTypeKey,
                    "document_type" to idTypeKey,
                )
            )
            // No cleanup happens on this path, so the stored document data is still there when the
            // retried run loads it by documentIdKey.
            Result.retry()
        } catch (e: CancellationException) {
            // Stopped by the system: WorkManager runs the work again later
            throw e
        } catch (e: Exception) {
            getErrorLoggerSafe().logException(
                tag = "Error uploading document in the background. End of process",
                exception = e
            )
            sendErrorNotification()
            clearContext()
            getTransactionsLocalDataSourceSafe().clearData()
            Result.failure()
        }
    }

    companion object
}
