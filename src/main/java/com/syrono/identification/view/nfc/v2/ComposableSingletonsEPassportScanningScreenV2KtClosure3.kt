package com.syrono.identification.view.nfc.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.syrono.library.R

// Label of the next button
internal object ComposableSingletonsEPassportScanningScreenV2KtClosure3 : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.next),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
