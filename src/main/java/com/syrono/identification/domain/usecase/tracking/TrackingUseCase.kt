/*
 * Lists the analytics events of the identification flow: start, instruction page choices, capture
 * cancel, submit outcomes and review decisions on the current picture.
 */
package com.syrono.identification.domain.usecase.tracking

import com.syrono.identification.data.IdentificationUiState
import com.syrono.identification.data.Transaction
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo

interface TrackingUseCase {
    fun trackIdentificationStarted(idType: IdType, transaction: Transaction)
    fun trackContinueInstructions(idType: IdType, pictureType: PictureType)
    fun trackCancelInstructions(idType: IdType, pictureType: PictureType)
    fun trackIdentificationCancelled(idType: IdType, transaction: Transaction)
    fun trackCaptureCanceled()
    fun trackIdentificationSubmittedError(idType: IdType, transaction: Transaction, resultInfo: ResultInfo)
    fun trackIdentificationSubmittedFinished(idType: IdType, transaction: Transaction)
    /**
     * numberOfTries is the attempt count for the picture under review, taken from uiState.
     */
    fun trackReviewContinue(uiState: IdentificationUiState, idType: IdType, numberOfTries: Int)
    fun trackReviewRetake(uiState: IdentificationUiState, idType: IdType, numberOfTries: Int)
}
