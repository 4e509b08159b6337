/*
 * Chooses the requirements class for the given ID type and returns its ordered picture list; the
 * liveness configuration is read from the repository once per call and passed into whichever class
 * is built.
 */
package com.syrono.identification.domain.usecase.picturerequirement.impl

import com.syrono.data.transactions.TransactionsRepository
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Transaction
import com.syrono.identification.domain.usecase.picturerequirement.BuildRequiredPicturesUseCase
import com.syrono.model.IdType

class BuildRequiredPicturesUseCaseImpl(
    private val transactionsRepository: TransactionsRepository,
) : BuildRequiredPicturesUseCase {
    override fun buildRequiredPictures(idType: IdType, transaction: Transaction): List<Picture> {
        val livenessDetail = transactionsRepository.getLivenessDetail()

        // The when covers every IdType without an else branch, so a new ID type will not compile
        // until it gets a requirements class here.
        val pictureRequirements: PictureRequirements = when (idType) {
            IdType.DRIVERS_LICENSE -> DriverLicenseRequirements(idType, transaction, livenessDetail)
            IdType.GOVERNMENT_ID -> GovernmentIdRequirements(idType, transaction, livenessDetail)
            IdType.PASSPORT -> PassportRequirements(idType, transaction, livenessDetail)
            IdType.BIOMETRICS -> BiometricsRequirements(idType, transaction, livenessDetail)
        }

        return pictureRequirements.getPictures()
    }
}
