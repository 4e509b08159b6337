/*
 * Pairs a step index with a screen index; START is zero for both.
 */
package com.syrono.identification.data.flow

data class FlowPosition(
    val stepIndex: Int,
    val screenIndex: Int
) {
    companion object {
        val START = FlowPosition(0, 0)
    }
}
