/*
 * Instruction media is either an image given by a drawable resource or a video given by a path
 * string.
 */
package com.syrono.identification.view.instructions.config

import androidx.annotation.DrawableRes

sealed class InstructionsMedia {
    data class Image(
        @DrawableRes val fallbackBitmapRes: Int
    ) : InstructionsMedia()

    data class Video(
        val path: String
    ) : InstructionsMedia()
}
