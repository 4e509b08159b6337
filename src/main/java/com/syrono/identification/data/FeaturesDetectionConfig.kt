package com.syrono.identification.data

/**
 * The FeaturesDetectionConfig class represents the configuration settings for the
 * feature detection process.
 *
 * @property frameWidth The width of the frame.
 * @property frameHeight The height of the frame.
 */
internal data class FeaturesDetectionConfig(
    val needBlur: Boolean = true,
    val needBright: Boolean = true,
    val needGlare: Boolean = true,
    val frameWidth: Int = 480,
    val frameHeight: Int = 360,
)
