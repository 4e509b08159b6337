/*
 * Either a target position with its screen, picture index and identification status, or one of
 * three payload-free outcomes: completed, cancelled, blocked.
 */
package com.syrono.identification.data.flow

import com.syrono.identification.data.IdentificationStatus

sealed class NavigationResult {
    data class NavigateTo(
        val position: FlowPosition,
        val screen: FlowScreen,
        val pictureIndex: Int,
        val identificationStatus: IdentificationStatus
    ) : NavigationResult()
    
    data object FlowCompleted : NavigationResult()
    data object FlowCancelled : NavigationResult()
    data object Blocked : NavigationResult()
}
