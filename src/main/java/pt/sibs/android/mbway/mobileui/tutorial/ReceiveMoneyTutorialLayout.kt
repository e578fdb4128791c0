/*
 * Sets up the receive-money tutorial in one of two variants, chosen by a service parameter. The
 * merchant image and title show only in the merchant variant and the plain description only in the
 * other, so just one of the two blocks is visible at a time. The first text then gets one word
 * colored, using a source string picked by the same flag.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

internal val ReceiveMoneyTutorialLayout: (View) -> Unit = { rootView ->
    rootView.context?.let { context ->
        val merchantImageView: AppCompatImageView =
            rootView.findViewById(R.id.iv_ReceiveMerchant)
        val merchantTitleTextView: AppCompatTextView =
            rootView.findViewById(R.id.tv_ReceiveMerchantTitle)
        val merchantTextView: AppCompatTextView =
            rootView.findViewById(R.id.tv_ReceiveMerchantDescription)
        // isMerchant is true only when the returned value equals "1"; any other value, including
        // the "0" passed as the second argument, gives false.
        val isMerchant = SDKUtils.getServiceParameter("qccbmvi", "0") == "1"
        merchantImageView.isVisible = isMerchant
        merchantTitleTextView.isVisible = isMerchant
        // This line is negated on purpose, so the description takes the opposite visibility from
        // the image and title.
        merchantTextView.isVisible = !isMerchant
        // Example: a value of "1" picks receiveMoneyTutorialOnePlaceHolder, and anything else
        // picks the V2 string; both versions color the same receiveMoneyTutorialOneReplace word.
        val placeholderResId = if (isMerchant) {
            R.string.receiveMoneyTutorialOnePlaceHolder
        } else {
            R.string.receiveMoneyTutorialOnePlaceHolderV2
        }
        ViewsUtils.setWordColor(
            context,
            rootView.findViewById(R.id.receiveMoneyTutorialFirstText),
            context.getString(placeholderResId),
            context.getString(R.string.receiveMoneyTutorialOneReplace),
            R.color.text_tutorial_highlight
        )
    }
}
