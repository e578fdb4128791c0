package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class VerifiedGateway {

    /** The documents the holder may join with, as (code, name). */
    fun getDocuments(callback: (List<Pair<String, String>>) -> Unit) {
        MBWayAppSDK.getVerifiedDocuments { _, documents -> callback(documents) }
    }

    fun createProfile(documentType: String, pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.createVerifiedProfile(documentType, pin) { callback(response(it)) }

    fun associateProfile(documentId: String, pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.associateVerifiedProfile(documentId, pin) { callback(response(it)) }

    fun unblockProfile(pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.unblockVerifiedProfile(pin) { callback(response(it)) }

    fun manageProfile(transfersEnabled: String, pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.manageVerifiedProfile(transfersEnabled, pin) { callback(response(it)) }

    fun removeProfile(pin: String, callback: (BaseSDKResponse) -> Unit) =
        MBWayAppSDK.removeVerifiedProfile(pin) { callback(response(it)) }

    private fun response(statusCode: String) = BaseSDKResponse().apply {
        this.statusCode = StatusCode.getEnumStatusCode(statusCode)
    }
}
