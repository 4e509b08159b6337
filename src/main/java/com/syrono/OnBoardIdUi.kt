package com.syrono

import android.graphics.Bitmap

import com.syrono.controller.UiCustomizationController
import com.syrono.model.UiVersion

/**
 * Provides accessible facade methods specifically for UI customization.
 * This object allows for enabling the UI and configuring UI components such as colors.
 */
object OnBoardIdUi {

    /**
     * Enable the customizable user interface for onBoardID
     */
    fun enable() {
        // Calls the same setUiVersion as OnBoardIdUiV2.enable, passing V1 where that passes V2.
        // The setters below are not gated on this call; they forward whether or not enable ran.
        UiCustomizationController.setUiVersion(UiVersion.V1)
    }

    /**
     * Sets the primary button color for the UI.
     *
     * @param hexString Hex string representing the color.
     */
    fun setPrimaryButtonColor(hexString: String) {
        // Hex strings are forwarded unparsed; any format check or handling of malformed input
        // happens in UiCustomizationController, not here.
        UiCustomizationController.setPrimaryButtonColor(hexString)
    }

    /**
     * Sets the primary button text color for the UI.
     *
     * @param hexString Hex string representing the color.
     */
    fun setPrimaryButtonTextColor(hexString: String) {
        // Text color is set independently of the button color; neither setter derives one from the
        // other.
        UiCustomizationController.setPrimaryButtonTextColor(hexString)
    }

    /**
     * Sets the secondary button color for the UI.
     *
     * @param hexString Hex string representing the color.
     */
    fun setSecondaryButtonColor(hexString: String) {
        UiCustomizationController.setSecondaryButtonColor(hexString)
    }

    /**
     * Sets the secondary button text color for the UI.
     *
     * @param hexString Hex string representing the color.
     */
    fun setSecondaryButtonTextColor(hexString: String) {
        UiCustomizationController.setSecondaryButtonTextColor(hexString)
    }

    /**
     * Sets the radius corner value of the buttons for the UI.
     *
     * @param cornerRadius value that represents the buttons corner radius
     */
    fun setButtonsCornerRadius(cornerRadius: Float) {
        // The Float goes through unconverted; no unit or range is applied at this layer, so zero
        // or negative values reach the controller as given.
        UiCustomizationController.setButtonsCornerRadius(cornerRadius)
    }

    /**
     * Sets the instructions text color for the UI.
     *
     * @param hexString Hex string representing the color.
     */
    fun setInstructionsTextColor(hexString: String) {
        UiCustomizationController.setInstructionsTextColor(hexString)
    }

    /**
     * Sets the instructions text for front driver license in the UI.
     *
     * @param text customized text to be shown in the ui for the front driver license
     */
    fun setDriverLicenseInstructionsFrontText(text: String) {
        // Text, image and video setters come in one set per capture screen: driver license front
        // and back, government ID front and back, passport, e-passport and selfie. A new screen
        // needs all three kinds added here and in the controller.
        UiCustomizationController.setDriverLicenseInstructionsFrontText(text)
    }

    /**
     * Sets the instructions text for back driver license in the UI.
     *
     * @param text customized text to be shown in the ui for the back driver license
     */
    fun setDriverLicenseInstructionsBackText(text: String) {
        UiCustomizationController.setDriverLicenseInstructionsBackText(text)
    }

    /**
     * Sets the instructions text for front government id in the UI.
     *
     * @param text customized text to be shown in the ui for the front government id
     */
    fun setGovernmentIdInstructionsFrontText(text: String) {
        UiCustomizationController.setGovernmentIdInstructionsFrontText(text)
    }

    /**
     * Sets the instructions text for back government id in the UI.
     *
     * @param text customized text to be shown in the ui for the back government id
     */
    fun setGovernmentIdInstructionsBackText(text: String) {
        UiCustomizationController.setGovernmentIdInstructionsBackText(text)
    }

    /**
     * Sets the instructions text for passport in the UI.
     *
     * @param text customized text to be shown in the ui for the passport
     */
    fun setPassportInstructionsText(text: String) {
        UiCustomizationController.setPassportInstructionsText(text)
    }

    /**
     * Sets the instructions text for e-passport in the UI.
     *
     * @param text customized text to be shown in the ui for the e-passport
     */
    fun setEPassportInstructionsText(text: String) {
        // Passport and e-passport are separate screens; each of their text, image and video
        // setters calls its own controller setter.
        UiCustomizationController.setEPassportInstructionsText(text)
    }

    /**
     * Sets the instructions text for selfie in the UI.
     *
     * @param text customized text to be shown in the ui for the selfie
     */
    fun setSelfieInstructionsText(text: String) {
        UiCustomizationController.setSelfieInstructionsText(text)
    }

    /**
     * Sets the instructions image for front driver license in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the front driver license
     */
    fun setDriverLicenseInstructionsFrontImage(bitmap: Bitmap) {
        // The Bitmap is handed on with no scaling or size check here. The parameter is non-null,
        // so Java callers passing null get a NullPointerException on entry; the same holds for the
        // String setters.
        UiCustomizationController.setDriverLicenseInstructionsFrontImage(bitmap)
    }

    /**
     * Sets the instructions image for back driver license in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the back driver license
     */
    fun setDriverLicenseInstructionsBackImage(bitmap: Bitmap) {
        UiCustomizationController.setDriverLicenseInstructionsBackImage(bitmap)
    }

    /**
     * Sets the instructions image for front government id in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the front government id
     */
    fun setGovernmentIdInstructionsFrontImage(bitmap: Bitmap) {
        UiCustomizationController.setGovernmentIdInstructionsFrontImage(bitmap)
    }

    /**
     * Sets the instructions image for back government id in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the back government id
     */
    fun setGovernmentIdInstructionsBackImage(bitmap: Bitmap) {
        UiCustomizationController.setGovernmentIdInstructionsBackImage(bitmap)
    }

    /**
     * Sets the instructions image for passport in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the passport
     */
    fun setPassportInstructionsImage(bitmap: Bitmap) {
        UiCustomizationController.setPassportInstructionsImage(bitmap)
    }

    /**
     * Sets the instructions image for e-passport in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the e-passport
     */
    fun setEPassportInstructionsImage(bitmap: Bitmap) {
        UiCustomizationController.setEPassportInstructionsImage(bitmap)
    }

    /**
     * Sets the instructions image for selfie in the UI.
     *
     * @param bitmap customized image to be shown in the ui for the selfie
     */
    fun setSelfieInstructionsImage(bitmap: Bitmap) {
        UiCustomizationController.setSelfieInstructionsImage(bitmap)
    }

    /**
     * Sets the instructions video path for front driver license in the UI.
     *
     * @param path customized video path to be shown in the ui for the front driver license
     */
    fun setDriverLicenseInstructionsFrontVideoPath(path: String) {
        // Paths are plain strings passed on unchecked; whether the file exists is not verified
        // here.
        UiCustomizationController.setDriverLicenseInstructionsFrontVideoPath(path)
    }

    /**
     * Sets the instructions video path for back driver license in the UI.
     *
     * @param path customized video path to be shown in the ui for the back driver license
     */
    fun setDriverLicenseInstructionsBackVideoPath(path: String) {
        UiCustomizationController.setDriverLicenseInstructionsBackVideoPath(path)
    }

    /**
     * Sets the instructions video path for front government id in the UI.
     *
     * @param path customized video path to be shown in the ui for the front government id
     */
    fun setGovernmentIdInstructionsFrontVideoPath(path: String) {
        UiCustomizationController.setGovernmentIdInstructionsFrontVideoPath(path)
    }

    /**
     * Sets the instructions video path for back government id in the UI.
     *
     * @param path customized video path to be shown in the ui for the back government id
     */
    fun setGovernmentIdInstructionsBackVideoPath(path: String) {
        UiCustomizationController.setGovernmentIdInstructionsBackVideoPath(path)
    }

    /**
     * Sets the instructions video path for passport in the UI.
     *
     * @param path customized video path to be shown in the ui for the passport
     */
    fun setPassportInstructionsVideoPath(path: String) {
        UiCustomizationController.setPassportInstructionsVideoPath(path)
    }

    /**
     * Sets the instructions video path for e-passport in the UI.
     *
     * @param path customized video path to be shown in the ui for the e-passport
     */
    fun setEPassportInstructionsVideoPath(path: String) {
        UiCustomizationController.setEPassportInstructionsVideoPath(path)
    }

    /**
     * Sets the instructions video path for selfie in the UI.
     *
     * @param path customized video path to be shown in the ui for the selfie
     */
    fun setSelfieInstructionsVideoPath(path: String) {
        UiCustomizationController.setSelfieInstructionsVideoPath(path)
    }
}
