/*
 * Styles three text views in the withdrawal and ATM tutorial. The header gets one word colored,
 * and each of the two instruction lines gets its placeholder words in bold Barlow with the
 * highlight color. All the work sits inside context?.let, so nothing is styled when the view has
 * no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val AtmTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context?.let { context ->

        val headerTextView =
            rootView.findViewById<AppCompatTextView>(R.id.withdrawalAtmTutorialLine1)
        val title = context.getString(R.string.withdrawalAndAtmTutorialTitle)
        val titleHighlight = context.getString(R.string.withdrawalAndAtmTutorialTitleHighlight)
        // setWordColor takes a single highlight string, unlike the list form that
        // setMultipleWordsColor takes in the other layouts.
        ViewsUtils.setWordColor(
            context,
            headerTextView,
            title,
            titleHighlight,
            R.color.text_tutorial_highlight
        )

        val instruction2TextView =
            rootView.findViewById<AppCompatTextView>(R.id.withdrawalInstruction2)
        val instruction2Text = context.getString(R.string.withdrawalTutorialInfo2V2)
        // Both instruction lines pass the same typeface, 0.0f and highlight color, so a change to
        // the bold style has to be made in both calls.
        ViewsUtils.setMultiWordsFont(
            instruction2TextView, instruction2Text,
            listOf(context.getString(R.string.withdrawalTutorialPlaceholderSecondV2)),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowBold),
            0.0f,
            R.color.text_tutorial_highlight
        )

        val atmInstructionTextView =
            rootView.findViewById<AppCompatTextView>(R.id.atmInstruction1)
        val atmInstructionText = context.getString(R.string.useAtmInstruction1)
        ViewsUtils.setMultiWordsFont(
            atmInstructionTextView, atmInstructionText,
            listOf(context.getString(R.string.useAtmPlaceholder)),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowBold),
            0.0f,
            R.color.text_tutorial_highlight
        )

    }
}
