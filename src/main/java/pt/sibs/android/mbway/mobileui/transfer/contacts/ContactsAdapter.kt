/*
 * Lays out a RecyclerView list of transfer destinations: an optional row for the user's cards, an
 * optional new-contact button, then the contacts, each grouped under a sticky section header.
 * Every position check rebuilds its offsets from showCards, originCardIdc, the card list and
 * showingNewContactButton. getItemViewType, onBindViewHolder, getStickyId and the header binder
 * apply those checks in the same order. A non-empty searchText highlights matches and hides
 * headers. In multi-select mode a click toggles the view model's selected flag and rebinds the
 * list.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.getFirstLetter
import pt.sibs.android.mbway.core.shared.getNameToShowOnScreen
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts.ContactAdapterViewModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class ContactsAdapter(
    val contacts: List<ContactAdapterViewModel>,
    val context: Context,
    val multiSelectEnabled: Boolean = false,
    var showCards: Boolean = false,
    val originCardIdc: String? = null,
) : RecyclerView.Adapter<MoneyDestinationVH>(), StickyAdapter<SectionHeaderViewHolder> {

    /**
     * Each value's ordinal serves as the RecyclerView view type, and onCreateViewHolder maps it
     * back to a layout.
     */
    enum class ItemViewType {
        CARD_VIEW, NEW_CONTACT_BUTTON_VIEW, CONTACT_VIEW
    }

    /**
     * Gets the single card on a one-card row, or null when the row stands for several cards; while
     * a callback is null, its click does nothing.
     */
    var onCardClickedCallback: ((Card?) -> Unit)? = null
    var onContactClickedCallback: ((Contact) -> Unit)? = null
    var onNewContactButtonClickedCallback: (() -> Unit)? = null

    /**
     * While a search is active, getStickyId returns HEADER_NONE for every row.
     */
    private val showHeaders: Boolean
        get() = searchText.isEmpty()

    /**
     * When true, the button takes the position right after the cards row (or 0), and every contact
     * moves down by one.
     */
    var showingNewContactButton: Boolean = false
    var searchText = ""

    /**
     * Example with cards and button both shown: 0 gives CARD_VIEW, 1 gives
     * NEW_CONTACT_BUTTON_VIEW, and 2 onward give CONTACT_VIEW.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            shouldShowCards() && position == 0 -> ItemViewType.CARD_VIEW.ordinal
            position == getNewContactButtonPosition() && showingNewContactButton -> ItemViewType.NEW_CONTACT_BUTTON_VIEW.ordinal
            else -> ItemViewType.CONTACT_VIEW.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoneyDestinationVH {
        val layoutId = when (viewType) {
            ItemViewType.CARD_VIEW.ordinal -> R.layout.item_card
            ItemViewType.NEW_CONTACT_BUTTON_VIEW.ordinal -> R.layout.item_new_contact_button
            else -> R.layout.item_contact
        }
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return MoneyDestinationVH(view, viewType)
    }

    /**
     * Example: 5 contacts plus the cards row and the button give 7 rows; with neither, 5.
     */
    override fun getItemCount() = contacts.size + getContactPositionOffset()

    override fun onBindViewHolder(holder: MoneyDestinationVH, position: Int) {
        when {
            shouldShowCards() && position == 0 -> setupCardView(holder)
            position == getNewContactButtonPosition() && showingNewContactButton -> setupNewContactButtonView(holder)
            else -> setupContactView(contacts[position - getContactPositionOffset()], holder)
        }
    }

    private fun setupNewContactButtonView(holder: MoneyDestinationVH) {
        holder.newContactButtonView?.itemLayout?.setSingleOnClickListener {
            onNewContactButtonClickedCallback?.invoke()
        }
    }

    /**
     * Runs only when shouldShowCards is true, so the list holds at least one card and first()
     * below has an element.
     */
    private fun setupCardView(holder: MoneyDestinationVH) {
        val card: CardData? = holder.cardViews
        val cardList = cardList(true)

        // Two or more cards collapse into one summary row: all their images, a count in the title,
        // no PAN, and a click that reports null.
        if (cardList.size > 1) {
            val cardBitmaps = cardList.mapNotNull { it.cardBitmap }
            val context = card?.tvCardName?.context
            card?.ivCardImage?.setCardImages(cardBitmaps as ArrayList<Bitmap>)
            card?.tvCardName?.text = context?.getString(R.string.contactsListCards, cardList.size)
            card?.tvCardPan?.visibility = View.GONE
            card?.itemView?.setSingleOnClickListener {
                onCardClickedCallback?.invoke(null)
            }
        } else {
            // With exactly one card the row shows its image if present, its name and masked IBAN,
            // and a click reports that card.
            cardList.first().let { card_ ->
                card_.cardBitmap?.let {
                    card?.ivCardImage?.setCardImages(null, it, null)
                }
                card?.tvCardName?.text = card_.name
                card?.tvCardPan?.visibility = View.VISIBLE
                card?.tvCardPan?.text = BankAccountData.getMaskedIban(card_.accountData)
                card?.itemView?.setSingleOnClickListener {
                    onCardClickedCallback?.invoke(card_)
                }
            }
        }

        card?.showSeparator(contacts.isEmpty())
    }

    private fun setupContactView(
        viewModel: ContactAdapterViewModel,
        holder: MoneyDestinationVH,
    ) {
        val contact = viewModel.contact
        // The !! throws if contactViews is null. Both texts go through formatWithSearch with the
        // current searchText, and the phone line falls back to an empty string when aliasName is
        // null.
        holder.contactViews!!.apply {
            val name = Util.formatWithSearch(this@ContactsAdapter.context, searchText, contact.getNameToShowOnScreen())
            tvName.text = name
            tvPhoneNumber.text = Util.formatWithSearch(
                this@ContactsAdapter.context,
                searchText,
                contact.aliasName?.getFormattedPhoneNumber() ?: "",
                true
            )
            ivIsMbWayIndicator.visibility = if (contact.isMBWay) View.VISIBLE else View.INVISIBLE
            // The photo is hidden first because holders are recycled; otherwise a previous
            // contact's photo could stay visible.
            ivPhoto.visibility = View.INVISIBLE
            tvFirstLetter.text = contact.getFirstLetter()
            contact.photoUri?.let {
                ivPhoto.visibility = View.VISIBLE
                ivPhoto.setImageURI(it)
            }

            itemView.setSingleOnClickListener {
                hideKeyboard(itemView)

                // A selected contact is deselected; an unselected one is selected only while the
                // count is under 14, and the click callback fires either way.
                if (multiSelectEnabled) {
                    when {
                        viewModel.selected -> viewModel.selected = false
                        // Selection is limited to fewer than 14 distinct contacts
                        contacts.filter { it.selected }.toSet().size < 14 -> viewModel.selected = true
                    }

                    handleSelection(viewModel, holder)
                    // The same contact can appear in several sections, so every entry with an
                    // equal contact gets the same flag before the full rebind.
                    selectAllOccurrences(viewModel)
                }

                onContactClickedCallback?.invoke(contact)
            }
            // Runs on every bind so a recycled holder shows this view model's state.
            handleSelection(viewModel, holder)
        }
    }

    private fun selectAllOccurrences(viewModel: ContactAdapterViewModel){
        contacts.filter { it.contact == viewModel.contact }.forEach {
            it.selected = viewModel.selected
        }
        notifyDataSetChanged()
    }

    private fun handleSelection(viewModel: ContactAdapterViewModel, holder: MoneyDestinationVH) {
        if (viewModel.selected){
            holder.contactViews?.ivIsSelectedIndicator?.visibility = View.VISIBLE
        }
        else {
            holder.contactViews?.ivIsSelectedIndicator?.visibility = View.INVISIBLE
        }
    }

    /**
     * Rows with equal ids share one header. Example with cards and button shown and no search: 0
     * gives HEADER_CARDS, 1 gives HEADER_NONE, and 2 onward give the contact's headerId.
     */
    override fun getStickyId(position: Int): Long {
        val newContactButtonPosition = getNewContactButtonPosition()
        val result = when {
            showHeaders && shouldShowCards() && position == 0 -> HEADER_CARDS
            showHeaders && (!showingNewContactButton || position != newContactButtonPosition) -> {
                contacts[position - getContactPositionOffset()].headerId
            }
            else -> HEADER_NONE
        }

        return result
    }

    override fun onCreateStickyViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.header_contacts, parent, false)
        return SectionHeaderViewHolder(view)
    }

    override fun onBindStickyViewHolder(holder: SectionHeaderViewHolder?, position: Int) {
        setupSectionHeaderView(holder!!, position)
    }

    /**
     * Uses the same position rules as getStickyId; a headerId outside the three known ids leaves
     * the text null.
     */
    private fun setupSectionHeaderView(holder: SectionHeaderViewHolder, position: Int) {
        val newContactButtonPosition = getNewContactButtonPosition()

        holder.tvSectionHeader.text = when {
            shouldShowCards() && position == 0 -> {
                holder.tvSectionHeader.context.getString(R.string.contactsListMyCards)
            }
            position == newContactButtonPosition && showingNewContactButton -> {
                ""
            }
            else -> when (contacts[position - getContactPositionOffset()].headerId) {
                HEADER_RECENTS -> context.getString(R.string.contactsListHeaderRecentV2)
                HEADER_MBWAY_CONTACTS -> context.getString(R.string.contactsListHeaderMBWayContacts)
                HEADER_OTHER -> context.getString(R.string.contactsListHeaderOtherContacts)
                else -> null
            }
        }
    }

    /**
     * Needs the flag, a non-null origin card and at least one other card allowed to receive.
     * CardsWrapperUtil is queried on each call.
     */
    private fun shouldShowCards(): Boolean {
        return showCards && originCardIdc != null && cardList().isNotEmpty()
    }

    private fun getNewContactButtonPosition(): Int {
        return if (shouldShowCards()) 1 else 0
    }

    /**
     * Counts the fixed rows before the first contact: 0, 1 or 2.
     */
    private fun getContactPositionOffset(): Int {
        return (if (shouldShowCards()) 1 else 0) + (if (showingNewContactButton) 1 else 0)
    }

    /**
     * Hides the soft keyboard for the window holding the view, before a contact click is handled.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Drops the card whose idc equals originCardIdc.
     */
    private fun cardList(orderCards: Boolean = false): List<Card> {
        return CardsWrapperUtil.getCardsAllowedToReceive(orderCards)
            .filter { it.idc != originCardIdc }
    }

    companion object {
        const val HEADER_RECENTS: Long = 0
        const val HEADER_MBWAY_CONTACTS: Long = 1
        const val HEADER_OTHER: Long = 2
        /**
         * The negative values stay clear of the contact section ids 0 to 2.
         */
        const val HEADER_CARDS: Long = -2
        const val HEADER_NONE: Long = -1
    }
}
