/*
 * Holds one instruction step's text, optional number and icon sources, and a warning flag.
 */
package com.syrono.identification.view.instructions.config.v2

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Only header is required; every other field defaults to null or false.
 */
data class InstructionStep(
    val header: String,
    val body: String? = null,
    val number: Int? = null,
    @DrawableRes val iconRes: Int? = null,
    val icon: ImageVector? = null,
    val iconUrl: String? = null,
    val isWarning: Boolean = false
)
