package com.syrono.identification.view.instructions.config.v2

import com.syrono.identification.view.instructions.config.InstructionsUiModel

/**
 * UI model for V2 Instructions screen.
 */
data class InstructionsUiModelV2(
    val videoPath: String?,
    val imageUrl: String?,
    val textTitle: String,
    val textSubtitle: String,
    val stepsTitle: String? = null,
    val steps: List<InstructionStep> = emptyList(),
    val showContinueButton: Boolean = true,
    val showSkipButton: Boolean = false,
) : InstructionsUiModel
