/*
 * Builds the SDK's Koin dependency graph and starts it in the SDK's own Koin application, held in
 * OnboardIdContext. initialize stores the environment, closes any earlier application and starts a
 * new one with three modules. Every binding here is a single, which Koin creates on first get and
 * then reuses, so the environment field is read only when Environment is first resolved.
 */
package com.syrono.di

import android.content.Context
import android.provider.Settings
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.syrono.component.ErrorLogger
import com.syrono.component.EventLogger
import com.syrono.component.impl.AmplitudeEventLogger
import com.syrono.component.impl.SentryErrorLogger
import com.syrono.domain.IdentificationCaptureUseCase
import com.syrono.domain.UiCustomizationUseCase
import com.syrono.domain.impl.IdentificationCaptureUseCaseImpl
import com.syrono.domain.impl.UiCustomizationUseCaseImpl
import com.syrono.identification.di.identificationModule
import com.syrono.identification.ui.UiCustomizationRepository
import com.syrono.model.Environment
import com.syrono.model.internal.TransactionInformation
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module

@ExperimentalPermissionsApi
internal object ModuleInjection {

    /**
     * Set by initialize; null falls back to PROD when the Environment single is first created.
     */
    private var environment: Environment? = null

    val mainModule: Module = module {
        single<Environment> { environment ?: Environment.PROD }

        single {
            // deviceId is the ANDROID_ID, or an empty string when the platform returns null;
            // locale is the default language code only, such as "en", with no region.
            TransactionInformation(
                deviceId = Settings.Secure.getString(androidContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
                locale = Locale.getDefault().language,
            )
        }

        single<ErrorLogger> { SentryErrorLogger(get()) }

        single<AmplitudeClient> { Amplitude.getInstance() }

        single<EventLogger> { AmplitudeEventLogger(get(), get(), get()) }

        single { UiCustomizationRepository() }

        single<UiCustomizationUseCase> { UiCustomizationUseCaseImpl(get()) }

        single<IdentificationCaptureUseCase> { IdentificationCaptureUseCaseImpl(androidContext(), get()) }
    }

    fun initialize(context: Context, environment: Environment?) {
        this.environment = environment
        // Closing the previous application first lets initialize run again, for example with
        // another environment, without keeping the old singles alive.
        OnboardIdContext.koinApp?.close()
        OnboardIdContext.koinApp = koinApplication {
            // The application context is passed so singles that live as long as the Koin
            // application don't hold on to an activity.
            androidContext(context.applicationContext)
            modules(mainModule, transactionsModule, identificationModule)
        }
    }
}
