/*
 * Stores customization for the onboarding instruction screens by routing a caller's image URL,
 * video path or text block to the property reserved for one document type and side. Each setter
 * builds an (IdType, PictureType) pair and matches it against the same seven combinations, so the
 * three setters cover identical cases and differ only in which properties they write. Pairs
 * outside those seven, such as PASSPORT with BACK, match the else branch and leave every property
 * untouched. Each write overwrites whatever an earlier call stored, so the last call for a pair
 * wins, and passing null clears the value.
 */
package com.syrono.identification.ui

import com.syrono.identification.ui.theme.*
import com.syrono.model.IdType
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.PictureType

/**
 * Example: (DRIVERS_LICENSE, BACK) writes only the back image property, and the front image
 * property keeps its earlier value.
 */
internal fun setInstructionImageUrlV2(idType: IdType, pictureType: PictureType, imageUrl: String?) {
    // Pairing the enums lets one when compare both values at once, because Pair equality checks
    // each component.
    when (idType to pictureType) {
        IdType.DRIVERS_LICENSE to PictureType.FRONT -> driverLicenseInstructionsFrontImageUrlV2 = imageUrl
        IdType.DRIVERS_LICENSE to PictureType.BACK -> driverLicenseInstructionsBackImageUrlV2 = imageUrl
        IdType.GOVERNMENT_ID to PictureType.FRONT -> governmentIdInstructionsFrontImageUrlV2 = imageUrl
        IdType.GOVERNMENT_ID to PictureType.BACK -> governmentIdInstructionsBackImageUrlV2 = imageUrl
        // PASSPORT has no back side here: FRONT fills the single set of passport properties, and
        // EPASSPORT fills a separate set.
        IdType.PASSPORT to PictureType.FRONT -> passportInstructionsImageUrlV2 = imageUrl
        IdType.PASSPORT to PictureType.EPASSPORT -> ePassportInstructionsImageUrlV2 = imageUrl
        // Biometrics is handled only with SELFIE; any other picture type for it is ignored.
        IdType.BIOMETRICS to PictureType.SELFIE -> selfieInstructionsImageUrlV2 = imageUrl
        else -> Unit
    }
}

internal fun setInstructionVideoV2(idType: IdType, pictureType: PictureType, videoPath: String?) {
    when (idType to pictureType) {
        IdType.DRIVERS_LICENSE to PictureType.FRONT -> driverLicenseInstructionsFrontVideoPathV2 = videoPath
        IdType.DRIVERS_LICENSE to PictureType.BACK -> driverLicenseInstructionsBackVideoPathV2 = videoPath
        IdType.GOVERNMENT_ID to PictureType.FRONT -> governmentIdInstructionsFrontVideoPathV2 = videoPath
        IdType.GOVERNMENT_ID to PictureType.BACK -> governmentIdInstructionsBackVideoPathV2 = videoPath
        IdType.PASSPORT to PictureType.FRONT -> passportInstructionsVideoPathV2 = videoPath
        IdType.PASSPORT to PictureType.EPASSPORT -> ePassportInstructionsVideoPathV2 = videoPath
        IdType.BIOMETRICS to PictureType.SELFIE -> selfieInstructionsVideoPathV2 = videoPath
        else -> Unit
    }
}

/**
 * All four values are written together, so a call that supplies only a title still sets subtitle,
 * body and steps to whatever was passed, null included.
 */
internal fun setInstructionTextV2(
    idType: IdType,
    pictureType: PictureType,
    title: String?,
    subtitle: String?,
    body: String?,
    steps: List<OnBoardIdTheme.InstructionItem>?
) {
    when (idType to pictureType) {
        IdType.DRIVERS_LICENSE to PictureType.FRONT -> {
            driverLicenseInstructionsFrontTitleV2 = title
            driverLicenseInstructionsFrontSubtitleV2 = subtitle
            driverLicenseInstructionsFrontBodyV2 = body
            driverLicenseInstructionsFrontStepsV2 = steps
        }
        IdType.DRIVERS_LICENSE to PictureType.BACK -> {
            driverLicenseInstructionsBackTitleV2 = title
            driverLicenseInstructionsBackSubtitleV2 = subtitle
            driverLicenseInstructionsBackBodyV2 = body
            driverLicenseInstructionsBackStepsV2 = steps
        }
        IdType.GOVERNMENT_ID to PictureType.FRONT -> {
            governmentIdInstructionsFrontTitleV2 = title
            governmentIdInstructionsFrontSubtitleV2 = subtitle
            governmentIdInstructionsFrontBodyV2 = body
            governmentIdInstructionsFrontStepsV2 = steps
        }
        IdType.GOVERNMENT_ID to PictureType.BACK -> {
            governmentIdInstructionsBackTitleV2 = title
            governmentIdInstructionsBackSubtitleV2 = subtitle
            governmentIdInstructionsBackBodyV2 = body
            governmentIdInstructionsBackStepsV2 = steps
        }
        IdType.PASSPORT to PictureType.FRONT -> {
            passportInstructionsTitleV2 = title
            passportInstructionsSubtitleV2 = subtitle
            passportInstructionsBodyV2 = body
            passportInstructionsStepsV2 = steps
        }
        IdType.PASSPORT to PictureType.EPASSPORT -> {
            ePassportInstructionsTitleV2 = title
            ePassportInstructionsSubtitleV2 = subtitle
            ePassportInstructionsBodyV2 = body
            ePassportInstructionsStepsV2 = steps
        }
        IdType.BIOMETRICS to PictureType.SELFIE -> {
            selfieInstructionsTitleV2 = title
            selfieInstructionsSubtitleV2 = subtitle
            selfieInstructionsBodyV2 = body
            selfieInstructionsStepsV2 = steps
        }
        else -> Unit
    }
}
