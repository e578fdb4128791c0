package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ItemQrCodeRequestMoneyBinding

/**
 * [RecyclerView.ViewHolder] that defines the look of the QRCode request money button
 */
class QRCodeRequestMoneyButtonData(view: View) : RecyclerView.ViewHolder(view) {
  private val viewBinding = ItemQrCodeRequestMoneyBinding.bind(view)

  /**
   * Points to the item layout of this button
   */
  val itemLayout: ConstraintLayout = viewBinding.root

  /**
   * Responsible for displaying the separator
   */
  fun showSeparator(thick: Boolean = false) {
    viewBinding.bottomDivider.visibility = if (!thick) View.VISIBLE else View.GONE
    viewBinding.bottomDividerThick.visibility = if (!thick) View.GONE else View.VISIBLE
  }
}
