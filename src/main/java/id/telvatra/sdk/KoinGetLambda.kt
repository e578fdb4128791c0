/*
 * Looks up a PreferenceManager in the given component's Koin scope, with no qualifier and no
 * parameters, each time it is invoked.
 */
package id.telvatra.sdk

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class KoinGetLambda(private val callbacks: ComponentCallbacks) : () -> PreferenceManager {
    override fun invoke(): PreferenceManager =
        callbacks.getKoinScope().get(PreferenceManager::class, null, null)
}
