/*
 * Shows the instructions step for a given ID and picture type. A resolver chosen by the current UI
 * version builds the content model, and a shared layout renders it with the step counters and
 * callbacks, with cancel mapped to back.
 */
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
    stepIndex: Int = 1,
    stepTotal: Int = 1,
    mrzValid: Boolean = true,
    nfcEnabled: Boolean = true,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onSkipEpassport: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Each branch caches its model with remember. V2 also keys on mrzValid and nfcEnabled because
    // its resolver reads them, so toggling either flag rebuilds the content; V1 ignores both
    // flags.
    val uiModel = when (currentUiVersion) {
        UiVersion.V1 -> remember(idType, pictureType) { InstructionsContentResolverV1.resolve(idType, pictureType) }
        UiVersion.V2 -> remember(idType, pictureType, mrzValid, nfcEnabled) { InstructionsContentResolverV2.resolve(idType, pictureType, context, mrzValid, nfcEnabled) }
    }

    // stepIndex and stepTotal both default to 1, so a caller that passes neither shows step 1 of
    // 1.
    InstructionsScreenLayout(
        modifier = modifier,
        contentDescription = "InstructionsScreen $idType $pictureType",
        model = uiModel,
        currentStep = stepIndex,
        totalSteps = stepTotal,
        onContinue = onContinue,
        onBack = onCancel,
        onSkip = onSkipEpassport
    )
}
