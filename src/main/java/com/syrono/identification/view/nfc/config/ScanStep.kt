/*
 * One labelled row in the scan step list, with its current state.
 */
package com.syrono.identification.view.nfc.config

data class ScanStep(
    val label: String,
    val state: ScanStepState,
)
