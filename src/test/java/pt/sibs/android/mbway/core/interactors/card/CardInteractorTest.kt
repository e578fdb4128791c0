/*
 * Calls CardInteractor through CardGateway against MBWayAppSDK.backend, the way the card
 * presenters do, and checks the effect on the backend's card records. Each change is authorised by
 * a PIN: MBWayAppSDK.backend.pin serves as the accepted one, and a different PIN must be refused.
 * Results come back through callbacks and are read after UserSteps.idle().
 */
package pt.sibs.android.mbway.core.interactors.card

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist.SearchLimitRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitCardRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionRequestPresenterModel
import pt.sibs.android.mbway.repositories.gateway.CardGateway
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor

/** The card screens' calls, as their presenters make them, down to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardInteractorTest {

    private val interactor = CardInteractor().apply { setGateway(CardGateway()) }
    private val idc = "00000000000000000002"
    private val otherIdc = "00000000000000000003"

    @Before
    fun initSdk() {
        MBWayAppSDK.init(RuntimeEnvironment.getApplication(), "2.30.2", "DES", BiometricsUIColor("#000000", "#1E5AA8",
            "#FFFFFF", "#D6001C", "", "#1E5AA8", "#F2F2F2", "#000000", "#D6001C", "#123F78", "#FFFFFF", "#1E5AA8"), "GMS")
    }

    @Test
    fun renamingACardChangesItsNameOnTheServerAndAWrongPinIsRefused() {
        val statuses = mutableListOf<StatusCode>()
        // The PIN "0000" is refused, so the card keeps the name it had before, which the next line
        // checks.
        interactor.saveCardName(CardNameSetRequestPresenterModel(idc, "Férias", "0000", false)) { statuses += it.statusCode }
        UserSteps.idle()
        assertEquals("Cartão Poupança", MBWayAppSDK.backend.cardByIdc(idc)?.name)

        interactor.saveCardName(CardNameSetRequestPresenterModel(idc, "Férias", MBWayAppSDK.backend.pin, false)) { statuses += it.statusCode }
        UserSteps.idle()
        // The order of the list shows the refused call was answered before the accepted one.
        assertEquals(listOf(StatusCode.INVALID_CODAUT, StatusCode.SUCCESS), statuses)
        assertEquals("Férias", MBWayAppSDK.backend.cardByIdc(idc)?.name)
    }

    @Test
    fun aCardLimitIsSavedAndReadBackAndARemovedCardIsGone() {
        var limit: Int? = null
        // Its callback is ignored; the saved limit is proven instead by reading it back with
        // searchMBNETAmounts on the same idc.
        interactor.saveCardLimit(LimitCardRequestPresenterModel(MBWayAppSDK.backend.pin, false, otherIdc, 20_000)) {}
        UserSteps.idle()
        interactor.searchMBNETAmounts(SearchLimitRequestPresenterModel(otherIdc)) { limit = it.limit }
        UserSteps.idle()
        assertEquals(20_000, limit)

        var status: StatusCode? = null
        // Removal is authorised with the backend's PIN like the other changes, and a SUCCESS
        // status is not enough on its own: the card must also be gone from the backend.
        interactor.removeCard(RemoveCardActionRequestPresenterModel(otherIdc, MBWayAppSDK.backend.pin, false)) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.SUCCESS, status)
        assertEquals(null, MBWayAppSDK.backend.cardByIdc(otherIdc))
    }
}
