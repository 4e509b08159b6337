/*
 * Builds the passport picture list: front, an optional electronic passport scan, an optional
 * liveness picture, then the selfie; no back picture is requested, unlike the driver's license and
 * government ID lists.
 */
package com.syrono.identification.domain.usecase.picturerequirement.impl

import com.syrono.identification.data.Liveness
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Transaction
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.UiVersion

class PassportRequirements(
    idType: IdType,
    transaction: Transaction,
    livenessDetail: Liveness
) : PictureRequirements(
    idType = idType,
    livenessDetail = livenessDetail,
    transaction = transaction
) {
    override fun getPictures(): List<Picture> {
        return buildList {
            add(
                // Always first
                Picture(
                    pictureType = PictureType.FRONT,
                    idType = idType
                ).apply {
                    addValidations(picture = this)
                }
            )

            // The scan is added only when the transaction's country is present, its hasNfcPassport
            // is true and the current UI version is V2; a null country or null flag skips it, as
            // does any other UI version.
            if (transaction.idCountry?.hasNfcPassport == true
                && UiVersion.V2 == currentUiVersion
            ) {
                add(
                    Picture(
                        pictureType = PictureType.EPASSPORT,
                        idType = idType
                    ).apply {
                        addValidations(picture = this)
                    }
                )
            }

            // Example: with an NFC country on V2 and liveness enabled the list is front, passport
            // scan, liveness, selfie; with neither it is only front and selfie.
            if (livenessDetail.isEnabled) add(buildLivenessPicture())

            add(
                Picture(
                    pictureType = PictureType.SELFIE,
                    idType = idType
                ).apply {
                    addValidations(picture = this)
                }
            )
        }
    }
}
