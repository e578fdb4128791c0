/*
 * Builds a NativeAttributesManager bound to one context blob and the executor that receives its
 * callbacks.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.attributes

internal object CallbackFactory {
    fun create(contextBlob: String, nativeExecutor: NativeReadAttributesExecutor): NativeAttributesManager =
        NativeAttributesManager(contextBlob, nativeExecutor)
}
