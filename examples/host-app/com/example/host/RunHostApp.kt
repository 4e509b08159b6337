package com.example.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Runs the host app's activity under Robolectric: `mvn -B test -Dtest=RunHostApp -Dsurefire.failIfNoSpecifiedTests=false`. */
@RunWith(RobolectricTestRunner::class)
class RunHostApp {

    @Test
    fun run() {
        Robolectric.buildActivity(HostActivity::class.java).setup()
    }
}
