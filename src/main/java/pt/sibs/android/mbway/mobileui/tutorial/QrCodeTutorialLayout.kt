/*
 * Colors one placeholder word in the first line of the QR code store payment tutorial through
 * setWordColor. Unlike several other layouts it uses plain let, so no null check on the context
 * comes first.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val QrCodeTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context.let { context ->
        val qrCodeText =
            rootView.findViewById<AppCompatTextView>(R.id.qrCodeTutorialLine1)
        val title = context.getString(R.string.storePaymentQRCodeTutorialTitle)
        val placeholder = context.getString(R.string.storePaymentQRCodeTutorialTitlePlaceholder)
        // title is the full text and placeholder is the single word given the highlight color.
        ViewsUtils.setWordColor(
            context,
            qrCodeText,
            title,
            placeholder,
            R.color.text_tutorial_highlight
        )

    }
}
