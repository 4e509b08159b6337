package com.syrono.identification.domain.usecase.picturerequirement

import com.syrono.identification.data.Picture
import com.syrono.identification.data.Transaction
import com.syrono.model.IdType

/**
 * The order of this list becomes the step order of the identification flow, because buildFlowSteps
 * turns each picture into one step.
 */
interface BuildRequiredPicturesUseCase {

    /**
     * Given an ID type and a transaction, build the list of required pictures, in order, with validations.
     *
     * @param idType The type of identification document.
     * @param transaction The transaction containing configuration details.
     * @return A list of pictures required for the given ID type and transaction.
     */
    fun buildRequiredPictures(idType: IdType, transaction: Transaction): List<Picture>
}
