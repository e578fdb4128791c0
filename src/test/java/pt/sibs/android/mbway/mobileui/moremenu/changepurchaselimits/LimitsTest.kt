/*
 * Reaches SetLimitActivity through the all-cards row of the limits list and checks what the
 * backend keeps under "dlm" after a change. openAppLimit seeds "dlm" as "50000" and asks for the
 * service parameters again before the list opens, so each test starts from that value.
 */
package pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits

import android.app.Activity
import android.content.Intent
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.cardlist.ChangeLimitsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit.SetLimitActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The purchase limits of the More menu: the list of limits and the screen that changes one. */
@RunWith(RobolectricTestRunner::class)
class LimitsTest {

    /**
     * Read once per test, as JUnit builds a new instance of the class for each test method.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend

    /** From the More menu (its tutorial seen), the limits list, and from there the app's daily limit. */
    private fun openAppLimit(): Activity {
        UserSteps.activatedUser()
        backend.serviceParameters["dlm"] = "50000"
        // Asked for again so the app sees the seeded "50000" before the list opens.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        val list = UserSteps.open(Intent(app, ChangeLimitsListActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.CHANGE_LIMIT))
        UserSteps.tap(list, R.id.layoutAllCards)
        val next = UserSteps.next(list)
        assertEquals(SetLimitActivity::class.java.name, next.component?.className)
        return UserSteps.open(next)
    }

    @Test
    fun theDailyLimitOfTheAppIsChanged() {
        val limit = openAppLimit()
        // Save stays off before the amount is edited.
        assertFalse(limit.findViewById<View>(R.ViewIds.bt_alterar_limites).isEnabled)

        // The field is emptied so the keys below are the only amount in it.
        UserSteps.type(limit, R.ViewIds.et_value_insert, "")
        UserSteps.typeKeys(limit, R.ViewIds.et_value_insert, "200")
        assertTrue(limit.findViewById<View>(R.ViewIds.bt_alterar_limites).isEnabled)
        UserSteps.tap(limit, R.ViewIds.bt_alterar_limites)
        UserSteps.enterPin(limit)

        // 200 typed is stored as "20000", a hundred times the amount keyed in.
        assertEquals("20000", backend.serviceParameters["dlm"])
        assertEquals(Activity.RESULT_OK, shadowOf(limit).resultCode)
    }

    @Test
    fun aLimitBelowTheMinimumOrAWrongPinChangesNothing() {
        val limit = openAppLimit()

        UserSteps.type(limit, R.ViewIds.et_value_insert, "")
        UserSteps.typeKeys(limit, R.ViewIds.et_value_insert, "1")
        assertFalse(limit.findViewById<View>(R.ViewIds.bt_alterar_limites).isEnabled)
        // The error message names the minimum, 5 €, with a left-to-right mark before the euro
        // sign.
        assertTrue(UserSteps.textsOf(limit).contains(app.getString(R.string.alterarLimitesErro1V2, "5 \u200E€")))

        UserSteps.typeKeys(limit, R.ViewIds.et_value_insert, "50")
        UserSteps.tap(limit, R.ViewIds.bt_alterar_limites)
        // A wrong PIN leaves "dlm" at the seeded "50000".
        UserSteps.enterPin(limit, "000000")
        assertEquals("50000", backend.serviceParameters["dlm"])
    }
}
