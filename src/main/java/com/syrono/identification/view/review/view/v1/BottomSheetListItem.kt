/*
 * Draws one white, full-width row of a bottom-sheet checklist: a leading icon, a label and, once a
 * result exists, a trailing pass or fail icon. The nullable status sets every colour: null greys
 * the row out with no trailing icon, while true and false pick the success or error colours.
 */
package com.syrono.identification.view.review.view.v1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor

@Composable
fun BottomSheetListItem(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    status: Boolean?
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = text,
            tint = status?.let { Color.Black } ?: Color.Gray
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Boolean? has exactly three cases, so this when covers them all without an else.
        val textColor = when (status) {
            true -> onBoardIdSuccessColor
            false -> onBoardIdErrorColor
            null -> Color.LightGray
        }
        Text(
            text = text,
            color = textColor
        )

        // The trailing icon appears only for a known result, and the inner Row fills the remaining
        // width with End arrangement to push it to the right edge.
        status?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                val iconVector = if (it) {
                    Icons.Outlined.CheckCircle
                } else Icons.Outlined.Cancel
                Icon(
                    imageVector = iconVector,
                    contentDescription = "$text$it",
                    tint = if (it) {
                        onBoardIdSuccessColor
                    } else onBoardIdErrorColor
                )
            }
        }
    }
}
