/*
 * Holds the resolved instruction media, the required string resource, and an optional override
 * text and bitmap, all as read-only properties.
 */
package com.syrono.identification.view.instructions.config.v1

import android.graphics.Bitmap
import androidx.annotation.StringRes
import com.syrono.identification.view.instructions.config.InstructionsMedia
import com.syrono.identification.view.instructions.config.InstructionsUiModel

data class InstructionsUiModelV1(
    val media: InstructionsMedia,
    @StringRes val fallbackTextRes: Int,
    val overrideText: String?,
    val overrideBitmap: Bitmap?,
) : InstructionsUiModel
