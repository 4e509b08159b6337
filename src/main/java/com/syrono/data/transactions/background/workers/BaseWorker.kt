/*
 * Gives the coroutine workers shared plumbing: access to dependencies through a Koin application,
 * event logging and notifications. Dependencies come from a cached Koin app, falling back to the
 * process-wide OnboardIdContext.koinApp. That app is created from the ENVIRONMENT_KEY input when
 * the worker runs in a process where it does not exist yet. All notifications go through one
 * high-importance channel. An ongoing progress notification backs foreground execution, while
 * success and error notifications share a separate id.
 */
package com.syrono.data.transactions.background.workers

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.syrono.component.ErrorLogger
import com.syrono.component.EventLogger
import com.syrono.controller.ModuleController
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.data.transactions.datasource.TransactionsRemoteDataSource
import com.syrono.di.OnboardIdContext
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.library.R
import com.syrono.model.Environment

import org.koin.core.KoinApplication

internal abstract class BaseWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), OnboardIdKoinComponent {

    private val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Cached Koin application, which stays null until a getter first needs it and returns to null
     * after clearContext.
     */
    private var onboardIdKoinApp: KoinApplication? = null
    /**
     * Differs from id 1, which sendSuccessNotification and sendErrorNotification use, so the final
     * result is posted as a separate notification.
     */
    private val notificationId = 7891
    private val channelId = "onboard_id_channel_id"
    private val channelName = "onboard_id_channel_name"

    // The *Safe getters build a fresh Koin application when none is available yet
    private fun getEventLoggerSafe(): EventLogger {
        // The Elvis fallback runs only when the cache is null, because Koin's get throws rather
        // than returning null for a missing definition. The fetched app is then cached for the
        // other getters too.
        return onboardIdKoinApp?.koin?.scopeRegistry?.rootScope?.get<EventLogger>() ?:kotlin.run {
            onboardIdKoinApp = getKoinApplication()
            onboardIdKoinApp!!.koin.scopeRegistry.rootScope.get<EventLogger>()
        }
    }

    fun getErrorLoggerSafe(): ErrorLogger {
        return onboardIdKoinApp?.koin?.scopeRegistry?.rootScope?.get<ErrorLogger>() ?:kotlin.run {
            onboardIdKoinApp = getKoinApplication()
            onboardIdKoinApp!!.koin.scopeRegistry.rootScope.get<ErrorLogger>()
        }
    }

    fun getTransactionsRemoteDataSourceSafe(): TransactionsRemoteDataSource {
        return onboardIdKoinApp?.koin?.scopeRegistry?.rootScope?.get<TransactionsRemoteDataSource>() ?:kotlin.run {
            onboardIdKoinApp = getKoinApplication()
            onboardIdKoinApp!!.koin.scopeRegistry.rootScope.get<TransactionsRemoteDataSource>()
        }
    }

    fun getTransactionsLocalDataSourceSafe(): TransactionsLocalDataSource {
        return onboardIdKoinApp?.koin?.scopeRegistry?.rootScope?.get<TransactionsLocalDataSource>() ?:kotlin.run {
            onboardIdKoinApp = getKoinApplication()
            onboardIdKoinApp!!.koin.scopeRegistry.rootScope.get<TransactionsLocalDataSource>()
        }
    }

    /**
     * Writes into the caller's map, so the "result" entry stays in it after the call.
     */
    fun trackSuccessfulEvent(event: String, extraParameters: MutableMap<String, String>) {
        extraParameters["result"] = "successful"
        getEventLoggerSafe().logEvent(event, extraParameters)
    }

    /**
     * The default map is new on each call, while a passed map has any existing result and
     * error_message entries overwritten.
     */
    fun trackErrorEvent(event: String, error: String, extraParameters: MutableMap<String, String> = mutableMapOf()) {
        extraParameters["result"] = "error"
        extraParameters["error_message"] = error
        getEventLoggerSafe().logEvent(event, extraParameters)
    }

    /**
     * WorkManager asks for this when the work runs in the foreground, such as expedited work on
     * older Android versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(notificationId, getProgressNotification())
    }

    private fun getProgressNotification(): Notification {
        // Progress max 0 with the indeterminate flag shows a spinner, and ongoing keeps the
        // notification from being swiped away while work runs.
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(getString(R.string.processing_pictures))
            .setTicker(getString(R.string.processing_pictures))
            .setSmallIcon(R.drawable.upload_icon)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .apply {
                // Channels exist only from Android O, and on older versions the channel id given
                // to the builder is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setChannelId(createNotificationChannel().id)
                }
            }
            .build()
        return notification
    }

    private fun getSuccessNotification(): Notification {
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(getString(R.string.process_finished_successfully_title))
            .setContentText(getString(R.string.process_finished_successfully))
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.process_finished_successfully)))
            .setTicker(getString(R.string.process_finished_successfully))
            .setSmallIcon(R.drawable.done_icon)
            .setOngoing(false)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setChannelId(createNotificationChannel().id)
                }
            }
            .build()
        return notification
    }

    private fun getErrorNotification(): Notification {
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(getString(R.string.process_finished_error_title))
            .setContentText(getString(R.string.process_finished_error))
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.process_finished_error)))
            .setTicker(getString(R.string.process_finished_error))
            .setSmallIcon(R.drawable.close_icon)
            .setOngoing(false)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setChannelId(createNotificationChannel().id)
                }
            }
            .build()
        return notification
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): NotificationChannel {
        // Called on every notification build, and registering a channel whose id already exists
        // does not create a second one.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
        return channel
    }

    private fun getString(@StringRes stringId: Int): String {
        return applicationContext.getString(stringId)
    }

    fun sendSuccessNotification() {
        val notification = getSuccessNotification()
        // Both result notifications use id 1, so a later one replaces an earlier one.
        notificationManager.notify(1, notification)
    }

    fun sendErrorNotification() {
        val notification = getErrorNotification()
        notificationManager.notify(1, notification)
    }

    private fun getKoinApplication(): KoinApplication {
        // Reuses the global Koin app when present, so only a worker that finds no app in the
        // process initializes the module.
        if (OnboardIdContext.koinApp == null) {
            // The environment the SDK was initialized with when the work was enqueued
            ModuleController.initializeModule(applicationContext, inputData.getString("ENVIRONMENT_KEY")?.let(Environment::valueOf))
        }
        // If initialization still left no app, requireNotNull throws IllegalArgumentException and
        // the worker fails. An ENVIRONMENT_KEY naming no Environment constant makes valueOf throw
        // before that.
        return requireNotNull(OnboardIdContext.koinApp)
    }

    /**
     * After this, the next getter re-reads OnboardIdContext.koinApp instead of using the cached
     * instance.
     */
    fun clearContext() {
        onboardIdKoinApp = null
    }
}
