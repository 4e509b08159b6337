package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrono.identification.ui.theme.getOnBoardIdBorder
import com.syrono.identification.ui.theme.getOnBoardIdPrimaryColor

internal object ComposableSingletonsReviewValidationContentV2Kt {
    // Indeterminate progress bar shown as a list item while validations run
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = getOnBoardIdPrimaryColor(),
            trackColor = getOnBoardIdBorder(),
        )
    }
}
