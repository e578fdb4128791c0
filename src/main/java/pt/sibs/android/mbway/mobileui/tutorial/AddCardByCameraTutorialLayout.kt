/*
 * Styles the first line of the add-card-by-camera tutorial. It loads the title string and three
 * highlight strings from resources, then has ViewsUtils.setMultipleWordsColor color those words
 * inside the title in the view found under addCardByCameraTutorialLine1.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val AddCardByCameraTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context.let { context ->
        val cardByCameraText =
            rootView.findViewById<AppCompatTextView>(R.id.addCardByCameraTutorialLine1)
        val title = context.getString(R.string.tutorialAddCardByCameraTitle)
        val placeholder1 = context.getString(R.string.tutorialAddCardByCameraTitleWordHighline1)
        val placeholder2 = context.getString(R.string.tutorialAddCardByCameraTitleWordHighline2)
        val placeholder3 = context.getString(R.string.tutorialAddCardByCameraTitleWordHighline3)
        // All three highlights go in one list, so a single call colors every one of them with
        // text_tutorial_highlight.
        ViewsUtils.setMultipleWordsColor(
            context,
            cardByCameraText,
            title,
            listOf(placeholder1, placeholder2,placeholder3),
            R.color.text_tutorial_highlight
        )
    }
}
