/*
 * Robolectric tests for the More menu's device settings, checked against
 * MBWayAppSDK.backend.linkedDevices. openList opens DeviceSettingsListActivity and forces its list
 * to lay out. Tests can then tap a device by its text and open the edit screen from the intent the
 * tap starts. Each change is confirmed by reading the backend's tablet entry again, since the
 * tablet getter looks it up anew on every access. Adding a device grants location permissions
 * first and then waits for the QR code image drawn in the background.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.adddevice.generateqrcode.AddNewDeviceGenerateQRCodeActivity
import pt.sibs.android.mbway.mobileui.moremenu.devicesettings.devicelist.DeviceSettingsListActivity
import pt.sibs.android.mbway.mobileui.shared.DateFormatsEnum
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The devices linked to the service, as the More menu lists them, each edited down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access by ida, so it reflects renames and becomes null once the device is
     * removed.
     */
    private val tablet get() = MBWayAppSDK.backend.linkedDevices.firstOrNull { it.ida == "IDA-TABLET-0001" }

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    private fun openList(): Activity {
        val list = open(Intent(app, DeviceSettingsListActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.DEVICE_SETTINGS))
        // Measured and laid out at 1000 by 3000 by hand so the rows are bound and can be found by
        // their text.
        list.findViewById<RecyclerView>(id("rv_activeDevices")).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        UserSteps.idle()
        return list
    }

    @Test
    fun aLinkedDeviceIsRenamedTurnedOffAndRemoved() {
        val list = openList()
        tapText(list, "Tablet")
        // next gives the intent the tap started; open builds the edit screen from it.
        val edit = open(next(list))
        // When the tablet last reached the service, as the server recorded it.
        val lastAccess = DateUtils.getDateForSpecificFormat(Date(tablet!!.lastAccess), DateFormatsEnum.DEVICE_SETTINGS.dateformat)
        assertTrue(textsOf(edit).toString(), textsOf(edit).any { lastAccess in it })
        type(edit, id("et_devicename"), "Tablet da sala")
        tap(edit, id("bt_save_dispositivo"))
        // The lambda runs after the wrong PIN, when the name must still be "Tablet"; the rename
        // lands only after the right PIN.
        UserSteps.enterWrongPinThenRight(edit) { assertEquals("Tablet", tablet!!.name) }
        assertEquals("Tablet da sala", tablet!!.name)
        assertTrue(edit.isFinishing)

        // The list is reopened at each stage because the edit screen finishes after saving.
        val again = openList()
        tapText(again, "Tablet da sala")
        val state = open(next(again))
        assertTrue(state.findViewById<TextView>(id("textDeviceState")).run { isShown && text.isNotBlank() })
        click(state.findViewById(id("sw_device_state")))
        // The switch takes effect at once: the backend's entry is disabled with no PIN step.
        assertFalse(tablet!!.enabled)

        val last = openList()
        tapText(last, "Tablet da sala")
        val remove = open(next(last))
        tap(remove, id("bt_remove_dispositivo"))
        // Removal happens only after the dialog's remove button is tapped.
        tapInDialog(remove.getString(R.string.editMyDevicePopupRemoveV2))
        assertNull(tablet)
        assertTrue(remove.isFinishing)
    }

    /** This device can be renamed only: it can't be turned off or removed from its own list. */
    @Test
    fun thisDeviceCantBeTurnedOffOrRemoved() {
        val list = openList()
        // The current device's row label is the myDevicesCurrentDevice string formatted with the
        // device name.
        tapText(list, app.getString(R.string.myDevicesCurrentDevice, "Este dispositivo"))
        val edit = open(next(list))

        assertFalse(edit.findViewById<View>(id("rl_switch_area")).isShown)
        assertFalse(edit.findViewById<View>(id("sw_device_state")).isShown)
        assertFalse(edit.findViewById<View>(id("bt_remove_dispositivo")).isShown)
    }

    @Test
    fun addingADeviceShowsTheQrCodeToRead() {
        // Location permissions are granted before the list opens, so adding a device proceeds to
        // the QR screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val list = openList()
        assertFalse(UserSteps.wordless(list).contains("buttonAddDevice"))
        tap(list, id("buttonAddDevice"))
        val add = next(list)
        assertEquals(AddNewDeviceGenerateQRCodeActivity::class.java.name, add.component?.className)
        val qr = open(add)
        enterPin(qr)

        // The code's image is drawn off the main thread, then shown
        val code = qr.findViewById<ImageView>(id("ivQRCodeAddDevice"))
        // Polls up to 50 times, sleeping 100 ms and idling the main looper between checks, about 5
        // s in all; once the bitmap is set, the remaining rounds do nothing.
        repeat(50) { if (code.drawable !is BitmapDrawable) { Thread.sleep(100); UserSteps.idle() } }
        assertTrue(code.isShown)
        assertTrue(code.drawable is BitmapDrawable)
    }
}
