/*
 * Holds one picture under review with a nullable result per validation, the pending flag and the
 * two flags that govern continuing.
 */
package com.syrono.identification.view.review.config

import com.syrono.identification.data.Picture
import com.syrono.identification.data.Validation
import java.util.EnumMap

data class ReviewPictureUiState(
    val picture: Picture,
    val validations: EnumMap<Validation, Boolean?>,
    val areValidationsPending: Boolean,
    val isValidPicture: Boolean,
    val enableContinueInvalidPicture: Boolean,
)
