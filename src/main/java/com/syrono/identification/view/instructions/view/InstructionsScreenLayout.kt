/*
 * Routes the instructions screen to the V1 or V2 layout according to the global currentUiVersion.
 * The shared InstructionsUiModel is cast to the concrete model type for that version, so callers
 * must build the model that matches the active UI version.
 */
package com.syrono.identification.view.instructions.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.instructions.config.InstructionsUiModel
import com.syrono.identification.view.instructions.config.v1.InstructionsUiModelV1
import com.syrono.identification.view.instructions.config.v2.InstructionsUiModelV2
import com.syrono.identification.view.instructions.view.v1.InstructionsScreenLayoutV1
import com.syrono.identification.view.instructions.view.v2.InstructionsScreenLayoutV2
import com.syrono.model.UiVersion

/**
 * currentStep and totalSteps default to 1, meaning a single-step flow, and onSkip defaults to null
 * when no skip action is given.
 */
@Composable
fun InstructionsScreenLayout(
    modifier: Modifier = Modifier,
    contentDescription: String,
    model: InstructionsUiModel,
    currentStep: Int = 1,
    totalSteps: Int = 1,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onSkip: (() -> Unit)? = null
) {
    // The branch is chosen from currentUiVersion alone. The runtime type of model is not checked
    // before the cast.
    when (currentUiVersion) {
        // A model that is not InstructionsUiModelV1 throws ClassCastException here. currentStep,
        // totalSteps and onSkip are not passed to the V1 layout.
        UiVersion.V1 -> InstructionsScreenLayoutV1(
            modifier = modifier,
            contentDescription = contentDescription,
            model = model as InstructionsUiModelV1,
            onContinue = onContinue,
            onBack = onBack
        )

        // Only the V2 layout receives step progress and the optional onSkip callback.
        UiVersion.V2 -> InstructionsScreenLayoutV2(
            modifier = modifier,
            contentDescription = contentDescription,
            model = model as InstructionsUiModelV2,
            currentStep = currentStep,
            totalSteps = totalSteps,
            onContinue = onContinue,
            onBack = onBack,
            onSkip = onSkip
        )
    }
}
