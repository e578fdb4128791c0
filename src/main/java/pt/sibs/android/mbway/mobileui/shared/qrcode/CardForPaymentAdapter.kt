/*
 * Pager adapter that builds one page for each entry of cardsList, showing the card's name, its
 * masked PAN formatted with the card-number mask, and its bitmap. The inflated view is itself the
 * key object returned from instantiateItem. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package pt.sibs.android.mbway.mobileui.shared.qrcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.databinding.CardViewPaymentBinding
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask

class CardForPaymentAdapter(
    private val cardsList: List<Card>,
    var context: Context,
    private val resolvedColor: Int? = null
) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return cardsList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.card_view_payment, container, false)
        val binding = CardViewPaymentBinding.bind(view)
        resolvedColor?.let {
            binding.selectedCardTitle.setTextColor(it)
            binding.selectedCardMaskedNumber.setTextColor(it)
        }
        binding.selectedCardTitle.text = cardsList[position].name
        binding.selectedCardMaskedNumber.text =
            cardsList[position].maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        binding.selectedCardImage.setImageBitmap(cardsList[position].cardBitmap)

        container.addView(view)
        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
