/*
 * Checks that the test host loads the app's own package and resource table.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host loads the app's own resource table that aapt built from src/main/res. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesResolveUnderTheAppPackage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The package name must be the app's, not a test package.
        assertEquals("com.gartanex.musicplayer.offlinemusicplayer.mp3music", context.packageName)
        // The label the package manager reports must equal the app_name string, so both are read
        // from one table.
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))
    }
}
