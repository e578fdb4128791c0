/*
 * Wraps one SharedPreferences file chosen at run time behind typed getters and setters.
 * defineSharedPreferences must run first, after ContextProvider holds an Application, because
 * every other member dereferences the stored preferences with !! and throws NullPointerException
 * if they are missing.
 */
package pt.sibs.xplatform.framework.utils

import android.content.Context
import android.content.SharedPreferences

import java.lang.ref.WeakReference

import pt.sibs.xplatform.framework.provider.ContextProvider

object XSharedPreferences {
    private var preferences: SharedPreferences? = null
    /**
     * Captured once, when the object is first touched, so ContextProvider.mContext must already be
     * set by then; later assignments are not seen.
     */
    private val contextRef = WeakReference(ContextProvider.mContext)

    /**
     * Leaves preferences null when the context is gone; calling it again moves every later call to
     * the new file.
     */
    fun defineSharedPreferences(name: String, mode: Int) {
        val ctx: Context? = contextRef.get()
        preferences = ctx?.getSharedPreferences(name, mode)
    }

    val all: Map<String, *>?
        get() = preferences!!.all

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences!!.getBoolean(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return preferences!!.getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences!!.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences!!.getLong(key, defaultValue)
    }

    /**
     * The default is fixed to an empty string, so a missing key and a stored empty string look the
     * same.
     */
    fun getString(key: String): String? {
        return preferences!!.getString(key, "")
    }

    /**
     * Each put opens its own editor and commits synchronously, returning whether the write
     * succeeded; writing several keys this way means several separate disk writes.
     */
    fun put(key: String, value: Int): Boolean {
        return preferences!!.edit().putInt(key, value).commit()
    }

    fun put(key: String, value: Long): Boolean {
        return preferences!!.edit().putLong(key, value).commit()
    }

    fun put(key: String, value: Float): Boolean {
        return preferences!!.edit().putFloat(key, value).commit()
    }

    fun put(key: String, value: String): Boolean {
        return preferences!!.edit().putString(key, value).commit()
    }

    fun put(key: String, value: Boolean): Boolean {
        return preferences!!.edit().putBoolean(key, value).commit()
    }
}
