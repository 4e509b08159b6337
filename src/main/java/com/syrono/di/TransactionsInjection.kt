/*
 * Registers the transaction feature's Koin bindings: a Retrofit API client, a Room database, local
 * and remote data sources, a background worker controller, a repository and a use case. Every
 * binding but the use case is a single, so all dependents share one HTTP client and one database.
 * The repository joins both data sources with the worker controller and with loggers and
 * transaction information bound outside this module.
 */
package com.syrono.di

import android.content.pm.PackageManager
import androidx.room.Room
import com.google.gson.Gson
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.data.transactions.api.TransactionsApi
import com.syrono.data.transactions.background.TransactionWorkerController
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.data.transactions.datasource.TransactionsRemoteDataSource
import com.syrono.data.transactions.datasource.impl.local.TransactionsLocalDataSourceImpl
import com.syrono.data.transactions.datasource.impl.local.database.AppDataBase
import com.syrono.data.transactions.datasource.impl.remote.TransactionsRemoteDataSourceImpl
import com.syrono.data.transactions.impl.TransactionsRepositoryImpl
import com.syrono.domain.HandleTransactionsUseCase
import com.syrono.domain.impl.HandleTransactionsUseCaseImpl
import com.syrono.model.Environment
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val transactionsModule = module {
    single<TransactionsApi> {
        val env = get<Environment>()
        val httpClient = OkHttpClient.Builder()
        // Connect, read and write may each wait up to five minutes before the call fails.
        httpClient.connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)

        // A "com.syrono.kyc_base_url" manifest meta-data value overrides the environment URL; a
        // missing meta-data bundle or key falls back to the environment's URL. Retrofit rejects a
        // base URL that does not end in "/".
        val baseUrl = androidContext().packageManager
            .getApplicationInfo(androidContext().packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.syrono.kyc_base_url") ?: when (env) {
            Environment.DEV -> "https://kyc.dev.service.example/"
            Environment.QA -> "https://qa-kyc.service.example/"
            Environment.PROD -> "https://kyc.service.example/"
        }

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TransactionsApi::class.java)
    }

    single { Gson() }

    single<AppDataBase> {
        // The application context is used so the singleton database never holds an activity.
        androidContext().applicationContext.let {
            Room.databaseBuilder(
                it, AppDataBase::class.java, "onboard-id-db",
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    single<TransactionsRemoteDataSource> {
        // Each get() is resolved by the type of its constructor parameter.
        TransactionsRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
        )
    }

    single<TransactionsLocalDataSource> { TransactionsLocalDataSourceImpl(appDataBase = get()) }

    single {
        TransactionWorkerController(
            appContext = androidContext().applicationContext,
            transactionsLocalDataSource = get(),
            environment = get(),
        )
    }

    single<TransactionsRepository> {
        TransactionsRepositoryImpl(
            transactionsRemoteDataSource = get(),
            transactionsLocalDataSource = get(),
            transactionInformation = get(),
            transactionWorkerController = get(),
            eventLogger = get(),
            errorLogger = get(),
        )
    }

    // The use case is created anew for each request but wraps the shared singleton repository.
    factory<HandleTransactionsUseCase> {
        HandleTransactionsUseCaseImpl(transactionsRepository = get())
    }
}
