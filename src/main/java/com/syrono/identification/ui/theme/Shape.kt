/*
 * Builds the Material shape set, whose small shape takes its corner radius from the active UI
 * version.
 */
package com.syrono.identification.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrono.model.UiVersion

/**
 * Only V2 selects the V2 radius; every other version falls back to the V1 radius.
 */
val onBoardIdCornerRadiusButton: Dp
    @Composable
    get() = when (currentUiVersion) {
        UiVersion.V2 -> onBoardIdCornerRadiusButtonV2
        else -> onBoardIdCornerRadiusButtonV1
    }

val shapes
    @Composable
    get() = Shapes(
        small = RoundedCornerShape(onBoardIdCornerRadiusButton)
    ,
        medium = RoundedCornerShape(16.dp),
        large = RoundedCornerShape(32.dp)
    )
