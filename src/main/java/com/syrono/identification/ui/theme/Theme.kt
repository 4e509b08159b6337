/*
 * Wraps content in a MaterialTheme whose colors, typography and shapes come from this SDK's
 * customizable theme values.
 */
package com.syrono.identification.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun OnBoardIdTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both schemes receive the same four colors, so darkTheme only changes the library defaults
    // used for the remaining color roles.
    val colors = if (darkTheme) {
        darkColorScheme(
            primary = onBoardIdPrimaryColor,
            onPrimary = onBoardIdOnPrimaryColor,
            secondary = onBoardIdSecondaryColor,
            onSecondary = onBoardIdOnSecondaryColor
        )
    } else {
        lightColorScheme(
            primary = onBoardIdPrimaryColor,
            onPrimary = onBoardIdOnPrimaryColor,
            secondary = onBoardIdSecondaryColor,
            onSecondary = onBoardIdOnSecondaryColor
        )
    }

    // typography and shapes are composable getters, so they are evaluated each time this function
    // composes.
    MaterialTheme(
        colorScheme = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
