/*
 * Reads a Serializable extra as type T, using the typed lookup on Android 13 and newer and a safe
 * cast on older versions, which gives null for a missing or wrongly typed value.
 */
package pt.sibs.android.mbway.core.shared.extensions

import android.content.Intent
import android.os.Build
import java.io.Serializable

inline fun <reified T : Serializable> Intent.getSerializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
        key,
        T::class.java
    )
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
