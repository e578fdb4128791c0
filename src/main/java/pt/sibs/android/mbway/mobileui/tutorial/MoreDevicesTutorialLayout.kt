/*
 * Colors one word in the header of the more-devices tutorial, found under tv_md_line1. Nothing is
 * styled when the view has no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val MoreDevicesTutorialLayout: (View) -> Unit = { rootView: View ->
    rootView.context?.let { context ->
        val txtHeader = rootView.findViewById<AppCompatTextView>(R.id.tv_md_line1)
        val text = context.getString(R.string.moreDevicesOnePlaceholderV2)
        // A one-item list goes through setMultipleWordsColor here, where some other layouts use
        // setWordColor for a single word.
        ViewsUtils.setMultipleWordsColor(
            context,
            txtHeader,
            text,
            listOf(context.getString(R.string.moreDevicesOneReplaceV2)),
            R.color.text_tutorial_highlight
        )
    }
}
