package com.syrono.identification

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class IdentificationActivitySetupContentClosure1x1x1x1(private val activity: IdentificationActivity) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        MainContent(
            modifier = Modifier.fillMaxSize(),
            viewModel = activity.viewModel,
            errorLogger = activity.errorLogger,
            onStartNfcReaderActivity = activity::startNfcReader,
            onFinishActivity = activity::finishActivitySuccessfully,
            finishActivityCanceled = activity::finishActivityCanceled
        )
    }
}
