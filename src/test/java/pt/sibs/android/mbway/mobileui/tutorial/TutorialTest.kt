/*
 * Walks request money from its entry to its screen. Before the tutorial is seen,
 * getUserProceedActivity resolves to TutorialActivity. Its continue button starts
 * RequestMoneyActivity for a result and forwards the FEATURE extra. After that,
 * getUserProceedActivity resolves straight to RequestMoneyActivity.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity

@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @Before
    fun activatedUser() {
        // Only the app state is set here, and the tutorial's shown flag is left as the test starts
        // with it.
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
    }

    /** Request money as its routers open it: the tutorial first, then, once seen, the feature's own screen. */
    @Test
    fun tutorialProceedsToTheFeatureAndIsNotShownAgain() {
        val app = RuntimeEnvironment.getApplication()
        // The intent is built before the tutorial is marked seen, so its target is
        // TutorialActivity, as the next line asserts.
        val intent = Intent(app, EnumTutorials.REQUEST_MONEY.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        click(tutorial.binding.btnContinueInsideScroll)
        // The main looper is run so work posted by the click finishes before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(tutorial).nextStartedActivityForResult
        assertEquals(RequestMoneyActivity::class.java.name, next.intent.component!!.className)
        assertEquals(EnumFeatures.REQUEST_MONEY, next.intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey))
        // Continuing has marked the tutorial seen, so the same call now gives the feature's
        // screen.
        assertEquals(RequestMoneyActivity::class.java, EnumTutorials.REQUEST_MONEY.getUserProceedActivity())
        // setup() must not throw with the forwarded intent.
        Robolectric.buildActivity(RequestMoneyActivity::class.java, next.intent).setup()
    }
}
