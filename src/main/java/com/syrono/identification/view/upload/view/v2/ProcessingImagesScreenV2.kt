/*
 * Draws the final step of a stepped flow while captured images are processed: a shared header
 * followed by a fixed checklist of three status rows. The first two rows always show a success
 * circle with a check mark, and the third always shows a spinner. No state is read, so the screen
 * shows the same progress for as long as it is composed. StatusRowCompleted and
 * StatusRowInProgress each build only the leading icon and pass the title, subtitle and icon to
 * StatusRow, which lays them out side by side.
 */
package com.syrono.identification.view.upload.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.ui.theme.onBoardIdTextPrimary
import com.syrono.identification.ui.theme.onBoardIdTextSecondary
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.library.R

@Composable
fun ProcessingImagesScreenV2(
    stepTotal: Int,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the inset padding, so its colour reaches behind the status
    // and navigation bars while the content is pushed clear of them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // stepTotal is passed as both step and totalSteps, together with isLastStep, to mark this
        // as the final step. For example, stepTotal = 4 shows step 4 of 4. The header gets no
        // leading action.
        UnifiedScreenHeader(
            step = stepTotal,
            totalSteps = stepTotal,
            title = stringResource(R.string.processing_title),
            subtitle = stringResource(R.string.processing_subtitle),
            leadingAction = HeaderLeadingAction.None,
            isLastStep = true,
        )

        // weight(1f, fill = false) lets this column use up to the height left below the header
        // without being stretched to fill it. The rows therefore stay packed at the top, 48 dp
        // under the header and 18 dp apart.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 48.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            StatusRowCompleted(
                title = stringResource(R.string.processing_images_captured),
                subtitle = stringResource(R.string.processing_images_captured_subtitle),
            )
            StatusRowCompleted(
                title = stringResource(R.string.processing_images_confirmed),
                subtitle = stringResource(R.string.processing_images_confirmed_subtitle),
            )
            // Only this last row is in progress. The rows are fixed, so nothing here ever advances
            // them.
            StatusRowInProgress(
                title = stringResource(R.string.processing_pictures),
                subtitle = stringResource(R.string.processing_transmitting),
            )
        }
    }
}

/**
 * Builds a 24 dp circle in the success colour with a 16 dp white check centred inside it. The
 * icon's content description is null, so accessibility services announce only the row's title and
 * subtitle.
 */
@Composable
private fun StatusRowCompleted(title: String, subtitle: String) {
    StatusRow(title = title, subtitle = subtitle) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(color = onBoardIdSuccessColor, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * The 24 dp size matches the completed-row circle, so the text in all three rows lines up at the
 * same offset. The 2 dp stroke keeps the spinner thin at this small size.
 */
@Composable
private fun StatusRowInProgress(title: String, subtitle: String) {
    StatusRow(title = title, subtitle = subtitle) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = onBoardIdPrimaryColor,
            strokeWidth = 2.dp
        )
    }
}

/**
 * Places the icon supplied by the caller first, 16 dp from a column holding the title (16 sp,
 * semi-bold) above the subtitle (13 sp). The icon and text are centred vertically against each
 * other.
 */
@Composable
private fun StatusRow(title: String, subtitle: String, icon: @Composable () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        Column {
            Text(text = title, color = onBoardIdTextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(text = subtitle, color = onBoardIdTextSecondary, fontSize = 13.sp)
        }
    }
}
