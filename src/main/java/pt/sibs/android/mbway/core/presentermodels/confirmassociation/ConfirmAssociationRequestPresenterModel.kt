/*
 * Association confirmation input: all four fields are non-null and required, with no defaults.
 */
package pt.sibs.android.mbway.core.presentermodels.confirmassociation

class ConfirmAssociationRequestPresenterModel(var operationPlayerCode: String, var idc: String, var pin: String, var touchId: Boolean)
