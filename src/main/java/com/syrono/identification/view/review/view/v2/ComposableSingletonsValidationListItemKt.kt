package com.syrono.identification.view.review.view.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.getOnBoardIdErrorColor
import com.syrono.identification.ui.theme.getOnBoardIdOnPrimaryColor
import com.syrono.identification.ui.theme.getOnBoardIdPrimaryColor
import com.syrono.identification.ui.theme.getOnBoardIdSuccessColor

internal object ComposableSingletonsValidationListItemKt {
    // Icon shown for each validation state inside the animated content
    internal val lambda_1:
        @Composable AnimatedContentScope.(ValidationIconState) -> Unit = { state ->
            when (state) {
                ValidationIconState.CHECKING -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(size = 24.dp),
                        color = getOnBoardIdPrimaryColor(),
                        strokeWidth = 2.dp,
                    )
                }

                ValidationIconState.QUEUED -> {
                    QueuedDot()
                }

                ValidationIconState.PASS -> {
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(
                                color = getOnBoardIdSuccessColor(),
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = "Valid",
                            modifier = Modifier.size(size = 14.dp),
                            tint = getOnBoardIdOnPrimaryColor(),
                        )
                    }
                }

                ValidationIconState.FAIL -> {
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
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Invalid",
                            modifier = Modifier.size(size = 14.dp),
                            tint = getOnBoardIdOnPrimaryColor(),
                        )
                    }
                }
            }
        }
}
