/*
 * States that a single scan step row can be in.
 */
package com.syrono.identification.view.nfc.config

enum class ScanStepState {
    PENDING,
    IN_PROGRESS,
    COMPLETED,
    ERROR
}
