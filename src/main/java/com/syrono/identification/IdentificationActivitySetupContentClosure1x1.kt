package com.syrono.identification

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Content of [IdentificationActivity]: a full-size surface, padded for the status and
 * navigation bars, that hosts the activity's permission handler.
 *
 * Implements the [Function2] interface to serve as composable content with parameters
 */
class IdentificationActivitySetupContentClosure1x1(
    private val activity: IdentificationActivity,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        Surface(
            modifier =
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .windowInsetsPadding(WindowInsets.navigationBars),
            color = MaterialTheme.colorScheme.background,
        ) {
            with(activity) {
                PermissionHandler(
                    content = IdentificationActivitySetupContentClosure1x1x1x1(activity),
                )
            }
        }
    }
}
