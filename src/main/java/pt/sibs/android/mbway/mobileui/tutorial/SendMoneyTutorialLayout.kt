/*
 * Colors one word in the first explanation text of the send-money tutorial through setWordColor,
 * and styles nothing when the view has no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val SendMoneyTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context?.let { context ->
        val sendMoneyTextView: AppCompatTextView =
            rootView.findViewById(R.id.sendMoneyExplanationFirstText)
        val placeholder = context.getString(R.string.SendMoneyOnePlaceholderV2)
        val replace = context.getString(R.string.SendMoneyOneReplace)
        // The V2 placeholder string is the full text, and SendMoneyOneReplace names the word given
        // text_tutorial_highlight.
        ViewsUtils.setWordColor(
            context,
            sendMoneyTextView,
            placeholder,
            replace,
            R.color.text_tutorial_highlight
        )
    }
}
