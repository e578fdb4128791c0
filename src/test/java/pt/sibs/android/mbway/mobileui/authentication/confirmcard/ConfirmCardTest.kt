package pt.sibs.android.mbway.mobileui.authentication.confirmcard

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.start.ProgramStart
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * An activation that matched more than one card (state NeedingDisambiguation) is resolved with the four last
 * digits of the holder's card and the PIN; a card the bank added waiting for the holder is confirmed the same way.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmCardTest {

    @Before
    fun deviceOfTheHolder() {
        UserSteps.activatedUser()
        MBWayAppSDK.backend.devices[MBWayAppSDK.backend.holder.alias] = MBWayAppSDK.ida!!
    }

    private fun disambiguation() = UserSteps.open(ProgramStart.routeBehindLauncher(SplashActivity::class.java,
        SplashScene::class.java, EnumLocalAppStates.NeedingDisambiguation)!!)

    @Test
    fun theLastDigitsOfTheCardAndThePinFinishTheActivation() {
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingDisambiguation.ordinal)
        val screen = disambiguation()
        UserSteps.type(screen, UserSteps.id("etInputLastDigits"), "4321")
        UserSteps.tap(screen, R.id.btn)
        UserSteps.enterWrongPinThenRight(screen) {
            assertEquals(EnumLocalAppStates.NeedingDisambiguation.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        }

        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        assertEquals(SplashActivity::class.java.name, UserSteps.next(screen).component!!.className)
    }

    @Test
    fun aPendingCardIsConfirmedWithItsLastDigits() {
        // The screen the splash router opens for the card the bank added (push "card association pending")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        SplashScene(splash)
        val pending = CardsWrapperUtil.getCardByIdc("00000000000000000003")!!
        splash.presenter.router.goToCardConfirmation(pending)
        val screen = UserSteps.open(UserSteps.next(splash))
        UserSteps.type(screen, UserSteps.id("etInputLastDigits"), "5555")
        UserSteps.tap(screen, R.id.btn)
        UserSteps.enterPin(screen)

        assertEquals("2", MBWayAppSDK.backend.cardByIdc("00000000000000000003")!!.cardAssocState)
        assertEquals(MainActivity::class.java.name, UserSteps.next(screen).component!!.className)
    }

    /** Digits of no card of the holder are refused: the error screen, and the app still needs the choice. */
    @Test
    fun digitsOfNoCardAreRefused() {
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingDisambiguation.ordinal)
        val screen = disambiguation()
        UserSteps.type(screen, UserSteps.id("etInputLastDigits"), "9999")
        UserSteps.tap(screen, R.id.btn)
        UserSteps.enterPin(screen)

        assertEquals(ErrorActivity::class.java.name, UserSteps.next(screen).component!!.className)
        assertEquals(EnumLocalAppStates.NeedingDisambiguation.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
    }
}
