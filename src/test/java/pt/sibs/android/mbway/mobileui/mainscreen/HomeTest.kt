package pt.sibs.android.mbway.mobileui.mainscreen

import android.content.Intent
import android.view.View

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic.DashboardCards
import pt.sibs.android.mbway.mobileui.mainscreen.cardpager.CardPagerFragment
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/** The home screen of an activated user, opened as the launcher's router opens it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun splashIntent() = Intent(app, MainActivity::class.java)
        .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, BaseSDKResponse().apply { statusCode = StatusCode.SUCCESS })
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)

    @Test
    fun anActivatedUserSeesTheCardCarouselAndTheFeatureMosaic() {
        UserSteps.activatedUser()

        val main = UserSteps.openMain(splashIntent())

        val texts = UserSteps.textsOf(main)
        assertTrue(main.supportFragmentManager.fragments.any { it is CardPagerFragment && it.isVisible })
        assertTrue(texts.contains("Conta à Ordem"))
        val mosaic = main.findViewById<View>(R.ViewIds.cardButtonsMosaic)
        assertTrue(mosaic is DashboardCards && mosaic.isShown)
    }
}
