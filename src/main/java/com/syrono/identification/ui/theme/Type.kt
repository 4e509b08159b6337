/*
 * Defines the Material typography used by the theme, overriding two text styles.
 */
package com.syrono.identification.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only bodyLarge and titleLarge are set, and every other style keeps the Typography defaults;
 * titleLarge takes its color from onBoardIdTextPrimary.
 */
val typography
    @Composable
    get() = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp
        ),
        titleLarge = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.sp,
            color = onBoardIdTextPrimary,
        )
    )
