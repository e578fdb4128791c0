/*
 * Represents a data context identified by uuid, with the requester fixed to Register and the state
 * fixed to None; construction logs both values and builds a ContextCollections.
 */
package com.elreno.biometrics.sdk.domain.internal.context

import com.elreno.biometrics.sdk.domain.internal.domain.enumerator.ContextRequester
import com.elreno.biometrics.sdk.domain.internal.domain.enumerator.ContextState
import com.elreno.biometrics.xUtils.helpers.LogHelper

class  CommonDataContext(val uuid: Int) {
    val contextRequester = ContextRequester.Register
    val state: ContextState = ContextState.None

    init {
        LogHelper.d("CommonDataContext", "Initializing dataContext with contextRequester: $contextRequester and uuid: $uuid")
        ContextCollections()
    }

    /**
     * Equality compares uuid only; since contextRequester is the same constant in every instance,
     * mixing it into the hash keeps hashCode consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonDataContext) return false

        return this.uuid == other.uuid
    }

    override fun hashCode(): Int {
        var result = contextRequester.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonDataContext(contextRequester=$contextRequester, uuid=$uuid)"
    }


}
