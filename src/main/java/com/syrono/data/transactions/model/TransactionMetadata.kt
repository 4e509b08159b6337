/*
 * Builds the device, platform and integration description attached to a transaction, serialized
 * with Gson. Every field defaults from Android Build constants, fixed strings or IntegrationInfo,
 * so a no-argument construction captures the current device. getAndroidVersionName turns the
 * numeric SDK level into a release name for one field.
 */
package com.syrono.data.transactions.model

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.syrono.model.internal.IntegrationInfo

/**
 * Defaults are evaluated on each construction, so IntegrationInfo values are read at that moment,
 * not when the class loads. Location is the only var and may be filled in afterwards. Properties
 * without SerializedName keep their Kotlin names in JSON.
 */
data class TransactionMetadata(
    @SerializedName("app_name") val appName: String? = "com.syrono.library",
    val platform: String? = "Android",
    @SerializedName("platform_version") val platformVersion: String? = Build.VERSION.RELEASE,
    @SerializedName("platform_version_name") val platformVersionName: String? = getAndroidVersionName(
        Build.VERSION.SDK_INT),
    @SerializedName("app_version") val appVersion: String? = "12.0.1",
    val brand: String? = Build.BRAND,
    val device: String? = Build.DEVICE,
    val display: String? = Build.DISPLAY,
    val hardware: String? = Build.HARDWARE,
    val manufacturer: String? = Build.MANUFACTURER,
    val model: String? = Build.MODEL,
    val product: String? = Build.PRODUCT,
    var location: Location? = null,
    @SerializedName("sdk_type") val sdkType: String = IntegrationInfo.sdkType,
    @SerializedName("onboardid_sdk_version") val onboardIdSdkVersion: String = IntegrationInfo.onboardIdSdkVersion,
    @SerializedName("bridge_version") val bridgeVersion: String? = IntegrationInfo.bridgeVersion,
    @SerializedName("host_app_name") val hostAppName: String? = IntegrationInfo.hostAppName,
    @SerializedName("host_app_id") val hostAppId: String? = IntegrationInfo.hostAppId,
    @SerializedName("host_app_version") val hostAppVersion: String? = IntegrationInfo.hostAppVersion,
    @SerializedName("device_language") val deviceLanguage: String = IntegrationInfo.deviceLanguage,
    @SerializedName("connection_type") val connectionType: String = IntegrationInfo.connectionType,
)

/**
 * Maps an API level to its name by exact match, so SDK_INT 33 yields "TIRAMISU". Levels outside 19
 * to 36, such as 18 or 37, fall to "Not found".
 */
internal fun getAndroidVersionName(version: Int): String {
    return when (version) {
        Build.VERSION_CODES.KITKAT -> "KITKAT"
        Build.VERSION_CODES.KITKAT_WATCH -> "KITKAT_WATCH"
        Build.VERSION_CODES.LOLLIPOP -> "LOLLIPOP"
        Build.VERSION_CODES.LOLLIPOP_MR1 -> "LOLLIPOP_MR1"
        Build.VERSION_CODES.M -> "M"
        Build.VERSION_CODES.N -> "N"
        Build.VERSION_CODES.N_MR1 -> "N_MR1"
        Build.VERSION_CODES.O -> "O"
        Build.VERSION_CODES.O_MR1 -> "O_MR1"
        Build.VERSION_CODES.P -> "P"
        Build.VERSION_CODES.Q -> "Q"
        Build.VERSION_CODES.R -> "R"
        Build.VERSION_CODES.S -> "S"
        Build.VERSION_CODES.S_V2 -> "S_V2"
        Build.VERSION_CODES.TIRAMISU -> "TIRAMISU"
        Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "UPSIDE_DOWN_CAKE"
        Build.VERSION_CODES.VANILLA_ICE_CREAM -> "VANILLA_ICE_CREAM"
        // Matched as a plain literal instead of a VERSION_CODES constant.
        36 -> "BAKLAVA"
        else -> "Not found"
    }
}
