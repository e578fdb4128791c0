/*
 * Holds a list of idc strings, a PIN and a touchId flag.
 */
package pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails

class GetLoyaltyProgrammeAccountDetailsRequestPresenterModel(val idcList: List<String>, val pin: String, val touchId: Boolean)
