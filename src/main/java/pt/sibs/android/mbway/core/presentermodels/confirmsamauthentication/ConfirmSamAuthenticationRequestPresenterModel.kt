/*
 * Immutable input: all three values are non-null, required and fixed at construction.
 */
package pt.sibs.android.mbway.core.presentermodels.confirmsamauthentication

class ConfirmSamAuthenticationRequestPresenterModel(val operationPlayerCode: String, val pin: String, val touchId: Boolean)
