/*
 * Holds one non-null operationPlayerCode that can still be reassigned after construction.
 */
package pt.sibs.android.mbway.core.presentermodels.rejectassociation

class RejectAssociationRequestPresenterModel(var operationPlayerCode: String)
