/*
 * Styles the store payment tutorial once its layout is inflated. The title gets three words
 * colored through setMultipleWordsColor. Six further text views each get one accent phrase in
 * Barlow SemiBold through setMultiWordsFont. Each view is looked up by id and paired with its own
 * text and accent strings, so the steps do not depend on each other, and their order only follows
 * the layout. Nothing is styled when the view has no context.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.collections.listOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val PaymentTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context?.let { context ->
        // first text should be handled with a multiple word color change
        val paymentsTutorialTitleView =
            rootView.findViewById<AppCompatTextView>(R.id.paymentsTutorialTitle)
        val title = context.getString(R.string.storePaymentTutorialTitleV3)
        // The three title placeholders are listed in one call, so they all get
        // text_tutorial_highlight together.
        ViewsUtils.setMultipleWordsColor(
            context,
            paymentsTutorialTitleView,
            title,
            listOf(
                context.getString(R.string.storePaymentTutorialTitlePlaceholder1V2),
                context.getString(R.string.storePaymentTutorialTitlePlaceholder2),
                context.getString(R.string.storePaymentTutorialTitlePlaceholder3)
            ),
            R.color.text_tutorial_highlight
        )

        // second text should be handled with a multiple word style change
        val tvQrCode = rootView.findViewById<AppCompatTextView>(R.id.tv_qrCode)
        val qrCodeTutorialText = context.getString(R.string.tutorialText2V4)
        // This uses the four-argument form of setMultiWordsFont, so unlike the ATM layout no size
        // value or color is passed and only the typeface changes.
        ViewsUtils.setMultiWordsFont(
            tvQrCode, qrCodeTutorialText,
            listOf(context.getString(R.string.tutorialText_accent1)),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
        )


        // The tax-number line follows the same pattern: its full text plus a one-item list holding
        // the bold part.
        val tvAddNif = rootView.findViewById<AppCompatTextView>(R.id.tv_addNif)
        val addNifText = context.getString(R.string.tutorialAddNifV2)
        ViewsUtils.setMultiWordsFont(
            tvAddNif, addNifText,
            listOf(
                context.getString(R.string.tutorialAddNifBoldV2)
            ),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
        )

        // The email receipt line marks its bold part the same way, using the SemiBold typeface
        // shared by every font call in this function.
        val emailReceipt = rootView.findViewById<AppCompatTextView>(R.id.tv_emailReceipt)
        val emailReceiptText = context.getString(R.string.tutorialReceiveReceiptEmail)
        ViewsUtils.setMultiWordsFont(
            emailReceipt, emailReceiptText,
            listOf(
                context.getString(R.string.tutorialReceiveReceiptEmailBold)
            ),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
        )

        // The string used here has a deactivate-print key, although the view id names digital
        // proof activation; keep the id and the string resources in step when either changes.
        val activation = rootView.findViewById<AppCompatTextView>(R.id.tv_activateDigitalProof)
        val activationText = context.getString(R.string.tutorialDeactivateReceiptPrint)
        ViewsUtils.setMultiWordsFont(
            activation, activationText,
            listOf(
                context.getString(R.string.tutorialDeactivateReceiptPrintBold)
            ),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
        )

        // contactless text should be handled with a multiple word style change
        val tvContactless = rootView.findViewById<AppCompatTextView>(R.id.tv_contactless)
        // Each getCustomTypeface call here loads the SemiBold font again, one call per view.
        val contactlessTutorialText = context.getString(R.string.tutorialText3V2)
        ViewsUtils.setMultiWordsFont(
            tvContactless, contactlessTutorialText,
            listOf(context.getString(R.string.tutorialText_accent2)),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
        )

        // phone number text should be handled with a multiple word style change
        val tvPhoneNumber = rootView.findViewById<AppCompatTextView>(R.id.tv_phoneNumber)
        // The phone number line is the last one styled; it takes one placeholder phrase, like the
        // other font calls.
        val phoneNumberTutorialText = context.getString(R.string.storePaymentTutorialPhoneDescV3)
        ViewsUtils.setMultiWordsFont(
            tvPhoneNumber, phoneNumberTutorialText,
            listOf(context.getString(R.string.storePaymentTutorialPhoneDescPlaceholderV2)),
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
        )

    }
}
