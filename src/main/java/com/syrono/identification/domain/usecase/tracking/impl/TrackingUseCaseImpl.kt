/*
 * Turns identification flow events into transactionsRepository.logEvent calls, each with an event
 * name and a flat String-to-String map. Every event except capture cancel carries document_type.
 * Start and finish events add the lowercased country code and the transaction id only when these
 * are non-null. Continuing past a review takes one of two paths. A liveness picture goes to
 * liveness logging, keyed by algorithm. Any other picture goes to a "Picture capture: finished"
 * event, which includes only the metadata flags that are set. Booleans are written as "true" or
 * "false".
 */
package com.syrono.identification.domain.usecase.tracking.impl

import com.syrono.data.transactions.TransactionsRepository
import com.syrono.identification.data.IdentificationUiState
import com.syrono.identification.data.LivenessAlgorithm
import com.syrono.identification.data.Transaction
import com.syrono.identification.data.currentPicture
import com.syrono.identification.data.currentPictureType
import com.syrono.identification.domain.usecase.tracking.TrackingUseCase
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo

class TrackingUseCaseImpl(private val transactionsRepository: TransactionsRepository): TrackingUseCase {
    /**
     * liveness_enabled is read from the repository's current liveness detail at call time, not
     * from the transaction. An alpha2 of "US" is logged as "us".
     */
    override fun trackIdentificationStarted(idType: IdType, transaction: Transaction) {
        val values = mutableMapOf("document_type" to idType.type,
            "liveness_enabled" to transactionsRepository.getLivenessDetail().isEnabled.toString())
        transaction.idCountry?.let {
            values["country_selected"] = it.alpha2.lowercase()
        }
        transaction.id?.let {
            values["transaction_id"] = it
        }

        transactionsRepository.logEvent("Identification process: started", values)
    }

    /**
     * Continue and cancel share one event name and differ only in action_taken.
     */
    override fun trackContinueInstructions(idType: IdType, pictureType: PictureType) {
        transactionsRepository.logEvent("Instruction page: displayed",
            mapOf("document_type" to idType.type, "picture_type" to pictureType.type,
                "action_taken" to "continue"))
    }

    override fun trackCancelInstructions(idType: IdType, pictureType: PictureType) {
        transactionsRepository.logEvent("Instruction page: displayed",
            mapOf("document_type" to idType.type, "picture_type" to pictureType.type,
                "action_taken" to "cancel"))
    }

    /**
     * Cancel, error and success all log "Identification process: finished" and are told apart by
     * the result value.
     */
    override fun trackIdentificationCancelled(idType: IdType, transaction: Transaction) {
        val values = mutableMapOf("document_type" to idType.type,
            "result" to "cancel")
        transaction.idCountry?.let {
            values["country_selected"] = it.alpha2.lowercase()
        }
        transaction.id?.let {
            values["transaction_id"] = it
        }
        transactionsRepository.logEvent("Identification process: finished", values)
    }

    override fun trackCaptureCanceled() {
        transactionsRepository.logEvent("Picture capture: finished",
            mapOf("action_taken" to "cancel"))
    }

    /**
     * error_message joins errorType and message with ": ", for example "NETWORK: timeout".
     */
    override fun trackIdentificationSubmittedError(idType: IdType, transaction: Transaction, resultInfo: ResultInfo) {
        val values = mutableMapOf("document_type" to idType.type,
            "result" to "error",
            "error_message" to "${resultInfo.errorType}: ${resultInfo.message}")
        transaction.idCountry?.let {
            values["country_selected"] = it.alpha2.lowercase()
        }
        transaction.id?.let {
            values["transaction_id"] = it
        }
        transactionsRepository.logEvent("Identification process: finished", values)
    }

    override fun trackIdentificationSubmittedFinished(idType: IdType, transaction: Transaction) {
        val values = mutableMapOf("document_type" to idType.type,
            "result" to "successful")
        transaction.idCountry?.let {
            values["country_selected"] = it.alpha2.lowercase()
        }
        transaction.id?.let {
            values["transaction_id"] = it
        }
        transactionsRepository.logEvent("Identification process: finished", values)
    }

    /**
     * Only continue checks for a liveness picture. A retake is always logged as a review event,
     * even when the picture is a liveness one.
     */
    override fun trackReviewContinue(uiState: IdentificationUiState, idType: IdType, numberOfTries: Int) {
        if (uiState.currentPictureType() == PictureType.LIVENESS) {
            trackLivenessFinished(uiState, idType)
        } else {
            trackReviewFinished(uiState, idType, numberOfTries,
                "continue")
        }
    }

    override fun trackReviewRetake(uiState: IdentificationUiState, idType: IdType, numberOfTries: Int) {
        trackReviewFinished(uiState, idType, numberOfTries, "retake")
    }

    /**
     * Reads the current picture and type from uiState. Each metadata flag adds a key only when it
     * is non-null, so a missing key means the flag was null. For example, with autoCapture true
     * and every other flag null, the map holds the five base keys plus autocapture "true".
     */
    private fun trackReviewFinished(uiState: IdentificationUiState, idType: IdType, numberOfTries: Int,
                                    actionTaken: String) {
        val imageMetadata = uiState.currentPicture().pictureMetadata
        val values = mutableMapOf("document_type" to idType.type,
            "picture_type" to uiState.currentPictureType().type,
            "capture_type" to "process",
            "attempt_number" to numberOfTries.toString(),
            "action_taken" to actionTaken)

        imageMetadata.autoCapture?.let { values["autocapture"] = it.boolToString() }
        imageMetadata.documentCentered?.let { values["document_centered"] = it.boolToString() }
        imageMetadata.isLightCorrect?.let { values["correct_lighting"] = it.boolToString() }
        imageMetadata.isGlareCorrect?.let { values["no_glare_present"] = it.boolToString() }
        imageMetadata.isBlurCorrect?.let { values["correct_blur"] = it.boolToString() }
        imageMetadata.textMrzReadable?.let { values["text_mrz_readable"] = it.boolToString() }
        imageMetadata.idFaceDetected?.let { values["face_detected_id"] = it.boolToString() }
        imageMetadata.barcodeDetected?.let { values["barcode_detected"] = it.boolToString() }
        imageMetadata.selfieFaceDetected?.let { values["selfie_face_detected"] = it.boolToString() }


        transactionsRepository.logEvent("Picture capture: finished", values)
    }

    private fun trackLivenessFinished(uiState: IdentificationUiState, idType: IdType) {
        val metadata = uiState.currentPicture().pictureMetadata
        // HUAWEI logs one event with is_live and score when present. A null algorithm logs
        // nothing. Any other algorithm is labeled google_algorithm and logs one event per attempt.
        when (metadata.livenessAlgorithm) {
            LivenessAlgorithm.HUAWEI -> {
                val values = mutableMapOf("document_type" to idType.type,
                    "picture_type" to uiState.currentPictureType().type,
                    "capture_type" to "process",
                    "liveness_algorithm" to "huawei_algorithm")

                metadata.isLive?.let { values["is_live"] = it.boolToString() }
                metadata.livenessScore?.let { values["score"] = it.toString() }

                transactionsRepository.logEvent("Liveness: Action finished", values)
            }
            null -> {}
            else -> {
                // A null attempts list logs nothing. The three attempts made by
                // buildLivenessPicture produce three events.
                metadata.livenessActionAttempts?.forEach { livenessAttemptMap ->
                    val values = mutableMapOf("document_type" to idType.type,
                        "picture_type" to uiState.currentPictureType().type,
                        "capture_type" to "process",
                        "liveness_algorithm" to "google_algorithm")

                    // Only the first entry of each attempt map is used. A null result becomes the
                    // string "null", and an empty map would make first() throw
                    // NoSuchElementException.
                    livenessAttemptMap.entries.first().let {
                        values["action_requested"] = it.key
                        values["valid"] = it.value.toString().lowercase()
                    }

                    transactionsRepository.logEvent("Liveness: Action finished", values)
                }
            }
        }
    }
}

/**
 * File-private helper that gives the "true" or "false" string stored in event maps.
 */
private fun Boolean.boolToString(): String {
    return this.toString().lowercase()
}
