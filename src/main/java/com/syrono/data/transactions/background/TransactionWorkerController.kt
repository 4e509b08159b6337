/*
 * Schedules background identity submission with WorkManager. It reads the stored identity
 * documents, creates one upload job per document, and chains a single submission job after them
 * under one unique work name. Every job needs a connected network and retries with a linear
 * backoff. Every job also carries the environment name so the worker can set itself up in a fresh
 * process.
 */
package com.syrono.data.transactions.background

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.syrono.data.transactions.background.workers.SubmitIdentificationWorker
import com.syrono.data.transactions.background.workers.UploadDocumentWorker
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.model.Environment

import java.util.concurrent.TimeUnit

internal class TransactionWorkerController(
    private val appContext: Context,
    private val transactionsLocalDataSource: TransactionsLocalDataSource,
    private val environment: Environment
) {

    private var internetConstraint: Constraints

    init {
        internetConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    /**
     * Calling this again while the named chain is still pending or running does nothing, because
     * of ExistingWorkPolicy.KEEP, while a finished chain is replaced by the new one.
     */
    fun startProcessToSubmitIdentificationAsync() {
        val identityDocuments = transactionsLocalDataSource.getIdentityDocuments()
        // The document's local path, id, picture type and id type go into the job input, so each
        // upload worker handles exactly one document.
        val uploadDocumentRequests = identityDocuments.map {
            // Runs expedited while quota allows and otherwise as ordinary work. With a LINEAR
            // backoff of 10000 ms, retries wait about 10 s, then 20 s, then 30 s.
            OneTimeWorkRequest.Builder(UploadDocumentWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(internetConstraint)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    "IMAGE_URI_KEY" to it.localPath,
                    "DOCUMENT_ID_KEY" to it.documentId,
                    "PICTURE_TYPE_KEY" to it.documentType,
                    "ID_TYPE_KEY" to it.idType,
                    "ENVIRONMENT_KEY" to environment.name
                ))
                .build()
        }

        // All uploads run first; the submission only starts once they have finished
        WorkManager.getInstance(appContext)
            .beginUniqueWork("SUBMIT_IDENTIFICATION_WORK", ExistingWorkPolicy.KEEP, uploadDocumentRequests)
            .then(OneTimeWorkRequest.Builder(SubmitIdentificationWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(internetConstraint)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("ENVIRONMENT_KEY" to environment.name))
                .build()
            ).enqueue()
    }
}
