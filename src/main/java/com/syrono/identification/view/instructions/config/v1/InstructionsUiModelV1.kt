package com.syrono.identification.view.instructions.config.v1

import android.graphics.Bitmap
import androidx.annotation.StringRes
import com.syrono.identification.view.instructions.config.InstructionsMedia
import com.syrono.identification.view.instructions.config.InstructionsUiModel

internal data class InstructionsUiModelV1(
    override val media: InstructionsMedia,
    @StringRes override val fallbackTextRes: Int,
    override val overrideText: String?,
    val overrideBitmap: Bitmap?,
) : InstructionsUiModel
