/*
 * Holds a title and a subtitle string, both required.
 */
package com.syrono.identification.view.camera.config.v2

internal data class CaptureUiModelV2(
    val title: String,
    val subtitle: String,
)
