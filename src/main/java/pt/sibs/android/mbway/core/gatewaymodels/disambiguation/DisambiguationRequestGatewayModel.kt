package pt.sibs.android.mbway.core.gatewaymodels.disambiguation

/**
 * Every field starts as null, so any field the caller leaves unset stays null.
 */
class DisambiguationRequestGatewayModel {
    var aliasTypeCode: Int? = null
    var cardCode : String? = null
    var pin: String? = null
    var alias: String? = null
    var caseCode: Int? = null
}
