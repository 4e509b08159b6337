/*
 * Background job that submits stored verification data to the remote source, authenticating with
 * the locally stored access token, then records a success event with the client guid and notifies
 * the user. Remote failures are logged and tracked, and the work is retried; an invalid-token
 * error first stores a refreshed token so the next attempt can authenticate. Any other exception
 * ends the job: the user is notified, the context and local data are cleared, and the work fails.
 */
package com.syrono.data.transactions.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.syrono.data.transactions.exceptions.TransactionsRemoteException
import com.syrono.model.ErrorType
import kotlin.coroutines.cancellation.CancellationException

internal class SubmitIdentificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseWorker(appContext, workerParams) {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result {
        try {
            getTransactionsLocalDataSourceSafe().getVerificationData().apply {
                getTransactionsRemoteDataSourceSafe().postTransaction(
                    verificationData = this,
                    accessToken = getTransactionsLocalDataSourceSafe().getAccessToken()
                )
                // Runs only after postTransaction returns; if clientGuid is null, requireNotNull
                // throws IllegalArgumentException, which the generic catch below turns into a
                // failure with cleared data even though the post already went through.
                trackSuccessfulEvent(
                    event = "Transaction: submitted",
                    extraParameters = mutableMapOf("guid" to requireNotNull(identity.clientGuid))
                )
                sendSuccessNotification()
            }
            return Result.success()
        } catch (e: TransactionsRemoteException) {
            getErrorLoggerSafe().logException(
                "Error uploading document in the background. Enqueued to retry process.",
                e
            )
            trackErrorEvent(
                "Transaction: submitted",
                e.message.orEmpty()
            )
            return when (e.errorType) {
                ErrorType.INVALID_TOKEN -> {
                    // The refreshed token is saved with the stored token's refresh value copied
                    // over, so later refreshes keep using it; an exception thrown here is not
                    // caught by the other catch clauses of this try.
                    getTransactionsLocalDataSourceSafe().getToken().let { storedToken ->
                        getTransactionsRemoteDataSourceSafe().refreshToken(storedToken).also { refreshedToken ->
                            getTransactionsLocalDataSourceSafe().refreshToken(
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
        } catch (e: CancellationException) {
            // Stopped by the system: WorkManager runs the work again later
            throw e
        } catch (e: Exception) {
            getErrorLoggerSafe().logException(
                "Error uploading document in the background. End of process",
                e
            )
            sendErrorNotification()
            clearContext()
            getTransactionsLocalDataSourceSafe().clearData()
            return Result.failure()
        }
    }
}
