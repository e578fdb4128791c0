/*
 * Colors one highlighted word in the first line of the event tickets tutorial. The title and its
 * highlight come from string resources and go to ViewsUtils.setMultipleWordsColor as a one-item
 * list, with text_tutorial_highlight as the color.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val EventTicketsTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context.let { context ->
        val eventTicketText =
            rootView.findViewById<AppCompatTextView>(R.id.eventTicketsTutorialLine1)
        val title = context.getString(R.string.eventTicketsTutorialTitle)
        val placeholder1 = context.getString(R.string.eventTicketsTutorialTitleHighlight)
        ViewsUtils.setMultipleWordsColor(
            context,
            eventTicketText,
            title,
            listOf(placeholder1),
            R.color.text_tutorial_highlight
        )
    }
}
