package com.syrono.data.transactions.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.syrono.data.transactions.exceptions.TransactionsRemoteException

class UploadDocumentWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : BaseWorker(appContext, workerParams) {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result {
        val imageUriKey = inputData.getString("IMAGE_URI_KEY")
            ?: run {
                errorLoggerSafe.logException(
                    tag = "Error uploading document in the background. End of process",
                    e = IllegalArgumentException("imageUriKey null")
                )
                sendErrorNotification()
                clearContext()
                transactionsLocalDataSourceSafe.clearData()
                return Result.failure()
            }
        val documentIdKey = inputData.getString("DOCUMENT_ID_KEY")
            ?: run {
                errorLoggerSafe.logException(
                    tag = "Error uploading document in the background. End of process",
                    e = IllegalArgumentException("documentIdKey null")
                )
                sendErrorNotification()
                clearContext()
                transactionsLocalDataSourceSafe.clearData()
                return Result.failure()
            }
        val pictureTypeKey = inputData.getString("PICTURE_TYPE_KEY")
            ?: run {
                errorLoggerSafe.logException(
                    tag = "Error uploading document in the background. End of process",
                    e = IllegalArgumentException("pictureTypeKey null")
                )
                sendErrorNotification()
                clearContext()
                transactionsLocalDataSourceSafe.clearData()
                return Result.failure()
            }
        val idTypeKey = inputData.getString("ID_TYPE_KEY")
            ?: run {
                errorLoggerSafe.logException(
                    tag = "Error uploading document in the background. End of process",
                    e = IllegalArgumentException("idTypeKey null")
                )
                sendErrorNotification()
                clearContext()
                transactionsLocalDataSourceSafe.clearData()
                return Result.failure()
            }
        return try {
            val startTime = System.nanoTime()
            transactionsRemoteDataSourceSafe.uploadFile(imageUriKey).apply uploadResponse@{
                val endTime = System.nanoTime()
                val durationInSeconds = (endTime - startTime).toFloat() / 1_000_000_000
                transactionsLocalDataSourceSafe.getIdentityDocument(
                    documentId = documentIdKey
                ).apply {
                    transactionsLocalDataSourceSafe.updateDocument(
                        updatedDocument = copy(url = this@uploadResponse.url),
                        documentId = requireNotNull(documentId),
                        identityId = requireNotNull(identityId)
                    )
                }
                trackSuccessfulEvent(
                    event = "Picture: submitted",
                    params = mutableMapOf(
                        "picture_type" to pictureTypeKey,
                        "document_type" to idTypeKey,
                        "upload_time_in_seconds" to durationInSeconds.toString(),
                    )
                )
            }
            Result.success()
        } catch (e: TransactionsRemoteException) {
            errorLoggerSafe.logException(
                tag = "Error uploading document in the background. Enqueued to retry process.",
                e = e
            )
            trackErrorEvent(
                "Picture: submitted",
                e.message.orEmpty(),
                mutableMapOf(
                    "picture_type" to pictureTypeKey,
                    "document_type" to idTypeKey,
                )
            )
            Result.retry()
        } catch (e: Exception) {
            errorLoggerSafe.logException(
                tag = "Error uploading document in the background. End of process",
                e = e
            )
            sendErrorNotification()
            clearContext()
            transactionsLocalDataSourceSafe.clearData()
            Result.failure()
        }
    }

    companion object
}
