package com.syrono.identification.view.upload.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.library.R

@Composable
fun ProcessingImagesScreenV2(
    headerIcon: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UnifiedScreenHeader(
            backIcon = headerIcon,
            progressIcon = headerIcon,
            title = stringResource(R.string.processing_title),
            subtitle = stringResource(R.string.processing_subtitle),
            leadingAction = HeaderLeadingAction.None,
            isLoading = true,
        )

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
            StatusRowInProgress(
                title = stringResource(R.string.processing_pictures),
                subtitle = stringResource(R.string.processing_transmitting),
            )
        }
    }
}
