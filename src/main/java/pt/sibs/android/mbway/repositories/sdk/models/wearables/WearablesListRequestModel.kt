/*
 * PIN and two flags sent to list the registered wearables.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

class WearablesListRequestModel(val pin: String, val firstFlag: Boolean, val secondFlag: Boolean)
