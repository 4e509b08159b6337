@file:JvmName("RectKtKt")

package com.syrono.identification.analyzer.util

import android.graphics.Rect

/**
 * Converts an [Rect] instance to a [RectKt] instance.
 *
 * @return A [RectKt] instance with the same left, top, right, and bottom coordinates as the [Rect] instance.
 */
internal fun Rect.toRectKt(): RectKt =
    RectKt(
        left = this.left.toFloat(),
        top = this.top.toFloat(),
        right = this.right.toFloat(),
        bottom = this.bottom.toFloat(),
    )
