package com.syrono.data.transactions.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.syrono.data.transactions.exceptions.TransactionsRemoteException
import com.syrono.model.ErrorType

class SubmitIdentificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseWorker(appContext, workerParams) {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result {
        try {
            transactionsLocalDataSourceSafe.getVerificationData().apply {
                transactionsRemoteDataSourceSafe.postTransaction(
                    verificationData = this,
                    token = transactionsLocalDataSourceSafe.getAccessToken()
                )
                trackSuccessfulEvent(
                    event = "Transaction: submitted",
                    params = mutableMapOf("guid" to requireNotNull(identity.clientGuid))
                )
                sendSuccessNotification()
            }
            return Result.success()
        } catch (e: TransactionsRemoteException) {
            errorLoggerSafe.logException(
                "Error uploading document in the background. Enqueued to retry process.",
                e
            )
            trackErrorEvent(
                "Transaction: submitted",
                e.message.orEmpty()
            )
            return when (e.errorType) {
                ErrorType.INVALID_TOKEN -> {
                    transactionsLocalDataSourceSafe.getToken().let { storedToken ->
                        transactionsRemoteDataSourceSafe.refreshToken(storedToken).also { refreshedToken ->
                            transactionsLocalDataSourceSafe.refreshToken(
                                refreshedToken.copy(refresh = storedToken.refresh)
                            )
                        }
                    }
                    Result.retry()
                }
                else -> {
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            errorLoggerSafe.logException(
                "Error uploading document in the background. End of process",
                e
            )
            sendErrorNotification()
            clearContext()
            transactionsLocalDataSourceSafe.clearData()
            return Result.failure()
        }
    }
}
