/*
 * Holds three lateinit strings, and reading any of them before it is set throws.
 */
package pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation

class SMSConfirmationRequestGatewayModel {
    lateinit var phoneNumber : String //userPhoneNumber
    lateinit var codAct : String // operation activation code
    lateinit var pin : String
}
