package com.syrono.identification.view.instructions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.instructions.config.v1.InstructionsContentResolverV1
import com.syrono.identification.view.instructions.config.v2.InstructionsContentResolverV2
import com.syrono.identification.view.instructions.view.InstructionsScreenLayout
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.UiVersion

@Composable
fun InstructionsScreen(
    modifier: Modifier = Modifier,
    idType: IdType,
    pictureType: PictureType,
    currentStep: Int = 1,
    totalSteps: Int = 1,
    showHint: Boolean = true,
    showSkip: Boolean = true,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onSkip: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val uiModel = run {
        when (currentUiVersion) {
            UiVersion.V1 -> remember(idType, pictureType) { InstructionsContentResolverV1.resolve(idType, pictureType) }
            UiVersion.V2 -> remember(idType, pictureType, showHint, showSkip) { InstructionsContentResolverV2.resolve(idType, pictureType, context, showHint, showSkip) }
        }
    }

    InstructionsScreenLayout(
        modifier = modifier,
        title = "InstructionsScreen $idType $pictureType",
        instructions = uiModel,
        currentStep = currentStep,
        totalSteps = totalSteps,
        onContinue = onContinue,
        onBack = onBack,
        onSkip = onSkip
    )
}
