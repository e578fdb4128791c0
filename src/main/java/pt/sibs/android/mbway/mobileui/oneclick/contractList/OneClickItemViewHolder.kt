/*
 * Holds one row of a RecyclerView list, binding its layout once in the constructor and exposing
 * the container, name, image, type and expiration views as fields, so whoever binds the row can
 * fill them without looking views up again.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractList

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemOneClickContractBinding

class OneClickItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val viewBinding: ItemOneClickContractBinding = ItemOneClickContractBinding.bind(v)
    var itemLayout: ConstraintLayout = viewBinding.itemLayout

    var name: AppCompatTextView = viewBinding.oneClickContractName
    var image: AppCompatImageView = viewBinding.oneClickContractImage
    var type: AppCompatTextView = viewBinding.oneClickContractType
    var expiration: AppCompatTextView = viewBinding.oneClickExpiration
}
