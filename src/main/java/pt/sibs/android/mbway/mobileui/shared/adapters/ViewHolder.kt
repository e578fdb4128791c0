/*
 * Binds one list row's icon, name and last-access views, and forwards taps on the row to the
 * owner's callback with the row's adapter position, ignoring repeat taps for half a second.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R

class ViewHolder(v: View, var listClickCallback: ((Int) -> Unit)?) :
    RecyclerView.ViewHolder(v), View.OnClickListener,
    View.OnLongClickListener {

    var icon: ImageView = v.findViewById(R.id.iv_maisdispositivos_icon)
    var name: AppCompatTextView = v.findViewById(R.id.tv_maisdispositivos_name)
    var lastAccess: AppCompatTextView = v.findViewById(R.id.tv_maisdispositivos_lastaccess)
    /**
     * Cleared on each accepted tap and set back by a main-looper post 500 ms later, so taps in
     * between do nothing.
     */
    var canClickAgain = true

    init {
        v.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (canClickAgain) {
            listClickCallback?.invoke(this.adapterPosition)
            canClickAgain = false
            Handler(Looper.getMainLooper()).postDelayed({
                canClickAgain = true
            },500)
        }

    }

    override fun onLongClick(v: View): Boolean {
        return false
    }
}
