package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PriorityHigh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.getOnBoardIdErrorColor

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsReviewResultBannerKt {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            205005573,
            false,
            ComposableSingletonsReviewResultBannerKtClosure,
        ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2053345746,
            false,
            ComposableSingletonsReviewResultBannerKtClosure2,
        ) as Function2<Composer, Int, Unit>

    // White priority icon centered on a circular error-colored badge
    internal val lambda_3: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = getOnBoardIdErrorColor(),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Rounded.PriorityHigh,
                contentDescription = null,
                modifier = Modifier.size(size = 16.dp),
                tint = Color.White,
            )
        }
    }
}
