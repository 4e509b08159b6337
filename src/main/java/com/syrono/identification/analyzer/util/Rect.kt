package com.syrono.identification.analyzer.util

import android.graphics.Rect
import android.graphics.RectF

/**
 * Converts an [Rect] instance to a [RectF] instance.
 *
 * @return A [RectF] instance with the same left, top, right, and bottom coordinates as the [Rect] instance.
 */
internal fun Rect.toRectF(): RectF =
    RectF(
        this.left.toFloat(),
        this.top.toFloat(),
        this.right.toFloat(),
        this.bottom.toFloat(),
    )
