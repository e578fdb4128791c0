/*
 * Wraps the SDK's verified-profile calls: each method forwards its arguments to MBWayAppSDK and
 * gives the SDK's status code back, turned by response() into a BaseSDKResponse. getDocuments is
 * the exception: it passes the document list through unchanged.
 */
package pt.sibs.android.mbway.repositories.gateway

import android.app.Activity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class VerifiedGateway {

    /** The documents the holder may join with, as (code, name). */
    fun getDocuments(callback: (List<Pair<String, String>>) -> Unit) {
        // The SDK callback's first argument is dropped, so only the document list reaches the
        // caller.
        MBWayAppSDK.getVerifiedDocuments { _, documents -> callback(documents) }
    }

    /**
     * The three calls that take an Activity also take onCancelled, which goes to the SDK
     * separately from the status callback.
     */
    fun createProfile(activity: Activity, documentType: String, pin: String, onCancelled: () -> Unit, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.createVerifiedProfile(activity, documentType, pin, onCancelled) { callback(response(it)) }

    fun associateProfile(activity: Activity, documentId: String, pin: String, onCancelled: () -> Unit, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.associateVerifiedProfile(activity, documentId, pin, onCancelled) { callback(response(it)) }

    fun unblockProfile(activity: Activity, pin: String, onCancelled: () -> Unit, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.unblockVerifiedProfile(activity, pin, onCancelled) { callback(response(it)) }

    fun manageProfile(transfersEnabled: String, pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.manageVerifiedProfile(transfersEnabled, pin) { callback(response(it)) }

    fun removeProfile(pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.removeVerifiedProfile(pin) { callback(response(it)) }

    private fun response(statusCode: String) = BaseSDKResponse().withSDKStatus(statusCode)
}
