/*
 * Supplies the news pages to a pager. Each bound page shows an item's icon, title and description,
 * with descriptionBold set in bold, and then runs the onItemBind hook so the owner can adjust the
 * page. Replacing items triggers a full rebind.
 */
package pt.sibs.android.mbway.mobileui.news

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.NewsItem
import pt.sibs.android.mbway.databinding.ItemNewsBinding
import pt.sibs.android.mbway.mobileui.components.CustomScrollView
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

class NewsAdapter(val context: Context) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    var items = emptyList<NewsItem>()
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    var onItemBind: ((NewsViewHolder, item: NewsItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // The item_news root must be a CustomScrollView, or this cast throws ClassCastException.
        val nwView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false) as CustomScrollView
        return NewsViewHolder(nwView)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = items[position]
        holder.ivIcon.setImageResource(item.icon)
        with(holder) {
            holder.tvTitle.text = item.title
            ViewsUtils.setMultiWordsFont(
                tvDescription,
                item.description.toString(),
                listOf(item.descriptionBold.toString()),
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            )
        }
        // Called last, after the views are filled, so the hook sees a fully bound holder. It is
        // optional and skipped when null.
        onItemBind?.invoke(holder, item)
    }

    override fun getItemCount(): Int = items.size

    class NewsViewHolder(
        val svNews: CustomScrollView
    ) : RecyclerView.ViewHolder(svNews) {
        /**
         * Bound once per holder, so onBindViewHolder reuses these view references instead of
         * looking them up again.
         */
        private val svNewsBinding = ItemNewsBinding.bind(svNews)
        val ivIcon = svNewsBinding.ivIcon
        val tvTitle = svNewsBinding.tvTitle
        val tvDescription = svNewsBinding.tvDescription
    }

}
