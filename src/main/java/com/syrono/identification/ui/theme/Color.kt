/*
 * Holds the onboarding identification palette and button corner radii for two UI versions, and
 * picks between them when a composable reads a color. Most per-version values are Compose snapshot
 * state, so assigning a new value to one of the vars makes composables that read it through a
 * getter recompose. Each @Composable getter compares currentUiVersion with UiVersion.V2. It
 * returns the V2 value on a match and the V1 value otherwise, so any version other than V2 gets V1
 * styling. The corner radii have no selecting getter here.
 */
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
val onBoardIdBackgroundV1 by mutableStateOf(Color(0xFF000000))          // black
/**
 * Each var backed by mutableStateOf can be reassigned at runtime, and a write is seen by every
 * composable that read the value through a getter below.
 */
var onBoardIdPrimaryColorV1 by mutableStateOf(Color(0xFF4890C0))
var onBoardIdOnPrimaryColorV1 by mutableStateOf(Color(0xFFFFFFFF))      // white on primary
var onBoardIdSecondaryColorV1 by mutableStateOf(Color(0xFFE5E7EB))
var onBoardIdOnSecondaryColorV1 by mutableStateOf(Color(0xFF4890C0))
var onBoardIdTextPrimaryV1 by mutableStateOf(Color(0xFFFFFFFF))         // white
/**
 * This radius is a Dp, not a Color, and nothing in this file chooses between it and the V2 radius
 * of 14.dp.
 */
var onBoardIdCornerRadiusButtonV1 by mutableStateOf(8.dp)

// Semantic validation status colors — V1
private val onBoardIdSuccessColorV1 = Color(0xFF2E7D32)   // green
/**
 * These are plain private vals, not state, so the V1 status colors cannot change at runtime and
 * are reachable only through the status getters below.
 */
private val onBoardIdErrorColorV1 = Color(0xFFC62828)     // red
private val onBoardIdInvalidColorV1 = Color(0xFFFFEB3B)   // yellow

/**
 * ── V2 defaults ──
 */
var onBoardIdBackgroundV2 by mutableStateOf(Color(0xFFFFFFFF))          // pure white
/**
 * Surface and border exist only for V2, so under V1 their getters return the fixed Color.DarkGray
 * and Color.Gray.
 */
var onBoardIdSurfaceV2 by mutableStateOf(Color(0xFFF9FAFB))
var onBoardIdBorderV2 by mutableStateOf(Color(0xFFE5E7EB))
var onBoardIdPrimaryColorV2 by mutableStateOf(Color(0xFF3B82F6))        // blue
var onBoardIdOnPrimaryColorV2 by mutableStateOf(Color(0xFFFFFFFF))      // white on primary
var onBoardIdSecondaryColorV2 by mutableStateOf(Color(0xFFE5E7EB))
var onBoardIdOnSecondaryColorV2 by mutableStateOf(Color(0xFF3B82F6))
var onBoardIdTextPrimaryV2 by mutableStateOf(Color(0xFF1A1F3A))
/**
 * Secondary and body text also exist only for V2, so under V1 their getters fall back to
 * Color.LightGray and Color.White.
 */
var onBoardIdTextSecondaryV2 by mutableStateOf(Color(0xFF6B7280))       // gray
var onBoardIdTextBodyV2 by mutableStateOf(Color(0xFF4B5563))            // gray body
var onBoardIdCornerRadiusButtonV2 by mutableStateOf(14.dp)

// Semantic validation status colors — V2
val onBoardIdSuccessColorV2 by mutableStateOf(Color(0xFF10B981))        // green success
/**
 * These are declared val, so although they are backed by state they have no setter and keep their
 * initial values.
 */
val onBoardIdErrorColorV2 by mutableStateOf(Color(0xFFEF4444))          // red error
val onBoardIdInvalidColorV2 by mutableStateOf(Color(0xFFF59E0B))        // amber invalid

/**
 * Returns the theme-aware color based on the current UI version.
 * Use these in composables instead of the raw state values.
 */
val onBoardIdBackground: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdBackgroundV2 else onBoardIdBackgroundV1

/**
 * The V1 branch returns a library constant rather than state, so no assignment here can change it.
 */
val onBoardIdSurface: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdSurfaceV2 else Color.DarkGray

val onBoardIdBorder: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdBorderV2 else Color.Gray

/**
 * With V2 this returns 0xFF3B82F6, and with any other version it returns 0xFF4890C0 or whatever
 * was last assigned to the V1 var.
 */
val onBoardIdPrimaryColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdPrimaryColorV2 else onBoardIdPrimaryColorV1

val onBoardIdOnPrimaryColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdOnPrimaryColorV2 else onBoardIdOnPrimaryColorV1

val onBoardIdSecondaryColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdSecondaryColorV2 else onBoardIdSecondaryColorV1

val onBoardIdOnSecondaryColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdOnSecondaryColorV2 else onBoardIdOnSecondaryColorV1

val onBoardIdTextPrimary: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdTextPrimaryV2 else onBoardIdTextPrimaryV1

val onBoardIdTextSecondary: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdTextSecondaryV2 else Color.LightGray

val onBoardIdTextBody: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdTextBodyV2 else Color.White

val onBoardIdSuccessColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdSuccessColorV2 else onBoardIdSuccessColorV1

val onBoardIdErrorColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdErrorColorV2 else onBoardIdErrorColorV1

/**
 * This gives amber 0xFFF59E0B under V2 and yellow 0xFFFFEB3B otherwise, and neither value can be
 * reassigned.
 */
val onBoardIdInvalidColor: Color @Composable get() =
    if (currentUiVersion == UiVersion.V2) onBoardIdInvalidColorV2 else onBoardIdInvalidColorV1
