package com.syrono

import android.content.Context
import android.os.Bundle
import com.google.gson.JsonObject
import com.syrono.stubs.kyc.KycServer
import java.net.InetSocketAddress
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the KYC stand-in on a free local port, points the app's manifest setting at it and initializes the SDK. */
class KycServerRule : ExternalResource() {
    lateinit var server: KycServer
    /** The businesses the server answers from; a test may change them before configuring. */
    val data: JsonObject = KycServer.bundledData()
    val context: Context get() = RuntimeEnvironment.getApplication()

    override fun before() {
        // Port 0 lets the system pick a free port, and server.url() reports the one actually
        // bound.
        server = KycServer(InetSocketAddress("127.0.0.1", 0), data, 60_000)
        // The base URL goes into the application's metadata before initialize runs, so the SDK
        // starts against this server rather than the default one.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("com.syrono.kyc_base_url", server.url()) }
        OnBoardId.initialize(context)
    }

    /**
     * The server is closed after every test, so each test starts from a fresh data set.
     */
    override fun after() = server.close()
}
