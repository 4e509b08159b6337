package com.example.host

import android.os.Bundle
import com.syrono.stubs.kyc.KycServer
import java.net.InetSocketAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the host app's activity under Robolectric against the KYC stand-in:
 * `mvn -B test -Dtest=RunHostApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class RunHostApp {

    @Test
    fun run() {
        KycServer(InetSocketAddress("127.0.0.1", 0), KycServer.bundledData(), 15 * 60 * 1000L).use { server ->
            // what the host app's manifest says: <meta-data android:name="com.syrono.kyc_base_url" android:value="..."/>
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
                Bundle().apply { putString("com.syrono.kyc_base_url", server.url()) }
            Robolectric.buildActivity(HostActivity::class.java).setup().get().work.join()
        }
    }
}
