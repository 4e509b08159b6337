package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Small spinner used by the review result banner.
internal object ComposableSingletonsReviewResultBannerKtClosure : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color(0xFF6B7280),
            strokeWidth = 2.dp
        )
    }
}
