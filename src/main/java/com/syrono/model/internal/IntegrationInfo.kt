/*
 * Gathers SDK and host-app metadata into a process-wide object whose properties only it can set.
 * Until initialize runs, sdkType is "native_android", connectionType is "none", deviceLanguage is
 * the locale at first access, and the host and bridge fields are null. initialize refreshes every
 * value from the given Context. Each lookup that can fail is wrapped, so a failure leaves null or
 * "none" and does not throw.
 */
package com.syrono.model.internal

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.Locale

/**
 * Integration metadata about the SDK and its host app, filled in by [initialize].
 */
internal object IntegrationInfo {
    val onboardIdSdkVersion: String = "12.0.1"
    var sdkType: String = "native_android"
        private set
    var bridgeVersion: String? = null
        private set
    var hostAppId: String? = null
        private set
    var hostAppName: String? = null
        private set
    var hostAppVersion: String? = null
        private set
    var deviceLanguage: String = Locale.getDefault().toString()
        private set
    var connectionType: String = "none"
        private set

    fun initialize(context: Context) {
        sdkType = detectSdkType()
        // Re-read here because the default locale may have changed since this object was first
        // touched.
        deviceLanguage = Locale.getDefault().toString()
        readHostAppInfo(context)
        bridgeVersion = readBridgeVersion(context)
        connectionType = detectConnectionType(context)
    }

    /**
     * Flutter is checked first, so if both classes are present the result is "flutter_android".
     */
    internal fun detectSdkType(): String = when {
        isClassPresent("io.flutter.embedding.engine.FlutterEngine") -> "flutter_android"
        isClassPresent("com.facebook.react.bridge.ReactContext") -> "react_native_android"
        else -> "native_android"
    }

    /**
     * Only ClassNotFoundException is caught; any other error from loading the class propagates.
     */
    private fun isClassPresent(name: String): Boolean =
        try { Class.forName(name); true } catch (_: ClassNotFoundException) { false }

    private fun readHostAppInfo(context: Context) {
        val pm = context.packageManager
        val pkg = context.packageName
        hostAppId = pkg
        hostAppName = runCatching { context.applicationInfo.loadLabel(pm).toString() }.getOrNull()
        // versionName can itself be null, so hostAppVersion may be null even when the lookup
        // succeeds.
        hostAppVersion = runCatching { pm.getPackageInfo(pkg, 0).versionName }.getOrNull()
    }

    private fun readBridgeVersion(context: Context): String? = runCatching {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )
        // Null when the manifest has no meta-data or the key is absent.
        appInfo.metaData?.getString("com.syrono.bridge_version")
    }.getOrNull()

    /**
     * The early returns exit the whole function, and any exception thrown inside also maps to
     * "none".
     */
    private fun detectConnectionType(context: Context): String = runCatching {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "none"
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        // Wi-Fi wins over cellular when both are reported; any other transport, such as Ethernet,
        // counts as "none".
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "none"
        }
    }.getOrDefault("none")
}
