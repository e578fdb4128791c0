/*
 * Shows title/value string pairs, one CustomDetailRow per pair. update hands the new list to
 * setDataChanged, which swaps it in and refreshes on the main thread.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.AdapterPaymentStatusItemBinding
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow

class PaymentDetailsAdapter(val context: Context, var list: ArrayList<Pair<String, String>>) :
    RecyclerView.Adapter<PaymentDetailsAdapter.PaymentDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentDetailsViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.adapter_payment_status_item, parent, false)
        return PaymentDetailsViewHolder(v)
    }

    /**
     * The pair's first element fills the title and the second fills the value.
     */
    override fun onBindViewHolder(holder: PaymentDetailsViewHolder, position: Int) {
        holder.rowView.textTitle = list[position].first
        holder.rowView.textValue = list[position].second
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * this.list is not assigned here; until the posted block runs, getItemCount and binding still
     * use the previous list.
     */
    fun update(list: ArrayList<Pair<String, String>>){
        val oldList = arrayListOf<Pair<String, String>>()

        setDataChanged(list)
    }


    /**
     * Posted to the main looper so update can run on any thread. The list reference changes in
     * the same posted block as its redraw, so a layout never sees the new list unannounced.
     */
    private fun setDataChanged(list: ArrayList<Pair<String, String>>) {
        Handler(Looper.getMainLooper()).post {
            this.list = list
            notifyDataSetChanged()
        }
    }

    /**
     * The binding is made once per inflated view, and rowView is reused by every later bind of
     * this holder.
     */
    class PaymentDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val viewBinding = AdapterPaymentStatusItemBinding.bind(view)
        val rowView: CustomDetailRow = viewBinding.rowData
    }
}
