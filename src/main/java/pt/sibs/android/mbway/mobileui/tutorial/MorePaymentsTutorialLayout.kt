/*
 * Colors one word in the header of the more-payments tutorial, found under tv_mp_line1, and skips
 * all styling when the view has no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val MorePaymentsTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context?.let { context ->
        val txtHeader: AppCompatTextView = rootView.findViewById(R.id.tv_mp_line1)
        val placeholder = context.getString(R.string.morePaymentsOnePlaceholder)
        val replace = context.getString(R.string.morePaymentsOneReplace)
        // placeholder holds the full header text, and replace holds the word that gets
        // text_tutorial_highlight.
        ViewsUtils.setWordColor(
            context,
            txtHeader,
            placeholder,
            replace,
            R.color.text_tutorial_highlight
        )
    }
}
