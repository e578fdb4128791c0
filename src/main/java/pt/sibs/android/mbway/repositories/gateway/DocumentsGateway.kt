/*
 * Turns the backend SDK's document callbacks into response objects. Each method passes its
 * arguments straight to MBWayAppSDK. When the SDK calls back, it builds a fresh response from the
 * status code, fills in the payload and hands it to the caller's callback. Nothing is kept between
 * calls.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject

/** The holder's documents as the server keeps them. */
class DocumentsGateway {

    class DocumentsResponse : BaseSDKResponse() {
        var documents: List<MbwayFileObject> = emptyList()
    }

    class DocumentResponse : BaseSDKResponse() {
        /**
         * Stays null when the SDK returns no document, so callers check it as well as the status.
         */
        var document: Backend.Document? = null
    }

    fun requestDocuments(pin: String?, callback: (DocumentsResponse) -> Unit) {
        MBWayAppSDK.requestDocuments(pin) { statusCode, documents ->
            callback(DocumentsResponse().withSDKStatus(statusCode).apply { this.documents = documents })
        }
    }

    fun requestDocumentDetail(fileCode: String, callback: (DocumentResponse) -> Unit) {
        MBWayAppSDK.requestDocumentDetail(fileCode) { statusCode, document ->
            callback(DocumentResponse().withSDKStatus(statusCode).apply { this.document = document })
        }
    }
}
