/*
 * Adapter for a RecyclerView list that mixes section header rows and charity organization rows,
 * where a row counts as a header whenever its charityOrganizationViewModel is null.
 * getItemViewType and onBindViewHolder both apply that null test, so each row gets the matching
 * layout, holder and bind routine. Organization names are drawn with the shared searchText, and
 * taps reach the caller through two callbacks: one gets the organization and one gets the row
 * position. getHeaderForPosition and positionIsHeader let outside code ask which section a row
 * belongs to without touching the list.
 */
package pt.sibs.android.mbway.mobileui.donations.organizationList

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.databinding.HeaderOrganizationBinding
import pt.sibs.android.mbway.databinding.ItemOrganizationBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationListItemViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

/**
 * Rows are shown in the order of organizations, and each header applies to the rows that follow it
 * until the next header.
 */
class CharityOrganizationAdapter(
    private val context: Activity,
    private var organizations: List<CharityOrganizationListItemViewModel>,
) : RecyclerView.Adapter<CharityOrganizationAdapter.ViewHolder>() {

    companion object {
        /**
         * Values returned by getItemViewType and checked in onCreateViewHolder to pick the layout.
         */
        const val ORGANIZATION_VIEW = 0
        const val HEADER_VIEW = 1
        const val HEADER_NONE = -1L
        const val HEADER_URGENT = 0L
        const val HEADER_RECENTS = 1L
        const val HEADER_ALL = 2L
    }

    /**
     * Passed to Util.formatWithSearch for every bound name; it is a plain property, so a new value
     * shows only on rows bound after the change.
     */
    var searchText = ""
    /**
     * Gets the adapter position when the whole organization row view is clicked.
     */
    private var listCallback: ((Int) -> Unit)? = null

    /**
     * Gets the organization view model when its card is tapped.
     */
    var onItemClickedCallback: ((organization: CharityOrganizationViewModel) -> Unit)? = null
    fun setListOptionClickCallback(callback: (Int) -> Unit) {
        listCallback = callback
    }

    override fun getItemViewType(position: Int): Int {
        return if (organizations[position].charityOrganizationViewModel != null)
            ORGANIZATION_VIEW
        else
            HEADER_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        @LayoutRes val layoutId =
            if (viewType == ORGANIZATION_VIEW) R.layout.item_organization else R.layout.header_organization
        val v = LayoutInflater.from(context).inflate(layoutId, parent, false)
        var rtn: ViewHolder
        if (viewType == ORGANIZATION_VIEW)
            rtn = OrganizationViewHolder(v)
        else
            rtn = HeaderViewHolder(v)

        return rtn
    }

    /**
     * Uses the same null test as getItemViewType, so the cast matches the holder type made in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (organizations[position].charityOrganizationViewModel != null) {
            bindOrganizationVH(position, holder as OrganizationViewHolder)
        } else {
            bindHeaderVH(position, holder as HeaderViewHolder)
        }
    }

    private fun bindHeaderVH(position: Int, holder: HeaderViewHolder) {
        holder.tvSectionHeader.text = organizations[position].headerViewTitle
        // The info button is GONE rather than hidden when the header has no info text, so it takes
        // no space.
        holder.ivHeaderInfoButton.visibility =
            if (organizations[position].headerInfo.isNotEmpty()) View.VISIBLE else View.GONE
        // The dialog reads the title and info text from the list at click time, using the position
        // the row was bound with.
        holder.ivHeaderInfoButton.setSingleOnClickListener {
            EnumDialogs.Generic.show(
                context,
                organizations[position].headerViewTitle,
                context.getString(R.string.errorScreenDefaultAction),
                organizations[position].headerInfo,
                R.drawable.ic_donations_placeholder_grey
            )
        }
    }

    private fun bindOrganizationVH(position: Int, holder: OrganizationViewHolder) {
        val organizationViewModel = organizations[position].charityOrganizationViewModel!!

        val logo = organizationViewModel.logoUrl
        if (logo != null) {
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_normal
                )
            )
            circularProgressDrawable.start()
            // The rounded donations icon stands in while the logo loads and when it fails.
            Glide.with(context)
                .load(logo)
                .centerInside()
                .placeholder(R.drawable.ic_donations_rounded)
                .error(R.drawable.ic_donations_rounded)
                .into(holder.image)
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an old logo
            // cannot replace the default icon.
            Glide.with(context).clear(holder.image)
            holder.image.setImageResource(R.drawable.ic_donations_rounded)
        }
        holder.name.text =
            Util.formatWithSearch(context, searchText, organizationViewModel.name ?: "")
        holder.card.setSingleOnClickListener {
            onItemClickedCallback?.invoke(organizationViewModel)
        }
    }

    override fun getItemCount(): Int {
        return organizations.size
    }

    abstract inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    inner class HeaderViewHolder(v: View) : ViewHolder(v) {
        private val viewBinding = HeaderOrganizationBinding.bind(v)
        val tvSectionHeader = viewBinding.sectionHeader
        val ivHeaderInfoButton = viewBinding.infoButton
    }

    inner class OrganizationViewHolder(v: View) : ViewHolder(v), View.OnClickListener,
        View.OnLongClickListener {
        private val viewBinding = ItemOrganizationBinding.bind(v)
        var name: AppCompatTextView = viewBinding.organizationName
        var image: AppCompatImageView = viewBinding.organizationImage
        var card: CardView = viewBinding.organizationCard

        init {
            // Clicks on the row's root view go to onClick below, which forwards the current
            // adapterPosition.
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listCallback?.invoke(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            return false
        }
    }

    /**
     * Walks back from position to index 0 and returns the first header found, which may be the row
     * itself. With rows [H0, A, B, H1, C], position 2 gives H0 and position 3 gives H1. Returns
     * null for an out-of-range position or when no header precedes it.
     */
    fun getHeaderForPosition(position: Int): CharityOrganizationListItemViewModel? {
        if (organizations.size > position && position >= 0) {
            for (i in position downTo 0) {
                if (organizations[i].charityOrganizationViewModel == null) {
                    return organizations[i]
                }
            }
        }

        return null
    }

    /**
     * Bounds are checked first, so an invalid position returns false instead of throwing.
     */
    fun positionIsHeader(position: Int): Boolean {
        return organizations.size > position && position >= 0 &&
                organizations[position].charityOrganizationViewModel == null
    }
}
