/*
 * Immutable inputs for strong authentication: the PIN, the touchID flag and the
 * operationPlayerCode of the operation.
 */
package pt.sibs.android.mbway.core.presentermodels.scauthentication

class ScAuthenticationRequestPresenterModel(val pin: String, val touchID: Boolean, val operationPlayerCode: String)
