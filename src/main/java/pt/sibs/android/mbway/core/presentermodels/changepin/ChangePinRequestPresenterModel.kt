/*
 * PIN change input: pin and newPin have no defaults and must be given, while touchID starts null.
 */
package pt.sibs.android.mbway.core.presentermodels.changepin

class ChangePinRequestPresenterModel(var pin: String?, var touchID: Boolean? = null, var newPin: String?)
