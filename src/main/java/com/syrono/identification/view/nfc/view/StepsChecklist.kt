package com.syrono.identification.view.nfc.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrono.identification.view.nfc.config.ScanStep

/**
 * Steps Checklist View
 *
 * A composable that displays a vertical list of NFC scanning steps,
 * one [StepItem] per step, spaced 12dp apart.
 *
 * @param steps List of scanning steps to display
 * @param modifier Modifier for the checklist container
 */
@Composable
fun StepsChecklist(
    steps: List<ScanStep>,
    modifier: Modifier = Modifier
) {
    // The container always fills the available width, whatever modifier the caller passes in. The
    // 12dp gap is placed only between items.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list renders an empty column. Items keep the order of the list.
        steps.forEach { step ->
            StepItem(step = step)
        }
    }
}
