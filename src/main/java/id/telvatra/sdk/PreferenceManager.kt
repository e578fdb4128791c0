package id.telvatra.sdk

import android.content.SharedPreferences

/**
 * The SDK's preferences ("yoonik_prefs"), one instance over the shared SharedPreferences of the
 * Koin graph; the view models take it.
 */
class PreferenceManager(val sharedPreferences: SharedPreferences)
