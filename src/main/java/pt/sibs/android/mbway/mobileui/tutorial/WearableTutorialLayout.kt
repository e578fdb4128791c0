/*
 * Colors the highlight word in the first line of the wearable tutorial through
 * setMultipleWordsColor with a one-item list.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val WearableTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context.let { context ->
        val wearableText =
            rootView.findViewById<AppCompatTextView>(R.id.wearableTutorialLine1)
        val title = context.getString(R.string.wearableTutorialTitle)
        val placeholder1 = context.getString(R.string.wearableTutorialTitleHighlight)
        // This layout alone uses text_alert rather than text_tutorial_highlight, so changing the
        // shared highlight color leaves this word unchanged.
        ViewsUtils.setMultipleWordsColor(
            context,
            wearableText,
            title,
            listOf(placeholder1),
            R.color.text_alert
        )
    }
}
