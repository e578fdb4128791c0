/*
 * Holds the SDK's active language and its locale, and resolves string resources in that locale
 * instead of the device's. setLanguage always updates both fields together. Each getter builds a
 * fresh configuration context from the current locale, so strings follow the most recent
 * setLanguage call.
 */
package com.elreno.biometrics.sdk.services.internal.provider

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList

import androidx.annotation.StringRes

import com.elreno.biometrics.sdk.services.model.Language
import com.elreno.biometrics.xUtils.helpers.LogHelper

import java.util.Locale

internal object LanguageProvider {
    var language: Language = Language.ENGLISH
    var locale: Locale = Locale(language.value())

    fun setLanguage(languageCode: String) {
        LogHelper.log("LanguageProvider", "Active Language: $languageCode")
        try {
            // If no Language entry matches the code, first throws, and the catch falls back to
            // English.
            language = Language.entries.first { it.value() == languageCode }
            locale = Locale(language.value())
        } catch (e: Exception) {
            LogHelper.logError("LanguageProvider", "Could not set $languageCode language. It supports only English and Portuguese. English was set as default.", e)
            language = Language.ENGLISH
            locale = Locale(language.value())
        }
    }

    fun getLocalizedString(context: Context, @StringRes resourceId: Int): String {
        // Copying the configuration leaves the caller's context untouched; only newContext uses
        // the SDK locale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        val newContext = context.createConfigurationContext(config)

        return newContext?.resources?.getString(resourceId) ?: context.getString(resourceId)
    }

    /**
     * formatArgs is passed as a single format argument.
     */
    fun getLocalizedStringWithArgs(context: Context, @StringRes resourceId: Int, formatArgs: Any): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        val newContext = context.createConfigurationContext(config)

        return newContext?.resources?.getString(resourceId, formatArgs) ?: context.getString(resourceId)
    }
}
