// Stand-in for Anko commons (org.jetbrains.anko, anko-commons): view and context helpers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

val Activity.contentView: View?
    get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

val Context.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics
