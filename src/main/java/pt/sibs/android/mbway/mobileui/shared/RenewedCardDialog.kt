/*
 * Shows a non-cancelable dialog for an old and a renewed card, each looked up by its idc through
 * CardsWrapperUtil. Each card's bitmap goes into its own image view, and the title is formatted
 * only when the old card is found. The right button runs the optional action and then dismisses.
 * The left button only dismisses.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.DialogRenewedCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class RenewedCardDialog(
    context: Context,
    private val oldIdc: String,
    private val newIdc: String,
    var action: (() -> Unit)?
) : AppCompatDialog(context) {

    private lateinit var binding: DialogRenewedCardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(R.layout.dialog_renewed_card)
        findViewById<ConstraintLayout>(R.id.layoutRoot)?.let { view ->
            binding = DialogRenewedCardBinding.bind(view)
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val oldCard = CardsWrapperUtil.getCardByIdc(oldIdc)
        val newCard = CardsWrapperUtil.getCardByIdc(newIdc)
        binding.imOldCard.setImageBitmap(oldCard?.cardBitmap)
        binding.imNewCard.setImageBitmap(newCard?.cardBitmap)

        oldCard?.let {
            // takeLast(7) keeps the final seven characters, e.g. a 16-character masked PAN yields
            // its last seven. A shorter string is kept whole, and a null value stays null.
            val cardNumber = oldCard.maskedPan?.takeLast(7)
            binding.tvTitle.text = context.getString(R.string.renewedCardPopupTitle, oldCard.name, cardNumber)
        }

        binding.btnRight.setSingleOnClickListener {
            action?.invoke()
            dismiss()
        }

        binding.btnLeft.setSingleOnClickListener {
            dismiss()
        }
    }
}
