package com.syrono.identification.view.camera.view.v2

import androidx.compose.ui.graphics.Color

/**
 * Resolved helper card content: an optional title, an optional subtitle, and the
 * icon [StatusKind] for the card (null when the card has no icon).
 *
 * [titleColor] (optional) overrides the default title color; null keeps the
 * default mapping.
 */
internal data class HelperHint(
    val title: String?,
    val subtitle: String?,
    val kind: StatusKind?,
    val titleColor: Color? = null,
)
