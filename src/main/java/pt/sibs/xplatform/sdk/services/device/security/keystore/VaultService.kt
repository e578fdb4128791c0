/*
 * Serves requests on the vault URI by parsing the JSON into a VaultRequest and branching on isSet.
 * A set deletes the key and then stores the value through VaultProcessor, while a get reads it
 * back. Either way the string is wrapped in a VaultResponse. Each new instance first calls
 * KeyStoreManager.chooseBestPerformanceKeystore in its initializer.
 */
package pt.sibs.xplatform.sdk.services.device.security.keystore

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.VaultRequest
import pt.sibs.xplatform.sdk.domain.model.natives.VaultResponse
import pt.sibs.xplatform.sdk.modules.security.keystore.KeyStoreManager
import pt.sibs.xplatform.sdk.modules.security.keystore.VaultProcessor

class VaultService : ServiceUnit() {

    companion object {
        const val TAG = "VaultService"
    }

    override var URI: String = "device/common/security/vault"
    override var mapper: IMapper? = null

    init {
        KeyStoreManager.chooseBestPerformanceKeystore();
    }

    override fun invoke(request: String): Any {
        Logger.logd(TAG, "Service processing...");
        val vRequest = JsonBuilder.fromJson(request, VaultRequest::class)
        // Starts false and is passed only to getVault, so forbidden stays false for sets and
        // deletes.
        val result = Holder(false)
        val stringResultResponse = vRequest?.run {
            // The key is always deleted first; a null or empty value leaves it deleted and returns
            // an empty string.
            if (isSet) {
                // If it is set, let's reset first.
                VaultProcessor.deleteKey(key, authUser ?: false, authValidityInSeconds ?: 0)
                if (!value.isNullOrEmpty()) {
                    VaultProcessor.setVault(
                        key, value.toString(),
                        authUser ?: false,
                        authValidityInSeconds ?: 0
                    )
                } else ""
            } else VaultProcessor.getVault(
                key, authUser ?: false, authValidityInSeconds
                    ?: 0, result
            )
        }
        // A request that parses to null returns an empty string with forbidden false.
        return VaultResponse(stringResultResponse ?: "", forbidden = result.value)
    }
}
