/*
 * Registers two Koin singletons on a supplied module: a SharedPreferences and a PreferenceManager
 * built on top of it. The preferences are encrypted with an AES256-GCM master key, using SIV for
 * keys and GCM for values, whenever creation succeeds. Otherwise a plain private file with the
 * same name is used.
 */
package id.telvatra.sdk

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

/**
 * Because it is typed as a (Module) -> Unit function, it can be passed wherever a module body
 * lambda is expected.
 */
internal object AppKoinModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<SharedPreferences> {
            val context = androidApplication().applicationContext
            try {
                val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                val preferences = EncryptedSharedPreferences.create(
                    context,
                    "yoonik_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                // Reading this initializes AppModules.
                AppModules.module
                preferences
            } catch (t: Exception) {
                // A failure building MasterKey or EncryptedSharedPreferences (no AndroidKeyStore,
                // for one) falls back to the plain private "yoonik_prefs" file.
                androidApplication().getSharedPreferences(
                    "yoonik_prefs",
                    Context.MODE_PRIVATE
                )
            }
        }
        // get() resolves the SharedPreferences singleton above, so the PreferenceManager wraps
        // whichever variant was created.
        module.single {
            PreferenceManager(sharedPreferences = get())
        }
    }
}
