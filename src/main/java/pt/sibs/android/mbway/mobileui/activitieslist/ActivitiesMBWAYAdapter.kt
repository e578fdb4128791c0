/*
 * Shows a list of activity view models as RecyclerView rows, followed by one footer row whose kind
 * comes from paginationViewType, and supplies sticky date headers grouped by each item's headerID.
 * Data comes in through the constructor, addActivities and removeActivities, and each of these
 * redraws the whole list. getItemViewType picks a row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it through setupGeneralActivity or
 * setupTransferActivity. Row taps go through onItemClick to callback. Binding the loading footer
 * asks pageEndedCallback for the next page, and the error footer's retry link switches back to
 * loading, which asks again.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.CustomTypefaceSpan
import pt.sibs.android.mbway.mobileui.shared.appendSpan

/**
 * callback receives the tapped item's operation status, its operationPlayerCode and an optional
 * toolbar title. activitiesList is replaced as a whole, never changed in place.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class ActivitiesMBWAYAdapter(
    val context: Context,
    private var activitiesList: List<ActivitiesMBWAYViewModel>,
    val callback: (EnumActivitiesOperationStatus?, String?, toolbarTitle: String?) -> Unit
) : RecyclerView.Adapter<ViewHolder>(), StickyAdapter<SectionHeaderViewHolder> {

    /**
     * getItemViewType returns this for the footer position. The default, PAGINATION_LOAD, makes
     * the footer ask for more pages as soon as it is bound. Setting this does not redraw anything,
     * so a change shows only after the next notify.
     */
    var paginationViewType = PAGINATION_LOAD

    /**
     * While this is null, binding the loading footer asks for nothing.
     */
    var pageEndedCallback: PageEndedListener? = null

    /**
     * Items with the same headerID share one sticky header. The footer reuses the last item's id,
     * so it never opens a header of its own.
     */
    override fun getStickyId(position: Int): Long {
        return activitiesList[getFixedPosition(position)].headerID
    }

    /**
     * Uses the adapter's context, not the parent's, and inflates without attaching. parent may be
     * null here.
     */
    override fun onCreateStickyViewHolder(parent: ViewGroup?): SectionHeaderViewHolder {
        val holder: SectionHeaderViewHolder
        val view = LayoutInflater.from(context).inflate(R.layout.activities_header_list_child, parent, false)
        holder = SectionHeaderViewHolder(view)

        return holder
    }

    /**
     * Shows the date of the item at the position, or of the last item when the footer is at the
     * position.
     */
    override fun onBindStickyViewHolder(holder: SectionHeaderViewHolder?, position: Int) {
        holder?.tvDate?.text = activitiesList[getFixedPosition(position)].dateString
    }

    /**
     * Any type not matched above, PAGINATION_LOAD included, gets the loading footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        when (viewType) {
            GENERAL_ACTIVITY_TITLE_BOLD -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.activities_list_child_title_regular, parent, false)
                holder = ActivitiesViewHolder(view)
            }
            IN_SERVICE_ACTIVITY -> {
                val view = LayoutInflater.from(context).inflate(R.layout.activities_in_service_list_child, parent, false)
                holder = ActivitiesTransferInServiceViewHolder(view)
            }
            PAGINATION_ERROR -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_pagination_error, parent, false)
                holder = PageLoadErrorViewHolder(view)
            }
            PAGINATION_FINISH -> {
                val view = LayoutInflater.from(context).inflate(R.layout.empty_layout, parent, false)
                holder = PagesFinishViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_pagination_load, parent, false)
                holder = PageLoadViewHolder(view)
            }
        }

        return holder
    }

    /**
     * One extra row for the footer: 5 items give 6 rows. An empty list gives 0 rows, so there is
     * no footer and no page request.
     */
    override fun getItemCount(): Int {
        return if (activitiesList.isNotEmpty())
            activitiesList.size + 1
        else
            0
    }

    /**
     * Positions 0 to size-1 are items. Position size is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < activitiesList.size) {
            val activity = activitiesList[position]
            if (activity.operationTypeCode == EnumOperationTypeCode.TRANSFER_IN_SERVICE)
                IN_SERVICE_ACTIVITY
            else
                GENERAL_ACTIVITY_TITLE_BOLD
        } else {
            paginationViewType
        }
    }

    /**
     * For item holders the position is always below the list size, so getFixedPosition returns it
     * unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ActivitiesViewHolder -> {
                setupGeneralActivity(activitiesList[getFixedPosition(position)], holder)
            }
            is ActivitiesTransferInServiceViewHolder -> {
                setupTransferActivity(activitiesList[getFixedPosition(position)], holder)
            }
            is PageLoadViewHolder -> {
                // Binding the footer asks for the next page. It passes the code of the last loaded
                // item. The footer exists only when the list is non-empty, so last() cannot throw
                // here. This fires again each time the footer is bound. Posted, because the
                // answer may redraw the list, which can't be done while it is laid out.
                val lastOperationPlayerCode = activitiesList.last().operationPlayerCode
                holder.itemView.post { pageEndedCallback?.onPageEnded(this, lastOperationPlayerCode) }
            }
            is PageLoadErrorViewHolder -> {
                // The listener is set again on each bind. Setting LOAD and redrawing binds the
                // footer as a PageLoadViewHolder, and that bind asks for the page again.
                holder.tryAgainLink.setSingleOnClickListener {
                    paginationViewType = PAGINATION_LOAD
                    notifyDataSetChanged()
                }
            }
            else -> return
        }
    }

    /**
     * The footer goes away as well, because the count drops to 0. paginationViewType keeps its
     * value.
     */
    fun removeActivities() {
        activitiesList = listOf()
        notifyDataSetChanged()
    }

    /**
     * Builds a new list from a copy, so the old list object is never changed. With clear=true the
     * new items replace the old ones instead of being appended.
     */
    fun addActivities(activities: List<ActivitiesMBWAYViewModel>, clear: Boolean = false) {
        val newData = activitiesList.toMutableList()
        if (clear) {
            newData.clear()
        }
        newData.addAll(activities)
        activitiesList = newData
        notifyDataSetChanged()
    }

    /**
     * Binds a transfer row: the title, both card names and images, an optional status chip and the
     * amount.
     */
    private fun setupTransferActivity(activityModel: ActivitiesMBWAYViewModel, holder: ActivitiesTransferInServiceViewHolder) {
        holder.tvTitle.text = activityModel.mainTitle

        holder.tvCardDestinationName.text = activityModel.destinationCardName
        holder.tvCardOriginName.text = activityModel.originCardName

        holder.ivCardOrigin.setImageBitmap(activityModel.originCardImg)
        holder.ivCardDestination.setImageBitmap(activityModel.destinationCardImg)

        // An empty statusText hides the chip. A statusColorID of -1 leaves the chip's tint as it
        // already was.
        if (activityModel.statusText.isNotEmpty()) {
            holder.tvStatusText.text = activityModel.statusText
            holder.tvStatusText.visibility = View.VISIBLE

            if (activityModel.statusColorID != -1) {
                holder.tvStatusText.backgroundTintList = ContextCompat.getColorStateList(context, activityModel.statusColorID)
            }
        } else {
            holder.tvStatusText.visibility = View.GONE
        }

        holder.tvValue.text = activityModel.valueFormatted

        // Transfer taps pass no toolbar title.
        holder.itemView.setSingleOnClickListener {
            onItemClick(activityModel)
        }
    }

    /**
     * Binds a general row. Views are recycled, so visibility and text are set again on each bind
     * rather than assumed.
     */
    private fun setupGeneralActivity(activityModel: ActivitiesMBWAYViewModel, activitiesViewHolder: ActivitiesViewHolder) {
        activitiesViewHolder.tvExtraInfo.visibility = View.VISIBLE
        activitiesViewHolder.tvSubTitle.visibility = View.VISIBLE

        // An operationImageID of -1 sets no image, and the view keeps whatever image it had.
        if (activityModel.operationImageID != -1) {
            activitiesViewHolder.ivOperation.setImageResource(activityModel.operationImageID)
        }
        activitiesViewHolder.tvMainTitle.text = activityModel.mainTitle
        // Request-money rows show an empty description.
        activitiesViewHolder.tvOperationDescription.text =
            if (activityModel.operationTypeCode == EnumOperationTypeCode.REQUEST_MONEY) "" else activityModel.operationDescription

        val subtitle = activityModel.getSubtitle()
        val extraInfo = activityModel.getExtraInfo()

        activitiesViewHolder.tvSubTitle.text = subtitle
        activitiesViewHolder.tvExtraInfo.text = extraInfo

        // A null or blank subtitle hides its view, and so does a null or blank extra info below.
        activitiesViewHolder.tvSubTitle.visibility = if (subtitle == null || subtitle.isBlank())
            View.GONE
        else
            View.VISIBLE

        activitiesViewHolder.tvExtraInfo.visibility = if (extraInfo == null || extraInfo.isBlank())
            View.GONE
        else
            View.VISIBLE

        // The amount is hidden when the formatted text is missing, when value converts to integer
        // 0, or for strong customer authentication rows. A null value does not hide it, because
        // null == 0 is false.
        if (activityModel.valueFormatted.isNullOrEmpty() || (activityModel.value?.toInt() == 0) || (activityModel.operationTypeCode == EnumOperationTypeCode.STRONG_CUSTOMER_AUTHENTICATION)) {
            activitiesViewHolder.tvValue.text = ""
            activitiesViewHolder.tvValue.visibility = View.GONE
        } else {
            activitiesViewHolder.tvValue.text = activityModel.valueFormatted
            activitiesViewHolder.tvValue.visibility = View.VISIBLE
        }

        if (activityModel.serviceProvider?.walletName.isNullOrEmpty()) {
            activitiesViewHolder.walletContainer.visibility = View.GONE
        } else {
            // Builds the prefix string, a space, then the wallet name in semi-bold. The !! throws
            // if the font resource cannot be loaded.
            activitiesViewHolder.tvWalletName.text = buildSpannedString {
                append(context.getString(R.string.transferSummaryThroughApp))
                append(" ")
                appendSpan(activityModel.serviceProvider?.walletName ?: "", CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.barlow_semi_bold)!!))
            }
            activitiesViewHolder.walletContainer.visibility = View.VISIBLE
        }

        if (activityModel.statusText.isNotEmpty()) {
            activitiesViewHolder.tvStatusText.text = activityModel.statusText
            activitiesViewHolder.tvStatusText.visibility = View.VISIBLE

            if (activityModel.statusColorID != -1) {
                activitiesViewHolder.tvStatusText.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        activityModel.statusColorID
                    )
            }
        } else {
            activitiesViewHolder.tvStatusText.visibility = View.GONE
        }

        // Only rows of type DEFAULT pass their main title as the toolbar title.
        activitiesViewHolder.itemView.setSingleOnClickListener {
            onItemClick(
                activityModel,
                if (activityModel.operationTypeCode == EnumOperationTypeCode.DEFAULT) activityModel.mainTitle else null
            )
        }
    }

    /**
     * Passes the item's status and operationPlayerCode on to callback, with the toolbar title or
     * null.
     */
    private fun onItemClick(activityModel: ActivitiesMBWAYViewModel, toolbarTitle: String? = null) {
        callback(activityModel.activityEnumActivitiesOperationStatus, activityModel.operationPlayerCode, toolbarTitle)
    }

    /**
     * Gets the index of the item used to fill the header view
     */
    private fun getFixedPosition(position: Int): Int {
        // With 8 items, the footer is at position 8 and reads item 7.
        return if (position >= activitiesList.size) {
            // because its loading the view holder we don't know which date to show yet
            // in this case we jump to item x-1 and reuse its header
            position - 1
        } else {
            position
        }
    }

    /**
     * getItemViewType returns these and onCreateViewHolder matches them. The three PAGINATION
     * values are also the values paginationViewType takes.
     */
    companion object {
        @JvmStatic
        val GENERAL_ACTIVITY_TITLE_BOLD = 0

        @JvmStatic
        val IN_SERVICE_ACTIVITY = 2

        @JvmStatic
        val PAGINATION_LOAD = 3

        @JvmStatic
        val PAGINATION_ERROR = 4

        @JvmStatic
        val PAGINATION_FINISH = 5
    }

    /**
     * A fun interface, so a lambda can be assigned. It gets the adapter itself, so the listener
     * can call addActivities on it or change paginationViewType.
     */
    fun interface PageEndedListener {
        fun onPageEnded(adapter: ActivitiesMBWAYAdapter, lastOperationPlayerCode: String)
    }
}
