package com.syrono

import com.syrono.controller.UiCustomizationController
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

/**
 * Provides methods to customize and enable V2 of the UI.
 * This object allows for applying themes and enabling the V2 UI.
 */
object OnBoardIdUiV2 {
    /**
     * Enables V2 of the user interface for OnBoardID.
     */
    fun enable() {
        // Calls the same setUiVersion as OnBoardIdUi.enable; this object styles V2 only through
        // applyTheme, with no per-field setters.
        UiCustomizationController.setUiVersion(UiVersion.V2)
    }

    /**
     * Applies a theme to the UI.
     *
     * @param theme The theme to apply, encapsulating various UI aspects.
     */
    fun applyTheme(theme: OnBoardIdTheme) {
        UiCustomizationController.applyTheme(theme)
    }
}
