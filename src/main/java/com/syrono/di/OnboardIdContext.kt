package com.syrono.di

import org.koin.core.KoinApplication

/**
 * Holds the SDK's own Koin application, kept apart from any Koin application of the host app.
 */
internal object OnboardIdContext {
    var koinApp: KoinApplication? = null
}
