/*
 * Binds each PayloadValue to a row with a key label and a value label, one row per list entry. The
 * list is a public var, but rows only change when the adapter is notified.
 */
package pt.sibs.android.mbway.mobileui.samcustomerauthentication

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.PayloadValue
import pt.sibs.android.mbway.mobileui.shared.KeyValueViewHolder

class SamAuthenticationPayloadAdapter(val context: Context, var data: List<PayloadValue>) : RecyclerView.Adapter<KeyValueViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // the view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_key_value, parent, false)
        return KeyValueViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        val item = data[position]

        holder.key.text = item.key
        holder.value.text = item.value
    }
}
