/*
 * Holds what the scanning screen shows: the progress fraction, status texts, step rows and the
 * completion and error flags.
 */
package com.syrono.identification.view.nfc.config

data class EPassportScanningUiModel(
    val progress: Float = 0f,
    val statusTitle: String,
    val statusSubtitle: String,
    val steps: List<ScanStep>,
    val isCompleted: Boolean = false,
    val isError: Boolean = false,
)
