/*
 * Shows a captured picture for review in a bottom-sheet scaffold whose sheet opens on first
 * composition. It works out whether any validation result is still missing, folds that flag and
 * the picture's fields into a remembered ui state, and passes it with the step position and
 * callbacks to the scaffold.
 */
package com.syrono.identification.view.review

import android.annotation.SuppressLint

import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.syrono.identification.data.Picture
import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.identification.view.review.view.ReviewPictureScaffold

@SuppressLint("RestrictedApi")
@Composable
fun ReviewPictureScreen(
    modifier: Modifier = Modifier,
    picture: Picture,
    stepIndex: Int = 1,
    stepTotal: Int = 1,
    onRetakePicture: () -> Unit,
    onContinue: (proceededWithValidationIssues: Boolean) -> Unit
) {
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val validations = picture.validations
    // A null value marks a check without a result yet, so one null makes the flag true; it is
    // recomputed only when the validations map changes.
    val areValidationsPending by remember(validations) {
        mutableStateOf(validations.values.any { it == null })
    }

    val uiState = rememberReviewPictureUiState(
        picture = picture, areValidationsPending = areValidationsPending
    )

    // Keyed on the scaffold state, so expand runs once per remembered state, not on every
    // recomposition.
    LaunchedEffect(bottomSheetScaffoldState) {
        bottomSheetScaffoldState.bottomSheetState.expand()
    }
    ReviewPictureScaffold(
        modifier = modifier, scaffoldState = bottomSheetScaffoldState,
        uiState = uiState, index = stepIndex, count = stepTotal, onRetake = onRetakePicture,
        onContinue = onContinue
    )

}

/**
 * Rebuilds only when the picture or the pending flag changes; other fields are read from the
 * picture at that moment.
 */
@Composable
fun rememberReviewPictureUiState(picture: Picture, areValidationsPending: Boolean) = remember(
    picture, areValidationsPending
) {
    ReviewPictureUiState(
        picture = picture,
        validations = picture.validations,
        areValidationsPending = areValidationsPending,
        isValidPicture = picture.isValid,
        enableContinueInvalidPicture = picture.enableContinueInvalidPicture
    )
}
