package pt.sibs.android.mbway.mobileui.components.cardpager

import androidx.recyclerview.widget.DiffUtil
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

/**
 * Class that compute the diff of two card list
 *
 * @property oldCardList To hold previous cards list
 * @property newCardList To hold new cards list
 */
class CardsDiffUtilCallback(
    private val oldCardList: ArrayList<CardViewModel> = arrayListOf(),
    private val newCardList: ArrayList<CardViewModel> = arrayListOf()
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldCardList.size
    override fun getNewListSize() = newCardList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Placeholders match each other whatever their idc. Real cards match by idc, so a card
        // whose data changed is updated in place rather than removed and re-added.
        return (oldCardList[oldItemPosition].isEmptyCard && newCardList[newItemPosition].isEmptyCard) ||
                (oldCardList[oldItemPosition].idc == newCardList[newItemPosition].idc)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This uses CardViewModel's equals. A false result makes the adapter rebind that position.
        return (oldCardList[oldItemPosition] == newCardList[newItemPosition])
    }
}
