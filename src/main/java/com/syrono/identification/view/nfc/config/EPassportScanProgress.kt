/*
 * Ties each scan phase to a step index and a progress fraction.
 */
package com.syrono.identification.view.nfc.config

enum class EPassportScanProgress(val stepIndex: Int, val progressValue: Float) {
    IDLE(-1, 0f),
    CONNECTING(0, 0.1f),
    AUTHENTICATING(1, 0.25f),
    READING_PERSONAL_DATA(2, 0.45f),
    READING_PHOTO(3, 0.7f),
    VERIFYING(4, 0.9f),
    /**
     * Shares step index 4 with VERIFYING, so only the progress value tells them apart.
     */
    COMPLETED(4, 1f),
    ERROR(-1, 0f)
}
