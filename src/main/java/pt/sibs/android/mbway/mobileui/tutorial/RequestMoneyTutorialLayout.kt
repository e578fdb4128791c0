/*
 * Colors one word in the first text of the request-money tutorial through setWordColor, and styles
 * nothing when the view has no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val RequestMoneyTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context?.let { context ->
        val requestMoneyTextView: AppCompatTextView =
            rootView.findViewById(R.id.requestMoneyTutorialFirstText)
        val placeholder = context.getString(R.string.RequestMoneyOnePlaceholder)
        val replace = context.getString(R.string.requestMoneyOneReplace)
        // placeholder is the full text, and replace is the word given text_tutorial_highlight; the
        // string key starts with a capital letter, unlike the replace key.
        ViewsUtils.setWordColor(
            context,
            requestMoneyTextView,
            placeholder,
            replace,
            R.color.text_tutorial_highlight
        )
    }
}
