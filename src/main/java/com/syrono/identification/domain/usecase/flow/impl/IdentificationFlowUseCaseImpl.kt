/*
 * Turns an ordered picture list into flow steps, one per picture, each with a fixed screen
 * sequence chosen by picture type, then moves a FlowPosition (step index, screen index) through
 * them. The class holds no state: callers pass the steps and current position into every
 * navigation call. Each NavigateTo result carries the new position, the screen, its step's picture
 * index and the status mapped from that screen, so the position for the following call comes from
 * the previous result.
 */
package com.syrono.identification.domain.usecase.flow.impl

import com.syrono.identification.data.IdentificationStatus
import com.syrono.identification.data.Picture
import com.syrono.identification.data.flow.FlowPosition
import com.syrono.identification.data.flow.FlowScreen
import com.syrono.identification.data.flow.FlowStep
import com.syrono.identification.data.flow.NavigationResult
import com.syrono.identification.domain.usecase.flow.IdentificationFlowUseCase
import com.syrono.model.PictureType

class IdentificationFlowUseCaseImpl : IdentificationFlowUseCase {

    /**
     * Every picture type yields a non-empty list starting with INSTRUCTIONS, so steps built here
     * always have a first screen; FRONT, BACK and SELFIE get four screens, LIVENESS and EPASSPORT
     * two.
     */
    private fun buildScreensForPictureType(pictureType: PictureType): List<FlowScreen> {
        return when (pictureType) {
            PictureType.FRONT, PictureType.BACK -> listOf(
                FlowScreen.INSTRUCTIONS,
                FlowScreen.CAPTURING,
                FlowScreen.POST_PROCESSING,
                FlowScreen.REVIEWING
            )
            PictureType.SELFIE -> listOf(
                FlowScreen.INSTRUCTIONS,
                FlowScreen.CAPTURING,
                FlowScreen.POST_PROCESSING,
                FlowScreen.REVIEWING
            )
            PictureType.LIVENESS -> listOf(
                FlowScreen.INSTRUCTIONS,
                FlowScreen.LIVENESS_CAPTURING
            )
            PictureType.EPASSPORT -> listOf(
                FlowScreen.INSTRUCTIONS,
                FlowScreen.EPASSPORT_SCANNING
            )
        }
    }

    /**
     * Fills identificationStatus on each NavigateTo result; the when is exhaustive, so a new
     * FlowScreen value will not compile until it is mapped here.
     */
    private fun mapScreenToStatus(screen: FlowScreen): IdentificationStatus {
        return when (screen) {
            FlowScreen.INSTRUCTIONS -> IdentificationStatus.DISPLAYING_INSTRUCTIONS
            FlowScreen.CAPTURING -> IdentificationStatus.CAPTURING_PICTURE
            FlowScreen.POST_PROCESSING -> IdentificationStatus.POST_PROCESSING_PICTURE
            FlowScreen.REVIEWING -> IdentificationStatus.REVIEWING_PICTURE
            FlowScreen.LIVENESS_CAPTURING -> IdentificationStatus.VALIDATING_LIVENESS
            FlowScreen.EPASSPORT_SCANNING -> IdentificationStatus.SCANNING_EPASSPORT
        }
    }

    /**
     * pictureIndex is the picture's position in the input, so step i always refers to pictures[i];
     * an empty list gives no steps, and then every navigation call except skipStep returns Blocked
     * because the step lookup fails.
     */
    override fun buildFlowSteps(pictures: List<Picture>): List<FlowStep> {
        return pictures.mapIndexed { index, picture ->
            FlowStep(
                pictureIndex = index,
                pictureType = picture.pictureType,
                screens = buildScreensForPictureType(picture.pictureType)
            )
        }
    }

    override fun next(steps: List<FlowStep>, currentPosition: FlowPosition): NavigationResult {
        val currentStep = steps.getOrNull(currentPosition.stepIndex)
            ?: return NavigationResult.Blocked

        // Example: a FRONT step has four screens, so from screenIndex 3 (REVIEWING) the next index
        // is 4, which fails the size check and moves on to the next step.
        val nextScreenIndex = currentPosition.screenIndex + 1

        // Try next screen in current step
        if (nextScreenIndex < currentStep.screens.size) {
            val nextScreen = currentStep.screens[nextScreenIndex]
            val position = currentPosition.copy(screenIndex = nextScreenIndex)
            return NavigationResult.NavigateTo(
                position = position,
                screen = nextScreen,
                pictureIndex = currentStep.pictureIndex,
                identificationStatus = mapScreenToStatus(nextScreen)
            )
        }

        // Move to next step
        val nextStepIndex = currentPosition.stepIndex + 1
        if (nextStepIndex >= steps.size) {
            return NavigationResult.FlowCompleted
        }

        val nextStep = steps[nextStepIndex]
        // Entering a step always starts at its first screen; an empty step cannot come from
        // buildFlowSteps but still yields Blocked.
        val firstScreen = nextStep.screens.firstOrNull()
            ?: return NavigationResult.Blocked
        val position = FlowPosition(stepIndex = nextStepIndex, screenIndex = 0)
        return NavigationResult.NavigateTo(
            position = position,
            screen = firstScreen,
            pictureIndex = nextStep.pictureIndex,
            identificationStatus = mapScreenToStatus(firstScreen)
        )
    }

    /**
     * Mirrors next, except that leaving a step lands on screen 0 of the previous step, not its
     * last screen, and backing out of the first step cancels the flow.
     */
    override fun previous(steps: List<FlowStep>, currentPosition: FlowPosition): NavigationResult {
        val currentStep = steps.getOrNull(currentPosition.stepIndex)
            ?: return NavigationResult.Blocked

        val prevScreenIndex = currentPosition.screenIndex - 1

        // Try previous screen in current step
        if (prevScreenIndex >= 0) {
            val prevScreen = currentStep.screens[prevScreenIndex]
            val position = currentPosition.copy(screenIndex = prevScreenIndex)
            return NavigationResult.NavigateTo(
                position = position,
                screen = prevScreen,
                pictureIndex = currentStep.pictureIndex,
                identificationStatus = mapScreenToStatus(prevScreen)
            )
        }

        // Move to previous step
        val prevStepIndex = currentPosition.stepIndex - 1
        // Example: at step 0, screen 0, both prevScreenIndex and prevStepIndex are -1, so this
        // returns FlowCancelled.
        if (prevStepIndex < 0) {
            return NavigationResult.FlowCancelled
        }

        val prevStep = steps[prevStepIndex]
        val firstScreen = prevStep.screens.firstOrNull()
            ?: return NavigationResult.Blocked
        val position = FlowPosition(stepIndex = prevStepIndex, screenIndex = 0)
        return NavigationResult.NavigateTo(
            position = position,
            screen = firstScreen,
            pictureIndex = prevStep.pictureIndex,
            identificationStatus = mapScreenToStatus(firstScreen)
        )
    }

    /**
     * Jumps to the first screen of the next step whatever screen is current; the current step is
     * never looked up, and skipping from the last step completes the flow.
     */
    override fun skipStep(steps: List<FlowStep>, currentPosition: FlowPosition): NavigationResult {
        val nextStepIndex = currentPosition.stepIndex + 1

        if (nextStepIndex >= steps.size) {
            return NavigationResult.FlowCompleted
        }

        val nextStep = steps[nextStepIndex]
        val firstScreen = nextStep.screens.firstOrNull()
            ?: return NavigationResult.Blocked
        val position = FlowPosition(stepIndex = nextStepIndex, screenIndex = 0)
        return NavigationResult.NavigateTo(
            position = position,
            screen = firstScreen,
            pictureIndex = nextStep.pictureIndex,
            identificationStatus = mapScreenToStatus(firstScreen)
        )
    }

    /**
     * Keeps the step index and moves to the first screen equal to targetScreen; a screen absent
     * from this step, such as EPASSPORT_SCANNING in a SELFIE step, returns Blocked.
     */
    override fun navigateToScreenInStep(
        steps: List<FlowStep>,
        currentPosition: FlowPosition,
        targetScreen: FlowScreen
    ): NavigationResult {
        val currentStep = steps.getOrNull(currentPosition.stepIndex)
            ?: return NavigationResult.Blocked
        val screenIndex = currentStep.screens.indexOf(targetScreen)

        if (screenIndex < 0) {
            return NavigationResult.Blocked
        }

        val position = currentPosition.copy(screenIndex = screenIndex)
        return NavigationResult.NavigateTo(
            position = position,
            screen = targetScreen,
            pictureIndex = currentStep.pictureIndex,
            identificationStatus = mapScreenToStatus(targetScreen)
        )
    }
}
