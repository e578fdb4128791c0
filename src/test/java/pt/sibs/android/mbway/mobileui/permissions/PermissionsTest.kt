/*
 * Tests the contacts permission explanation screen opened from the intent `SplashRouter` builds.
 * On the first tap the screen asks the system for both contacts permissions, records that they
 * were asked and finishes once they are granted. Once they are marked as asked, the same button
 * opens the app's system settings instead. "Not now" stores a later date in `CONTACTS_DATE` to
 * postpone the question. `PermissionUtils` holds the asked flag and the permission check that the
 * tests read back.
 */
package pt.sibs.android.mbway.mobileui.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.idle
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.splash.SplashRouter

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {

    /**
     * Listed in the order the screen requests them, since `assertArrayEquals` compares position by
     * position.
     */
    private val contacts = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    /** The contacts explanation screen, from the intent SplashRouter builds during the app's setup. */
    private fun openContactsExplanation(): PermissionsActivity {
        // A plain, uncreated activity hosts the router, so the intent it starts can be read from
        // its shadow.
        val splash = Robolectric.buildActivity(Activity::class.java).get()
        SplashRouter().apply { activity = splash }.goToRequestContactPermission()
        // The router starts the screen for a result, so the intent is taken from the for-result
        // queue.
        val intent = shadowOf(splash).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(PermissionsActivity::class.java, intent).setup().get()
    }

    @Test
    fun explanationAsksTheSystemAndClosesOnceGranted() {
        val screen = openContactsExplanation()
        assertEquals(screen.getString(R.string.requestPermissionTitleContacts), screen.binding.tvTitle.text.toString())
        assertEquals(screen.getString(R.string.requestPermissionButtonTextGeneric), screen.binding.btnPermission.text.toString())

        // `idle` lets work posted by the click run before the request is inspected.
        click(screen.binding.btnPermission)
        idle()
        val request = shadowOf(screen).lastRequestedPermission
        assertArrayEquals(contacts, request.requestedPermissions)
        // The first request also records that contacts were asked, which changes what the button
        // does next time.
        assertTrue(PermissionUtils.checkPermissionAsked(PermissionUtils.EnumPermissions.CONTACTS))

        // Granted in the shadow application first, so `checkPermission` below sees them. The
        // result callback is then delivered by hand with matching grants.
        shadowOf(screen.application).grantPermissions(*contacts)
        screen.onRequestPermissionsResult(request.requestCode, contacts, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.isFinishing)
        assertTrue(PermissionUtils.checkPermission(screen, PermissionUtils.EnumPermissions.CONTACTS))
    }

    @Test
    fun onceAskedTheButtonOpensTheAppSettingsAndNotNowPostponesTheQuestion() {
        // Marked as asked beforehand, so the button takes the settings path instead of a system
        // request.
        PermissionUtils.setPermissionAsked(PermissionUtils.EnumPermissions.CONTACTS)
        val screen = openContactsExplanation()
        click(screen.binding.btnPermission)
        idle()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is opened for this app through a package URI.
        assertEquals("package:${screen.packageName}", settings.data.toString())

        // Taken before the tap; 13 days is 1,123,200,000 ms, a lower bound for the stored date
        // that sits one day short of two weeks.
        val before = System.currentTimeMillis()
        click(screen.binding.tvNotNow)
        idle()
        assertTrue(screen.isFinishing)
        // Two weeks on, by default
        assertTrue(SDKUtils.getLong(EnumSDKParameters.CONTACTS_DATE, 0) >= before + 13L * 24 * 3600 * 1000)
    }
}
