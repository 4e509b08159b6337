/*
 * Checks under Robolectric that the SDK's resources and manifest reach the test application: a
 * formatted step string, the identification activity and the passport drawable.
 */
package com.syrono

import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import com.syrono.library.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val context: android.content.Context = RuntimeEnvironment.getApplication()

    @Test
    fun stringsAndActivitiesOfTheSdkAreLoaded() {
        assertEquals("Step 1 of 3", context.getString(R.string.step_n_of_n, 1, 3))
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities!!.map { it.name }
        assertTrue(activities.contains("com.syrono.identification.IdentificationActivity"))
        assertTrue(context.resources.getDrawable(R.drawable.passport, null) != null)
    }
}
