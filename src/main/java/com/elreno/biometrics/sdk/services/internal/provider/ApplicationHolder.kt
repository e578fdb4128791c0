package com.elreno.biometrics.sdk.services.internal.provider

import android.app.Application

import java.lang.ref.WeakReference

/**
 * Object used to keep a weak reference to the current application instance.
 *
 * This allows global access to the application [android.content.Context] from any point in the SDK,
 * without risking memory leaks — since the reference is weak and does not prevent GC of the Application.
 */
internal object ApplicationHolder {
    /**
     * Null until set. Readers must also expect get() to return null once the Application is
     * collected.
     */
    var application: WeakReference<Application>? = null
}
