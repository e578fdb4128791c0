/*
 * Shows up to three bitmaps in three stacked image slots, back to front, inflated once in init and
 * filled by either setCardImages overload.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CardsStackedLayoutBinding

class StackedCardImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CardsStackedLayoutBinding

    init {
        binding =
            CardsStackedLayoutBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.cards_stacked_layout, this, true)
            )
    }

    /**
     * Each null argument hides its slot with INVISIBLE, which keeps its space so the other cards
     * stay in place.
     */
    fun setCardImages(cardBack: Bitmap?, cardMiddle: Bitmap?, cardFront: Bitmap?) {
        cardBack?.let {
            binding.ivStackedCard1.setImageBitmap(cardBack)
            binding.ivStackedCard1.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.ivStackedCard1.visibility = View.INVISIBLE
        }
        cardMiddle?.let {
            binding.ivStackedCard2.setImageBitmap(cardMiddle)
            binding.ivStackedCard2.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.ivStackedCard2.visibility = View.INVISIBLE
        }

        cardFront?.let {
            binding.ivStackedCard3.setImageBitmap(cardFront)
            binding.ivStackedCard3.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.ivStackedCard3.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills slots in order from index 0 and ignores elements past the third; slots beyond the
     * list's size keep whatever image and visibility they already had, so an empty list changes
     * nothing.
     */
    fun setCardImages(bitmapArray: ArrayList<Bitmap>) {

        // A two-element list, for example, sets the back and middle slots and leaves the front one
        // untouched.
        if (bitmapArray.size > 0) {
            binding.ivStackedCard1.setImageBitmap(bitmapArray[0])
            binding.ivStackedCard1.visibility = View.VISIBLE
        }
        if (bitmapArray.size > 1) {
            binding.ivStackedCard2.setImageBitmap(bitmapArray[1])
            binding.ivStackedCard2.visibility = View.VISIBLE
        }
        if (bitmapArray.size > 2) {
            binding.ivStackedCard3.setImageBitmap(bitmapArray[2])
            binding.ivStackedCard3.visibility = View.VISIBLE
        }

    }
}
