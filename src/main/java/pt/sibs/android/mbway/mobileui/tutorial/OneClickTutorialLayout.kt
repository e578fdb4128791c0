/*
 * Colors two highlighted words in the first line of the one-click tutorial. The title and both
 * highlights come from string resources, and one setMultipleWordsColor call colors both highlights
 * with text_tutorial_highlight.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val OneClickTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context.let { context ->
        val oneClickText =
            rootView.findViewById<AppCompatTextView>(R.id.oneClickTutorialLine1)
        val title = context.getString(R.string.oneClickTutorialTitle)
        val placeholder1 = context.getString(R.string.oneClickTutorialHighlight1)
        val placeholder2 = context.getString(R.string.oneClickTutorialHighlight2)
        // Adding a third highlight only means adding one more string to this list; no extra call
        // is needed.
        ViewsUtils.setMultipleWordsColor(
            context,
            oneClickText,
            title,
            listOf(placeholder1, placeholder2),
            R.color.text_tutorial_highlight
        )
    }
}
