/*
 * Maps each Validation to what the review screen shows for it: an icon, a label string, a failure
 * string and a tip string. The four functions are separate lookups over the same eight listed
 * values in the same order, so a new value needs a branch in each of them to appear fully. Any
 * other value reaches an else branch: a fallback icon in getIcon, and 0 in the three string
 * functions.
 */
package com.syrono.identification.view.review.config

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBox
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.BlurOn
import androidx.compose.material.icons.rounded.Brightness6
import androidx.compose.material.icons.rounded.FitScreen
import androidx.compose.material.icons.rounded.NotAccessible
import androidx.compose.material.icons.rounded.QrCode2
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.material.icons.rounded.WbIridescent
import androidx.compose.ui.graphics.vector.ImageVector
import com.syrono.identification.data.Validation
import com.syrono.library.R

/**
 * Unlisted validations get the NotAccessible icon, so every Validation yields an icon.
 */
internal fun getIcon(validation: Validation): ImageVector {
    return when (validation) {
        Validation.ID_EDGE -> Icons.Rounded.FitScreen
        Validation.ID_FACE -> Icons.Rounded.AccountBox
        Validation.LIGHT -> Icons.Rounded.Brightness6
        Validation.GLARE -> Icons.Rounded.WbIridescent
        Validation.BLUR -> Icons.Rounded.BlurOn
        Validation.BARCODE -> Icons.Rounded.QrCode2
        Validation.MRZ_TEXT -> Icons.Rounded.TextFields
        Validation.SELFIE -> Icons.Rounded.AccountCircle
        else -> Icons.Rounded.NotAccessible
    }
}

/**
 * Returns 0 for validations without a label. Android resource ids are never 0, so 0 marks "no
 * string" and must not be resolved as a resource.
 */
internal fun getStringId(validation: Validation): Int {
    return when (validation) {
        // ID_EDGE uses the general identification label, not an edge-specific one.
        Validation.ID_EDGE -> R.string.id_review_identification
        Validation.ID_FACE -> R.string.id_review_face
        Validation.LIGHT -> R.string.id_review_light
        Validation.GLARE -> R.string.id_review_glare
        Validation.BLUR -> R.string.id_review_blur
        Validation.BARCODE -> R.string.id_review_barcode
        Validation.MRZ_TEXT -> R.string.id_review_text
        Validation.SELFIE -> R.string.id_review_selfie
        else -> 0
    }
}

/**
 * Failure text follows the same mapping as getStringId with a _fail suffix. Unlisted values return
 * 0 here too.
 */
internal fun getFailStringId(validation: Validation): Int {
    return when (validation) {
        Validation.ID_EDGE -> R.string.id_review_identification_fail
        Validation.ID_FACE -> R.string.id_review_face_fail
        Validation.LIGHT -> R.string.id_review_light_fail
        Validation.GLARE -> R.string.id_review_glare_fail
        Validation.BLUR -> R.string.id_review_blur_fail
        Validation.BARCODE -> R.string.id_review_barcode_fail
        Validation.MRZ_TEXT -> R.string.id_review_text_fail
        Validation.SELFIE -> R.string.id_review_selfie_fail
        else -> 0
    }
}

/**
 * Tip text follows the same mapping with a _tip suffix. Unlisted values return 0, so a caller
 * should skip the tip when it gets 0.
 */
internal fun getTipStringId(validation: Validation): Int {
    return when (validation) {
        Validation.ID_EDGE -> R.string.id_review_identification_tip
        Validation.ID_FACE -> R.string.id_review_face_tip
        Validation.LIGHT -> R.string.id_review_light_tip
        Validation.GLARE -> R.string.id_review_glare_tip
        Validation.BLUR -> R.string.id_review_blur_tip
        Validation.BARCODE -> R.string.id_review_barcode_tip
        Validation.MRZ_TEXT -> R.string.id_review_text_tip
        Validation.SELFIE -> R.string.id_review_selfie_tip
        else -> 0
    }
}
