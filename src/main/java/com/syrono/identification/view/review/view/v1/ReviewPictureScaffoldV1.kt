package com.syrono.identification.view.review.view.v1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrono.identification.view.review.config.ReviewPictureUiState
import com.syrono.identification.view.review.view.ReviewImageSurface

/**
 * Composable that represents a bottom sheet scaffold with a review picture.
 *
 * @param modifier The modifier for this composable.
 * @param scaffoldState The state for the bottom sheet scaffold.
 * @param uiState The UI state for the review picture.
 * @param onRetake Callback invoked when the retake action is triggered.
 * @param onContinue Callback invoked when the continue action is triggered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewPictureScaffoldV1(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState,
    uiState: ReviewPictureUiState,
    onRetake: () -> Unit,
    onContinue: (proceededWithValidationIssues: Boolean) -> Unit
) {
    // The status and navigation bar insets are applied here, so both the image and the sheet stay
    // between the system bars. With no peek height, an empty drag handle and swiping off, the
    // sheet only moves through scaffoldState. The sheet content receives onContinue, which reports
    // whether the user continued despite validation issues.
    BottomSheetScaffold(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.Black)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        scaffoldState = scaffoldState,
        // don't show the collapsed state
        sheetPeekHeight = 0.dp,
        // rounded top corners for the bottom sheet
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        // background color for the bottom sheet
        sheetContainerColor = Color.White,
        sheetDragHandle = {},
        // the bottom sheet can't be dismissed by a swipe gesture, only by the button click in the content
        sheetSwipeEnabled = false,
        sheetContent = { ReviewBottomSheetContentV1(uiState, onContinue, onRetake) }
    ) {
        // innerPadding is passed on to the image surface, which pads before drawing its black
        // background.
        Scaffold(
            content = { innerPadding ->
                // Image section - fills the entire screen beyond the bottom sheet
                ReviewImageSurface(
                    modifier = Modifier,
                    picture = uiState.picture,
                    isValid = uiState.isValidPicture,
                    contentPadding = innerPadding
                )
            }
        )
    }
}
