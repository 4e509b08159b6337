/*
 * Declares the UI customization options: UI version, button and instruction-text colours as hex
 * strings, button corner radius, and instruction text, image and video path for each document side
 * and for the selfie step.
 */
package com.syrono.domain

import android.graphics.Bitmap
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

interface UiCustomizationUseCase {
    fun setUiVersion(version: UiVersion)

    /**
     * Colours are plain hex strings; UiCustomizationUseCaseImpl forwards them without checking
     * their format.
     */
    fun setPrimaryButtonColor(hexString: String)
    fun setPrimaryButtonTextColor(hexString: String)

    fun setSecondaryButtonColor(hexString: String)
    fun setSecondaryButtonTextColor(hexString: String)

    /**
     * Applies to all buttons at once, unlike the colours, which are split into primary and
     * secondary.
     */
    fun setButtonsCornerRadius(cornerRadius: Float)

    fun setInstructionsTextColor(hexString: String)

    /**
     * Driver licence and government ID take separate front and back values, while passport,
     * e-passport and selfie take a single value for each of text, image and video.
     */
    fun setDriverLicenseInstructionsFrontText(text: String)
    fun setDriverLicenseInstructionsBackText(text: String)

    fun setGovernmentIdInstructionsFrontText(text: String)
    fun setGovernmentIdInstructionsBackText(text: String)

    fun setPassportInstructionsText(text: String)

    fun setEPassportInstructionsText(text: String)

    fun setSelfieInstructionsText(text: String)

    fun setDriverLicenseInstructionsFrontImage(bitmap: Bitmap)
    fun setDriverLicenseInstructionsBackImage(bitmap: Bitmap)

    fun setGovernmentIdInstructionsFrontImage(bitmap: Bitmap)
    fun setGovernmentIdInstructionsBackImage(bitmap: Bitmap)

    fun setPassportInstructionsImage(bitmap: Bitmap)

    fun setEPassportInstructionsImage(bitmap: Bitmap)

    fun setSelfieInstructionsImage(bitmap: Bitmap)

    fun setDriverLicenseInstructionsFrontVideoPath(path: String)
    fun setDriverLicenseInstructionsBackVideoPath(path: String)

    fun setGovernmentIdInstructionsFrontVideoPath(path: String)
    fun setGovernmentIdInstructionsBackVideoPath(path: String)

    fun setPassportInstructionsVideoPath(path: String)

    fun setEPassportInstructionsVideoPath(path: String)

    fun setSelfieInstructionsVideoPath(path: String)
    /**
     * Takes a whole OnBoardIdTheme in one call, in contrast to the single-value setters above.
     */
    fun applyTheme(onBoardIdTheme: OnBoardIdTheme)
}
