package com.syrono.identification.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrono.model.UiVersion

/**
 * ── V1 defaults ─────────
 */
val OnBoardIdBackgroundV1 by mutableStateOf(Color(0xFF000000))          // black
var OnBoardIdPrimaryColorV1 by mutableStateOf(Color(0xFF4890C0))
var OnBoardIdOnPrimaryColorV1 by mutableStateOf(Color(0xFFFFFFFF))      // white on primary
var OnBoardIdSecondaryColorV1 by mutableStateOf(Color(0xFFE5E7EB))
var OnBoardIdOnSecondaryColorV1 by mutableStateOf(Color(0xFF4890C0))
var OnBoardIdTextPrimaryV1 by mutableStateOf(Color(0xFFFFFFFF))         // white
var OnBoardIdCornerRadiusButtonV1 by mutableStateOf(8.dp)

// Semantic validation status colors — V1
private val OnBoardIdSuccessColorV1 = Color(0xFF2E7D32)   // green
private val OnBoardIdErrorColorV1 = Color(0xFFC62828)     // red
private val OnBoardIdInvalidColorV1 = Color(0xFFFFEB3B)   // yellow

/**
 * ── V2 defaults ──
 */
var OnBoardIdBackgroundV2 by mutableStateOf(Color(0xFFFFFFFF))          // pure white
var OnBoardIdSurfaceV2 by mutableStateOf(Color(0xFFF9FAFB))
var OnBoardIdBorderV2 by mutableStateOf(Color(0xFFE5E7EB))
var OnBoardIdPrimaryColorV2 by mutableStateOf(Color(0xFF3B82F6))        // blue
var OnBoardIdOnPrimaryColorV2 by mutableStateOf(Color(0xFFFFFFFF))      // white on primary
var OnBoardIdSecondaryColorV2 by mutableStateOf(Color(0xFFE5E7EB))
var OnBoardIdOnSecondaryColorV2 by mutableStateOf(Color(0xFF3B82F6))
var OnBoardIdTextPrimaryV2 by mutableStateOf(Color(0xFF1A1F3A))
var OnBoardIdTextSecondaryV2 by mutableStateOf(Color(0xFF6B7280))       // gray
var OnBoardIdTextBodyV2 by mutableStateOf(Color(0xFF4B5563))            // gray body
var OnBoardIdCornerRadiusButtonV2 by mutableStateOf(14.dp)

// Semantic validation status colors — V2
val OnBoardIdSuccessColorV2 by mutableStateOf(Color(0xFF10B981))        // green success
val OnBoardIdErrorColorV2 by mutableStateOf(Color(0xFFEF4444))          // red error
val OnBoardIdInvalidColorV2 by mutableStateOf(Color(0xFFF59E0B))        // amber invalid

/**
 * Returns the theme-aware color based on the current UI version.
 * Use these in composables instead of the raw state values.
 */
val OnBoardIdBackground: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdBackgroundV2 else OnBoardIdBackgroundV1

val OnBoardIdSurface: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdSurfaceV2 else Color.DarkGray

val OnBoardIdBorder: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdBorderV2 else Color.Gray

val OnBoardIdPrimaryColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdPrimaryColorV2 else OnBoardIdPrimaryColorV1

val OnBoardIdOnPrimaryColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdOnPrimaryColorV2 else OnBoardIdOnPrimaryColorV1

val OnBoardIdSecondaryColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdSecondaryColorV2 else OnBoardIdSecondaryColorV1

val OnBoardIdOnSecondaryColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdOnSecondaryColorV2 else OnBoardIdOnSecondaryColorV1

val OnBoardIdTextPrimary: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdTextPrimaryV2 else OnBoardIdTextPrimaryV1

val OnBoardIdTextSecondary: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdTextSecondaryV2 else Color.LightGray

val OnBoardIdTextBody: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdTextBodyV2 else Color.White

val OnBoardIdSuccessColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdSuccessColorV2 else OnBoardIdSuccessColorV1

val OnBoardIdErrorColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdErrorColorV2 else OnBoardIdErrorColorV1

val OnBoardIdInvalidColor: Color @Composable get() =
    if (getCurrentUiVersion() == UiVersion.V2) OnBoardIdInvalidColorV2 else OnBoardIdInvalidColorV1
