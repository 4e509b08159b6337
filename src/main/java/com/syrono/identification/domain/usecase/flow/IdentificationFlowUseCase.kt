/*
 * Declares the navigation contract for the identification flow: buildFlowSteps turns the required
 * pictures into steps, and the other four methods take those steps and the current position as
 * arguments and return a NavigationResult telling where to go.
 */
package com.syrono.identification.domain.usecase.flow

import com.syrono.identification.data.Picture
import com.syrono.identification.data.flow.FlowPosition
import com.syrono.identification.data.flow.FlowScreen
import com.syrono.identification.data.flow.FlowStep
import com.syrono.identification.data.flow.NavigationResult

interface IdentificationFlowUseCase {
    fun buildFlowSteps(pictures: List<Picture>): List<FlowStep>
    fun next(steps: List<FlowStep>, currentPosition: FlowPosition): NavigationResult
    fun previous(steps: List<FlowStep>, currentPosition: FlowPosition): NavigationResult
    fun skipStep(steps: List<FlowStep>, currentPosition: FlowPosition): NavigationResult
    fun navigateToScreenInStep(
        steps: List<FlowStep>,
        currentPosition: FlowPosition,
        targetScreen: FlowScreen
    ): NavigationResult
}
