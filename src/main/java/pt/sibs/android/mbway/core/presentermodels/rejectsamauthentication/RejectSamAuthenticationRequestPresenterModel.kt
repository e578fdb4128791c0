/*
 * Holds one immutable, non-null operationPlayerCode set only at construction.
 */
package pt.sibs.android.mbway.core.presentermodels.rejectsamauthentication

class RejectSamAuthenticationRequestPresenterModel(val operationPlayerCode: String)
