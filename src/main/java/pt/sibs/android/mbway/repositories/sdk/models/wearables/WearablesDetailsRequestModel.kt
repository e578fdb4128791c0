/*
 * wearableToken names the wearable whose details are fetched, with the PIN and two flags.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

class WearablesDetailsRequestModel(val wearableToken: String, val pin: String, val firstFlag: Boolean, val secondFlag: Boolean)
