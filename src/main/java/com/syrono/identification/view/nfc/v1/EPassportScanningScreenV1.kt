/*
 * Shows a full-screen black waiting view during ePassport scanning, with a centred title, subtitle
 * and spinner and a cancel text button at the bottom. The screen holds no state and shows no
 * progress. Cancel only calls onCancel with NFC_SKIPPED, and stopping the scan is left to the
 * caller.
 */
package com.syrono.identification.view.nfc.v1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.library.R

@Composable
fun EPassportScanningScreenV1(
    modifier: Modifier = Modifier,
    onCancel: (EPassportSkipReason) -> Unit
) {
    // The insets are applied after the background, so black fills the area behind the status and
    // navigation bars while the content stays clear of them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each child's own align overrides the Box's TopStart default: the column sits in the
        // centre and the cancel button at the bottom.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.epassport_scanning_title),
                color = Color.White,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.epassport_scanning_subtitle),
                color = Color.White,
                textAlign = TextAlign.Center
            )
            // With no progress value the indicator spins indefinitely, since this screen receives
            // no scan progress.
            CircularProgressIndicator(
                color = Color.White
            )
        }
        // Cancel always reports NFC_SKIPPED; this screen offers no other skip reason.
        TextButton(
            onClick = { onCancel(EPassportSkipReason.NFC_SKIPPED) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.epassport_scanning_cancel),
                color = Color.White
            )
        }
    }
}
