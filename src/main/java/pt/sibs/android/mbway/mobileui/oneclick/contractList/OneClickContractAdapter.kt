/*
 * Shows a paged list of one-click contracts followed by one footer row whose kind depends on
 * paging state. The footer is a loading row that asks for the next page when bound, an error row
 * with a retry link, or an empty row once the last page has loaded. The owner sets lastCardPan,
 * lastPageLoaded and hasError and supplies the callbacks, and binding the footer is what drives
 * pagination. Contract rows show the merchant, the contract type and an expiry label, and
 * contracts that are not active are dimmed and shown in gray.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractList

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel

class OneClickContractAdapter(
    private val context: Activity,
    private var contracts: List<OneClickContractViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Page requests are skipped while this stays empty.
     */
    var lastCardPan: String = ""

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Any code not
     * matched there falls back to the loading footer.
     */
    companion object {
        const val ONE_CLICK_CONTRACT_ITEM = 0
        const val PAGINATION_LOAD = 1
        const val PAGINATION_ERROR = 2
        const val PAGINATION_FINISH = 3
    }

    var onItemClickedCallback: ((OneClickContractViewModel) -> Unit)? = null

    var pageEndedCallback: PageEndedListener? = null

    var lastPageLoaded: Boolean = false

    var hasError: Boolean = false

    interface PageEndedListener {
        fun onPageEnded(lastCardPan: String, lastCardIssueDate: Date)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ONE_CLICK_CONTRACT_ITEM -> OneClickItemViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_one_click_contract,
                    parent,
                    false
                )
            )
            PAGINATION_ERROR -> PageLoadErrorViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_pagination_error,
                    parent,
                    false
                )
            )
            PAGINATION_FINISH -> PagesFinishViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.empty_layout,
                    parent,
                    false
                )
            )
            else -> PageLoadViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_pagination_load,
                    parent,
                    false
                )
            )
        }


    }

    // One extra row after the contracts for the pagination footer
    override fun getItemCount(): Int {
        // The bit operations add exactly one row. For 4 contracts, (1 or 4) + (4 and 1) = 5 + 0 =
        // 5. For 3 contracts, (1 or 3) + (3 and 1) = 3 + 1 = 4. An empty list shows no rows at
        // all, not even a footer.
        return if (contracts.isNotEmpty()) (PAGINATION_LOAD or contracts.size) + (contracts.size and PAGINATION_LOAD)
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OneClickItemViewHolder -> {
                val contractCell = contracts[position]

                ImageLoader.loadImageWithProgressBar(
                    context,
                    contractCell.merchantLogoURL, holder.image,
                    R.drawable.ic_one_click_rounded
                )

                holder.name.text = contractCell.merchantName ?: ""
                holder.type.text = contractCell.type?.textId?.let {
                    context.getString(it)
                } ?: ""

                // Expired takes priority over the near-expiry warning. The expired label is faded
                // and drawn in the subdued text color.
                if (contractCell.oneClickContractState == EnumOneClickContractState.EXPIRED) {
                    holder.expiration.visibility = View.VISIBLE
                    holder.expiration.text =
                        context.getString(R.string.oneClickExpired)
                    holder.expiration.alpha = 0.5f
                    holder.expiration.setTextColor(
                        ContextCompat.getColor(context, R.color.text_sub)
                    )
                } else if (isContractCloseToExpire(contractCell.expirationDate)) {
                    holder.expiration.visibility = View.VISIBLE
                    holder.expiration.text =
                        context.getString(R.string.oneClickToExpire)
                    holder.expiration.alpha = 1f
                    holder.expiration.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_alert
                        )
                    )

                } else {
                    // INVISIBLE rather than GONE keeps the space the label takes.
                    holder.expiration.visibility = View.INVISIBLE
                }


                // Both branches set alpha and the color filter because views are recycled. Without
                // the reset, an active contract could keep the gray look of a row bound earlier.
                if (contractCell.oneClickContractState == EnumOneClickContractState.ACTIVE) {
                    holder.itemLayout.alpha = 1.0f
                    holder.image.clearColorFilter()
                } else {
                    holder.itemLayout.alpha = 0.5f
                    holder.image.colorFilter = ColorMatrixColorFilter(colorMatrix)
                }

                holder.itemView.setSingleOnClickListener {
                    onItemClickedCallback?.invoke(contractCell)
                }
            }
            is PageLoadViewHolder -> {
                // Binding the footer means the list has scrolled to its end, so the next page is
                // requested after the last contract's issuing date. contracts.last() cannot fail
                // here because the footer exists only for a non-empty list.
                if (!lastPageLoaded) {
                    val lastElementId = contracts.last().issuingDate
                    if (lastCardPan.isNotEmpty() && lastElementId != null) {
                        pageEndedCallback?.onPageEnded(lastCardPan, lastElementId)
                    }
                }
            }
            is PageLoadErrorViewHolder -> {
                holder.tryAgainLink.setSingleOnClickListener {
                    // Clearing the error and refreshing turns the footer back into the loading row
                    // before the retry request is sent.
                    hasError = false
                    notifyDataSetChanged()
                    val lastElementId = contracts.last().issuingDate
                    if (lastCardPan.isNotEmpty() && lastElementId != null) {
                        pageEndedCallback?.onPageEnded(lastCardPan, lastElementId)
                    }
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits at index contracts.size. Error wins over finished, and finished wins
        // over loading.
        return if (position == contracts.size) {
            if (hasError) PAGINATION_ERROR else
                if (lastPageLoaded) PAGINATION_FINISH
                else PAGINATION_LOAD
        } else ONE_CLICK_CONTRACT_ITEM
    }



    private fun isContractCloseToExpire(expirationDate: Date?): Boolean {
        // A null expiration date never triggers a warning. For example, with a window parameter of
        // 30, a contract whose daysBetweenDates result is 12 shows the warning label.
        return expirationDate != null && DateUtils.daysBetweenDates(
            Date(),
            expirationDate
        ) <= getNonRenewableOneClickContractWarnWindow()
    }

    private fun getNonRenewableOneClickContractWarnWindow(): Int {
        // Read from the service parameters with "0" as the default. A non-numeric value makes
        // toInt throw.
        return SDKUtils.getServiceParameter("occndne", "0").toInt()
    }

    /**
     * Zero saturation turns the merchant logo gray for contracts that are not active.
     */
    private val colorMatrix: ColorMatrix = ColorMatrix().apply {
        setSaturation(0f)
    }
}
