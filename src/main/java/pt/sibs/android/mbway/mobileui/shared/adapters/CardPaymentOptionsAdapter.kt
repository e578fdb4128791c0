/*
 * Shows each CardPaymentOptionsItem as a list row with its name and image, using the
 * item_card_payment_option layout. Clicking a row sends that row's position to the callback set
 * through setListOptionClickCallback.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import java.util.ArrayList
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.CardPaymentOptionsItem

class CardPaymentOptionsAdapter (internal var context: Context, private val listOfOptions: ArrayList<CardPaymentOptionsItem>) : BaseAdapter() {

    /**
     * Stays null until setListOptionClickCallback is called, so clicks made before then do
     * nothing.
     */
    private var listOptionClickCallback: ((Int) -> Unit)? = null

    override fun getItem(pos: Int): Any {
        return listOfOptions[pos]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount() = listOfOptions.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled row is reused when one is passed in. Otherwise a new row is inflated with
        // attachToRoot false, so the parent's layout params apply but the ListView still adds the
        // row itself.
        val userView: View = convertView ?: inflater.inflate(R.layout.item_card_payment_option, parent,false)

        val optionItem: CardPaymentOptionsItem = getItem(position) as CardPaymentOptionsItem
        val optionNameTextView: AppCompatTextView = userView.findViewById(R.id.optionName)
        val optionImageView: AppCompatImageView = userView.findViewById(R.id.optionImage)

        optionNameTextView.text = optionItem.name
        try {
            // Any exception here, such as one from an invalid drawable id, is caught so that the
            // row still shows its name.
            optionImageView.setImageResource(listOfOptions[position].drawableId)
        } catch (_: Exception) {
            // if the image can't be set, the option is shown without an image
        }


        // The listener is set again on every bind, so a recycled view reports the position it
        // shows now.
        userView.setSingleOnClickListener {
            listOptionClickCallback?.invoke(position)
        }

        return userView
    }

    fun setListOptionClickCallback(callback: (Int) -> Unit) {
        listOptionClickCallback = callback
    }
}
