/*
 * Shows a fixed list of bitmap/optional-caption pairs as tappable payment code images and reports
 * the tapped row's position through onItemClicked. data is a read-only val with no update method,
 * so the items stay the same for the adapter's lifetime.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ItemPaymentCodeImageBinding

class PaymentImageCodesAdapter(
    val data: List<Pair<Bitmap, String?>>,
    val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<PaymentImageCodesAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        private val viewBinding = ItemPaymentCodeImageBinding.bind(v)

        fun setup(image: Bitmap, text: String?) {
            viewBinding.ivCode.setImageBitmap(image)

            // A null, empty or whitespace-only caption hides the text. Otherwise it is set VISIBLE
            // again, so a recycled holder that had hidden it shows it.
            if (text == null || text.isNullOrBlank()) {
                viewBinding.tvCode.visibility = View.GONE
            } else{
                viewBinding.tvCode.text = text
                viewBinding.tvCode.visibility = View.VISIBLE
            }

            // Replaced on every bind. adapterPosition is read at click time, so it gives the
            // holder's current position, which can be RecyclerView.NO_POSITION while the adapter
            // is updating.
            viewBinding.paymentCodeWrapperLayout.setOnClickListener { view ->
                view?.let {
                    onItemClicked(adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_payment_code_image, parent, false)
    )

    override fun onBindViewHolder(holder: VH, position: Int) {
        // An out-of-range position leaves the holder unchanged instead of throwing.
        data.getOrNull(position)?.let {
            holder.setup(it.first, it.second)
        }
    }

    override fun getItemCount() = data.size
}
