package com.syrono.identification.view.review.view.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.ui.theme.onBoardIdTextSecondary
import com.syrono.library.R

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsReviewBottomSheetActionsV2Kt {

    // Content of the text button that retakes the picture.
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.retake),
            modifier = Modifier.padding(vertical = 4.dp),
            color = onBoardIdTextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.next),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.retake),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
