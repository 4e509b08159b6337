@file:JvmName("FeaturesDetectionConfigKt")

package com.syrono.identification.data

/**
 * Default configuration settings for the feature detection process.
 *
 * @property ID_FEATURES_DETECTION_CONFIG The default [FeaturesDetectionConfig] instance with standard settings.
 */
internal val ID_FEATURES_DETECTION_CONFIG = FeaturesDetectionConfig()
