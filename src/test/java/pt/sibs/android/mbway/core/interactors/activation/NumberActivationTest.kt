/*
 * Drives the activation interactors through their real gateways against MBWayAppSDK.backend, with
 * no screens involved. A number is looked up, the service PIN is checked, and then the SMS code
 * found in the number's outbox is confirmed. Each step reports through a callback that fills a
 * local variable, and the test reads that variable only after UserSteps.idle(). The resulting
 * activation state is read back from the SDK's stored parameters through SDKUtils and
 * getSDKStatus.
 */
package pt.sibs.android.mbway.core.interactors.activation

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
import pt.sibs.android.mbway.core.interactors.authentication.smsauth.SMSConfirmationInteractor
import pt.sibs.android.mbway.core.presentermodels.activation.NumberActivationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.phonenumbervalidation.NumberValidationRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.gateway.ActivationGateway
import pt.sibs.android.mbway.repositories.gateway.SMSConfirmationGateway
import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationRequestPresenterModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor
import sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum
import sibs.intra.sw.mbwaysdk.model.SDKStatus

/**
 * Below the screens: the number, the service PIN and the SMS code, as the scenes wire the
 * interactors with their gateways, down to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberActivationTest {

    private val alias = "351#912000001"
    /**
     * JUnit makes a new test instance for each test method, so these interactors, built with their
     * gateways already set, are never shared between tests.
     */
    private val activation = NumberActivationInteractor().apply { setGateway(ActivationGateway()) }
    private val smsConfirmation = SMSConfirmationInteractor().apply { setGateway(SMSConfirmationGateway()) }

    @Before
    fun initSdk() {
        MBWayAppSDK.init(RuntimeEnvironment.getApplication(), "2.30.2", "DES", BiometricsUIColor("#000000", "#1E5AA8",
            "#FFFFFF", "#D6001C", "", "#1E5AA8", "#F2F2F2", "#000000", "#D6001C", "#123F78", "#FFFFFF", "#1E5AA8"), "GMS")
        // This runs after init in every @Before, so each test starts with the SDK's stored data
        // wiped, including any app state or alias an earlier test saved.
        MBWayAppSDK.clearData()
    }

    @Test
    fun numberPinAndSmsCodeLeaveTheAppActivated() {
        var aliasStatus: String? = null
        activation.searchServiceByAlias(NumberValidationRequestPresenterModel(alias)) { aliasStatus = it.aliasStatus }
        UserSteps.idle()
        assertEquals(EnumAliasStatus.LOGIN_OR_ACTIVATE.code, aliasStatus)

        var status: StatusCode? = null
        // A PIN other than "123456" is refused with INVALID_CODAUT. The same status variable is
        // reused, so each later assertion sees only the latest callback's value.
        activation.activateService(NumberActivationRequestPresenterModel(alias, "999999")) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.INVALID_CODAUT, status)

        activation.activateService(NumberActivationRequestPresenterModel(alias, "123456")) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.SUCCESS, status)
        // The outbox holds pairs of recipient and message. The last message to this alias is
        // searched for its first run of seven digits, so a message containing "4821937" yields
        // "4821937". last throws, or !! fails the test, if there is no such message or no such
        // digits.
        val code = Regex("\\d{7}").find(MBWayAppSDK.backend.outbox.last { it.first == alias }.second)!!.value

        // This gives seven digits that always differ from the sent code: 0000000, or 1111111 when
        // the sent code is itself 0000000.
        val wrongCode = if (code == "0000000") "1111111" else "0000000"
        smsConfirmation.requestSMSConfirmation(SMSConfirmationRequestPresenterModel("123456", alias, wrongCode, EnumFeatures.ACTIVATION)) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.ACTIVATION_WRONG_CODACT, status)
        // The default equals the expected value, so the check passes whether the key is absent or
        // holds NeedingActivation; a refused code must not move it anywhere else.
        assertEquals(EnumLocalAppStates.NeedingActivation.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal))

        smsConfirmation.requestSMSConfirmation(SMSConfirmationRequestPresenterModel("123456", alias, code, EnumFeatures.ACTIVATION)) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.SUCCESS, status)
        // The default of -1 matches no ordinal, so a missing key fails here instead of passing by
        // default.
        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        assertEquals(alias, SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, ""))
        var sdkStatus: SDKStatus? = null
        MBWayAppSDK.getSDKStatus { sdkStatus = it }
        assertEquals(StateMBwayEnum.ACTIVATED, sdkStatus?.state)
    }

    @Test
    fun unknownNumberGoesToEnrolmentAndMalformedNumberIsRefused() {
        var response: String? = null
        activation.searchServiceByAlias(NumberValidationRequestPresenterModel("351#919999999")) { response = it.aliasStatus }
        UserSteps.idle()
        assertEquals(EnumAliasStatus.ENROLMENT.code, response)

        var status: StatusCode? = null
        // A malformed number is reported through statusCode rather than aliasStatus, which is why
        // this call fills status.
        activation.searchServiceByAlias(NumberValidationRequestPresenterModel("91 999")) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.INVALID_REGEX_ALIAS, status)
        // Even the PIN accepted for the known alias gets ALIAS_NOT_FOUND for a number that has no
        // service.
        activation.activateService(NumberActivationRequestPresenterModel("351#919999999", "123456")) { status = it.statusCode }
        UserSteps.idle()
        assertEquals(StatusCode.ALIAS_NOT_FOUND, status)
    }
}
