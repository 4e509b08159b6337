/*
 * Holds quality scores for one picture, read from JSON by Gson, with each snake_case key mapped to
 * its property through SerializedName.
 */
package com.syrono.identification.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * score null rather than zero.
 */
data class PictureQualityMetrics(
    @SerializedName("confidence")
    val confidence: Double? = null,
    @SerializedName("blur_score")
    val blurScore: Double? = null,
    @SerializedName("brightness_mean")
    val brightnessMean: Double? = null,
    @SerializedName("brightness_std_dev")
    val brightnessStdDev: Double? = null,
    @SerializedName("brightness_clipped_ratio")
    val brightnessClippedRatio: Double? = null,
    @SerializedName("brightness_min_quadrant")
    val brightnessMinQuadrant: Double? = null,
    @SerializedName("glare_ratio")
    val glareRatio: Double? = null,
    @SerializedName("glare_clipped_ratio")
    val glareClippedRatio: Double? = null,
    @SerializedName("glare_std_dev")
    val glareStdDev: Double? = null
)
