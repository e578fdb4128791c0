/*
 * Shows a searchable list of documents and reports the tapped one to the caller. It keeps two
 * lists: swapContent replaces the full list, and filterContent narrows the shown list to matching
 * names. Only the shown list drives item count and binding. Each row highlights the last search
 * text in the file name, labels the date by file type and shows a wallet name only when one
 * exists. The click callback receives the bound item.
 */
package pt.sibs.android.mbway.mobileui.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.databinding.ListItemDocumentsBinding
import pt.sibs.android.mbway.mobileui.shared.AsyncUtils

/**
 * Recycler View Adapter for the documents list.
 */
class DocumentsAdapter(val context: Context, val callback: ((documentsList: DocumentsListViewModel)-> Unit)) : RecyclerView.Adapter<DocumentsAdapter.DocumentsViewHolder>() {

    /**
     * Rows currently displayed. It is a subset of documentsList after filtering, or the same items
     * after swapContent.
     */
    private val shownDocumentsList = ArrayList<DocumentsListViewModel>()
    /**
     * Full unfiltered list. filterContent always searches this list, so a new filter never narrows
     * an earlier filtered result.
     */
    private val documentsList = ArrayList<DocumentsListViewModel>()

    /**
     * Last filter string, used to highlight matches in file names. swapContent does not reset it.
     */
    private var searchText = ""

    class DocumentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemViewBinding = ListItemDocumentsBinding.bind(itemView)
        var walletContainer = itemViewBinding.walletContainer
        var tvWalletName = itemViewBinding.tvWalletName
        var tvName = itemViewBinding.tvName
        var tvDate = itemViewBinding.tvDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.list_item_documents, parent, false)
        return DocumentsViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return shownDocumentsList.size
    }

    override fun onBindViewHolder(holder: DocumentsViewHolder, position: Int) {
        val currentItem = shownDocumentsList[position]
        holder.tvName.text = Util.formatWithSearch(context, searchText, currentItem.fileName)

        holder.itemView.setOnClickListener {
            callback(currentItem)
        }

        // INVOICE and RECEIPT put fileDate into their own label string. Any other type, including
        // null, shows the raw date.
        holder.tvDate.text = when (currentItem.fileType) {
            EnumFileTypeCode.INVOICE -> context.getString(R.string.documentsListItemInvoiceDateLabel, currentItem.fileDate)
            EnumFileTypeCode.RECEIPT -> context.getString(R.string.documentsListItemProofDateLabel, currentItem.fileDate)
            else -> currentItem.fileDate
        }

        holder.walletContainer.apply {
            val walletName: String? = currentItem.serviceProvider?.walletName

            // Both branches set visibility because holders are recycled. A row bound earlier with
            // a wallet name would otherwise keep its container visible.
            if(walletName.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                holder.tvWalletName.text = currentItem.serviceProvider?.walletName
                visibility = View.VISIBLE
            }

        }

    }

    /**
     * Clears and refills both lists with the same items, so any active filter is dropped and every
     * item shows again.
     */
    fun swapContent(newList: List<DocumentsListViewModel>) {
        shownDocumentsList.clear()
        documentsList.clear()
        shownDocumentsList.addAll(newList )
        documentsList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Filters array.
     */
    fun filterContent(filterVar: String) {

        // An item matches when its lowercased name contains filterVar exactly as given, e.g.
        // "Receipt 01" becomes "receipt 01" and matches "rec". onComplete then replaces the shown
        // rows and records filterVar before redrawing.
        AsyncUtils.filter(
            list = documentsList ,
            filterFunction = {
                return@filter it.fileName.lowercase().contains(filterVar)
            },
            onComplete = {
                shownDocumentsList.clear()
                shownDocumentsList.addAll(it)
                searchText = filterVar

                notifyDataSetChanged()
            }
        )
    }

}
