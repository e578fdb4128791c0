/*
 * Colors one phrase in the MbNet tutorial header found under tv_compra_unica_line1, and skips all
 * styling when the view has no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val MbNetTutorialLayout: (View) -> Unit = { rootView: View ->
    rootView.context?.let { context ->
        val txtHeader = rootView.findViewById<AppCompatTextView>(R.id.tv_compra_unica_line1)
        val placeholder = context.getString(R.string.mbNetBuyOnlyneSafely)
        val replace = context.getString(R.string.mbNetSafety)
        // placeholder sits in the argument slot that title fills in the other layouts, and replace
        // sits in the slot of the word to color.
        ViewsUtils.setWordColor(
            context,
            txtHeader,
            placeholder,
            replace,
            R.color.text_tutorial_highlight
        )
    }
}
