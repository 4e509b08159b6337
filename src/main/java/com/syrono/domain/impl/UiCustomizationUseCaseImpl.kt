/*
 * Implements UiCustomizationUseCase as a thin adapter over UiCustomizationRepository. Each colour,
 * radius, text, image and video setter forwards its argument unchanged, with no checks, to the
 * repository method of the same name with a V1 suffix. setUiVersion and applyTheme call repository
 * methods without that suffix. As a result, whatever version is chosen, these setters only ever
 * call the V1 variants, and any parsing or validation is left to the repository.
 */
package com.syrono.domain.impl

import android.graphics.Bitmap
import com.syrono.domain.UiCustomizationUseCase
import com.syrono.identification.ui.UiCustomizationRepository
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

class UiCustomizationUseCaseImpl(private val repository: UiCustomizationRepository) :
    UiCustomizationUseCase {
    /**
     * None of the setters in this class read this value; each one calls its V1 method no matter
     * which version is set.
     */
    override fun setUiVersion(version: UiVersion) {
        repository.setUiVersion(version)
    }

    /**
     * The hex string is not parsed here, so a malformed value is not rejected at this layer.
     */
    override fun setPrimaryButtonColor(hexString: String) {
        repository.setPrimaryButtonColorV1(hexString)
    }

    override fun setPrimaryButtonTextColor(hexString: String) {
        repository.setPrimaryButtonTextColorV1(hexString)
    }

    /**
     * The secondary button colour and its text colour are separate calls, like the primary pair
     * above.
     */
    override fun setSecondaryButtonColor(hexString: String) {
        repository.setSecondaryButtonColorV1(hexString)
    }

    override fun setSecondaryButtonTextColor(hexString: String) {
        repository.setSecondaryButtonTextColorV1(hexString)
    }

    /**
     * The Float is passed as given; zero or negative radii are not checked here.
     */
    override fun setButtonsCornerRadius(cornerRadius: Float) {
        repository.setButtonsCornerRadiusV1(cornerRadius)
    }

    /**
     * The colour applies to instruction text for every document type, not to one screen.
     */
    override fun setInstructionsTextColor(hexString: String) {
        repository.setInstructionsTextColorV1(hexString)
    }

    /**
     * Text is forwarded as given, and an empty string is sent like any other.
     */
    override fun setDriverLicenseInstructionsFrontText(text: String) {
        repository.setDriverLicenseInstructionsFrontTextV1(text)
    }

    override fun setDriverLicenseInstructionsBackText(text: String) {
        repository.setDriverLicenseInstructionsBackTextV1(text)
    }

    override fun setGovernmentIdInstructionsFrontText(text: String) {
        repository.setGovernmentIdInstructionsFrontTextV1(text)
    }

    override fun setGovernmentIdInstructionsBackText(text: String) {
        repository.setGovernmentIdInstructionsBackTextV1(text)
    }

    override fun setPassportInstructionsText(text: String) {
        repository.setPassportInstructionsTextV1(text)
    }

    override fun setEPassportInstructionsText(text: String) {
        repository.setEPassportInstructionsTextV1(text)
    }

    override fun setSelfieInstructionsText(text: String) {
        repository.setSelfieInstructionsTextV1(text)
    }

    /**
     * The Bitmap reference is handed over; this class neither copies nor recycles it.
     */
    override fun setDriverLicenseInstructionsFrontImage(bitmap: Bitmap) {
        repository.setDriverLicenseInstructionsFrontImageV1(bitmap)
    }

    override fun setDriverLicenseInstructionsBackImage(bitmap: Bitmap) {
        repository.setDriverLicenseInstructionsBackImageV1(bitmap)
    }

    override fun setGovernmentIdInstructionsFrontImage(bitmap: Bitmap) {
        repository.setGovernmentIdInstructionsFrontImageV1(bitmap)
    }

    override fun setGovernmentIdInstructionsBackImage(bitmap: Bitmap) {
        repository.setGovernmentIdInstructionsBackImageV1(bitmap)
    }

    /**
     * The passport and e-passport images are set separately and go to different V1 methods.
     */
    override fun setPassportInstructionsImage(bitmap: Bitmap) {
        repository.setPassportInstructionsImageV1(bitmap)
    }

    override fun setEPassportInstructionsImage(bitmap: Bitmap) {
        repository.setEPassportInstructionsImageV1(bitmap)
    }

    override fun setSelfieInstructionsImage(bitmap: Bitmap) {
        repository.setSelfieInstructionsImageV1(bitmap)
    }

    /**
     * The path is forwarded without checking that a file exists at it.
     */
    override fun setDriverLicenseInstructionsFrontVideoPath(path: String) {
        repository.setDriverLicenseInstructionsFrontVideoPathV1(path)
    }

    override fun setDriverLicenseInstructionsBackVideoPath(path: String) {
        repository.setDriverLicenseInstructionsBackVideoPathV1(path)
    }

    override fun setGovernmentIdInstructionsFrontVideoPath(path: String) {
        repository.setGovernmentIdInstructionsFrontVideoPathV1(path)
    }

    override fun setGovernmentIdInstructionsBackVideoPath(path: String) {
        repository.setGovernmentIdInstructionsBackVideoPathV1(path)
    }

    override fun setPassportInstructionsVideoPath(path: String) {
        repository.setPassportInstructionsVideoPathV1(path)
    }

    override fun setEPassportInstructionsVideoPath(path: String) {
        repository.setEPassportInstructionsVideoPathV1(path)
    }

    /**
     * This is the last of the per-document setters; like the others, it calls its V1 method.
     */
    override fun setSelfieInstructionsVideoPath(path: String) {
        repository.setSelfieInstructionsVideoPathV1(path)
    }

    /**
     * The whole theme object is handed over at once. Its interaction with the individual V1
     * setters depends on the repository.
     */
    override fun applyTheme(onBoardIdTheme: OnBoardIdTheme) {
        repository.applyTheme(onBoardIdTheme)
    }
}
