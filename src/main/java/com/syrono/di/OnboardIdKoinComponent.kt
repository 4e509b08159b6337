package com.syrono.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A [KoinComponent] that resolves its dependencies from the SDK's own Koin application
 * held by [OnboardIdContext], rather than from a global Koin instance.
 */
interface OnboardIdKoinComponent: KoinComponent {
    /**
     * Throws if the SDK's Koin application has not been started.
     */
    override fun getKoin(): Koin = OnboardIdContext.koinApp!!.koin
}
