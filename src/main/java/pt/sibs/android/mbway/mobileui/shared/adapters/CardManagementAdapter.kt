/*
 * Shows each card of a list as a row with its image, name, masked number, expiry date, a renewed
 * marker and a verified badge, and reports row taps by adapter position. onBindViewHolder reads
 * one CardOptionsViewModel per row and sets every view again, so a recycled holder does not keep
 * an earlier card's values. update may be called from any thread: the list swap and the full
 * refresh both run on the main looper, so onBindViewHolder reads the list set by the last posted
 * update. The tap callback is read at click time, so it can be set before or after rows exist.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.Bold
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.databinding.ItemCardNameBinding
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.appendSpan
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import java.util.Date

class CardManagementAdapter(private val context: Context, private var list: List<CardOptionsViewModel>) :
    RecyclerView.Adapter<CardManagementAdapter.ViewHolder>() {

    /**
     * Receives the adapter position of a tapped row; while it is null, taps are ignored.
     */
    private var listCallback: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_name, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list[position].run {
            // Clears the image when the card has no bitmap, since a recycled holder would
            // otherwise still show the previous card's picture.
            cardBitmap?.let {
                holder.ivCard.setImageBitmap(it)
            } ?: holder.ivCard.setImageDrawable(null)
            holder.tvCardname.text = name
            holder.tvMaskedpan.text = maskedPan.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)

            // Cleared first because the text is set again only when expirationDate is non-null;
            // otherwise a recycled row for a card without a date would keep another card's date.
            holder.tvExpirationDate.text = null

            expirationDate?.let {
                holder.tvExpirationDate.text = buildSpannedString {
                    // The date is formatted as a two-digit month and a two-digit year and inserted
                    // into the manageCardsCellDate string.
                    append(holder.tvExpirationDate.context.getString(R.string.manageCardsCellDate, DateUtils.getDateForSpecificFormat(it, "MM/yy")))

                    // Flag cards that expire this month or next month
                    if (Date().before(it)) {
                        // Flags the current or the following month, counted in calendar months, so
                        // a January expiry seen from December gets the warning too. Dates already
                        // past never reach this check.
                        if (DateUtils.monthsBetweenDates(Date(), it) <= 1) {
                            // Three spaces separate the date from the warning, which is appended
                            // with the Bold span and the error text color.
                            append("   ")
                            appendSpan(
                                context.getString(R.string.manageCardsCellAboutToExpire),
                                listOf(
                                    Bold,
                                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_error))
                                )
                            )
                        }
                    }
                }
            }

            // Shown only when the card has an oldIdc and the card found by that value passes
            // isCardForHomePager; a null oldIdc hides it.
            holder.tvRenewedIndicator.isVisible =
                oldIdc?.let { CardsWrapperUtil.isCardForHomePager(CardsWrapperUtil.getCardByIdc(it)) } ?: false


            // isVerified is compared with true so that null counts as not verified; the badge also
            // needs VerifiedUtils.isActive() to return true.
            holder.ivVerifiedBadge.isVisible = VerifiedUtils.isActive() && isVerified == true

        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The new list replaces the old one whole with no diffing, so every visible row is bound
     * again.
     */
    fun update(list: List<CardOptionsViewModel>) {
        Handler(Looper.getMainLooper()).post {
            this.list = list
            setDataChanged()
        }
    }

    private fun setDataChanged() {
        // update posts to the main looper so it can be called off the main thread. The list is
        // swapped and the notification sent together on the next main-loop pass.
        notifyDataSetChanged()
    }

    fun setListOptionClickCallback(callback: (Int) -> Unit) {
        this.listCallback = callback
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener,
        View.OnLongClickListener {
        val viewBinding: ItemCardNameBinding = ItemCardNameBinding.bind(v)
        var tvCardname: AppCompatTextView = viewBinding.tvCardname
        var tvMaskedpan: AppCompatTextView = viewBinding.tvMaskedpan
        var ivCard: CustomCardImageView = viewBinding.ivCardname
        var tvExpirationDate: AppCompatTextView = viewBinding.tvExpirationDate
        var tvRenewedIndicator: AppCompatTextView = viewBinding.tvRenewedIndicator
        var ivVerifiedBadge: AppCompatImageView = viewBinding.ivVerifiedBadge

        init {
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is NO_POSITION for a row that is being removed or not yet laid out;
            // such taps are dropped instead of passing -1 to the callback.
            if (adapterPosition != RecyclerView.NO_POSITION)
                listCallback?.invoke(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            return false
        }
    }
}
