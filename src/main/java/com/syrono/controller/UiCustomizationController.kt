/*
 * Forwards UI customization settings to an injected use case. The settings cover the UI version,
 * button colors and corner radius, the instruction text color, and instruction text, images and
 * video paths for each document type, plus a whole theme. Every method is a single delegation with
 * no checks here, so hex strings, paths and bitmaps reach the use case exactly as given. The use
 * case is resolved through inject() and kept for the object's lifetime. None of these methods
 * checks ModuleController.isInitialized.
 */
package com.syrono.controller

import android.graphics.Bitmap
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.domain.UiCustomizationUseCase
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion
import org.koin.core.component.inject

internal object UiCustomizationController : OnboardIdKoinComponent {
    /**
     * by inject() resolves the instance on first access and reuses that same instance afterwards.
     */
    private val uiCustomizationUseCase: UiCustomizationUseCase by inject()
    fun setUiVersion(version: UiVersion) = uiCustomizationUseCase.setUiVersion(version)

    /**
     * The hex string is passed through unparsed; any format check happens in the use case, if at
     * all.
     */
    fun setPrimaryButtonColor(hexString: String) {
        uiCustomizationUseCase.setPrimaryButtonColor(hexString)
    }

    fun setPrimaryButtonTextColor(hexString: String) {
        uiCustomizationUseCase.setPrimaryButtonTextColor(hexString)
    }

    fun setSecondaryButtonColor(hexString: String) {
        uiCustomizationUseCase.setSecondaryButtonColor(hexString)
    }

    fun setSecondaryButtonTextColor(hexString: String) {
        uiCustomizationUseCase.setSecondaryButtonTextColor(hexString)
    }

    /**
     * The value is forwarded as is; this object applies no unit or range handling.
     */
    fun setButtonsCornerRadius(cornerRadius: Float) {
        uiCustomizationUseCase.setButtonsCornerRadius(cornerRadius)
    }

    fun setInstructionsTextColor(hexString: String) {
        uiCustomizationUseCase.setInstructionsTextColor(hexString)
    }

    /**
     * Text setters come in front and back pairs for driver license and government ID, and as
     * single setters for passport, e-passport and selfie.
     */
    fun setDriverLicenseInstructionsFrontText(text: String) {
        uiCustomizationUseCase.setDriverLicenseInstructionsFrontText(text)
    }

    fun setDriverLicenseInstructionsBackText(text: String) {
        uiCustomizationUseCase.setDriverLicenseInstructionsBackText(text)
    }

    fun setGovernmentIdInstructionsFrontText(text: String) {
        uiCustomizationUseCase.setGovernmentIdInstructionsFrontText(text)
    }

    fun setGovernmentIdInstructionsBackText(text: String) {
        uiCustomizationUseCase.setGovernmentIdInstructionsBackText(text)
    }

    fun setPassportInstructionsText(text: String) {
        uiCustomizationUseCase.setPassportInstructionsText(text)
    }

    fun setEPassportInstructionsText(text: String) {
        uiCustomizationUseCase.setEPassportInstructionsText(text)
    }
    fun setSelfieInstructionsText(text: String) {
        uiCustomizationUseCase.setSelfieInstructionsText(text)
    }

    /**
     * The image setters cover the same documents and sides as the text setters, taking a Bitmap
     * for each.
     */
    fun setDriverLicenseInstructionsFrontImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setDriverLicenseInstructionsFrontImage(bitmap)
    }

    fun setDriverLicenseInstructionsBackImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setDriverLicenseInstructionsBackImage(bitmap)
    }

    fun setGovernmentIdInstructionsFrontImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setGovernmentIdInstructionsFrontImage(bitmap)
    }

    fun setGovernmentIdInstructionsBackImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setGovernmentIdInstructionsBackImage(bitmap)
    }

    fun setPassportInstructionsImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setPassportInstructionsImage(bitmap)
    }

    fun setEPassportInstructionsImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setEPassportInstructionsImage(bitmap)
    }

    fun setSelfieInstructionsImage(bitmap: Bitmap) {
        uiCustomizationUseCase.setSelfieInstructionsImage(bitmap)
    }

    /**
     * The video setters take a path string rather than a file or stream, for the same set of
     * documents.
     */
    fun setDriverLicenseInstructionsFrontVideoPath(path: String) {
        uiCustomizationUseCase.setDriverLicenseInstructionsFrontVideoPath(path)
    }

    fun setDriverLicenseInstructionsBackVideoPath(path: String) {
        uiCustomizationUseCase.setDriverLicenseInstructionsBackVideoPath(path)
    }

    fun setGovernmentIdInstructionsFrontVideoPath(path: String) {
        uiCustomizationUseCase.setGovernmentIdInstructionsFrontVideoPath(path)
    }

    fun setGovernmentIdInstructionsBackVideoPath(path: String) {
        uiCustomizationUseCase.setGovernmentIdInstructionsBackVideoPath(path)
    }

    fun setPassportInstructionsVideoPath(path: String) {
        uiCustomizationUseCase.setPassportInstructionsVideoPath(path)
    }

    fun setEPassportInstructionsVideoPath(path: String) {
        uiCustomizationUseCase.setEPassportInstructionsVideoPath(path)
    }

    fun setSelfieInstructionsVideoPath(path: String) {
        uiCustomizationUseCase.setSelfieInstructionsVideoPath(path)
    }

    /**
     * The whole theme goes to the use case in one call; how it interacts with values set through
     * the individual setters is decided there.
     */
    fun applyTheme(onBoardIdTheme: OnBoardIdTheme) {
        uiCustomizationUseCase.applyTheme(onBoardIdTheme)
    }
}
