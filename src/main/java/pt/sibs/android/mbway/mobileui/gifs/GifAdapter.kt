/*
 * A RecyclerView adapter lays out GIF thumbnails two per row and supplies sticky headers that
 * split the list into a spotlight section and an all section. Setting elements rebuilds the row
 * pairs and refreshes the whole list, and reading elements flattens the rows back into a list.
 * Spotlight GIFs appear twice: once in the spotlight section and again, with the flag cleared,
 * among all GIFs. A row's header comes from its first item's flag, and taps reach onItemClick only
 * after that cell's thumbnail has loaded.
 */
package pt.sibs.android.mbway.mobileui.gifs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.databinding.ItemGifBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class GifAdapter(val context: Context) : RecyclerView.Adapter<GifAdapter.GifViewHolder>(),
    StickyAdapter<GifAdapter.HeaderViewHolder> {

    companion object {
        /**
         * These ids come from getStickyId and are turned back into header text in
         * onBindStickyViewHolder.
         */
        const val HEADER_SPOTLIGHT = 2L
        const val HEADER_ALL = 1L
    }

    private var elementsInternal = listOf<Pair<Gif, Gif?>>()
    var elements: List<Gif>
        get() = elementsInternal.flatMap { listOfNotNull(it.first, it.second) }
        set(value) {
            val spotlights = value.filter { it.isSpotlight }.sortedBy { it.priority }
            // Every GIF goes into the second section, and clearing the flag on the copies keeps
            // them out of the spotlight header. With A spotlight at priority 1 and B, C at 2 and
            // 3, the rows are (A, null), then (A', B) and (C, null), so the getter returns A
            // twice.
            val others = value.map { if(it.isSpotlight) it.copy(isSpotlight = false) else it  }.sortedBy { it.priority }

            elementsInternal = createRows(spotlights) + createRows(others)

            notifyDataSetChanged()
        }

    /**
     * Pairs consecutive GIFs into rows. Because partial windows are allowed, an odd last item is
     * kept and paired with null, so five GIFs give three rows.
     */
    private fun createRows(toAdd: List<Gif>): List<Pair<Gif, Gif?>> = when {
        toAdd.isEmpty() -> emptyList()
        toAdd.size < 2 -> listOf(toAdd[0] to null)
        else -> toAdd.windowed(2, 2, true) {
            it[0] to it.getOrNull(1)
        }
    }

    var onItemClick: ((Gif) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_gif, parent, false)

        return GifViewHolder(rootView)
    }

    /**
     * A null second slot is made invisible, which keeps the row's layout. Its click listener is
     * removed because a recycled holder may still carry one from an earlier row.
     */
    override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
        val rows = elementsInternal[position]
        holder.gvFirst.loadGif(rows.first.urlThumbnail)
        holder.gvFirst.setSingleOnClickListener {
            // Taps made before the thumbnail has finished loading are ignored.
            if(holder.gvFirst.isGifLoaded)
                onItemClick?.invoke(rows.first)
        }

        if(rows.second != null) {
            holder.gvSecond.loadGif(rows.second!!.urlThumbnail)
            holder.gvSecond.setSingleOnClickListener {
                if (holder.gvSecond.isGifLoaded)
                    onItemClick?.invoke(rows.second!!)
            }
            holder.gvSecond.isVisible = true
        } else {
            holder.gvSecond.setOnClickListener(null)
            holder.gvSecond.isInvisible = true
        }
    }

    class GifViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val rootViewBinding = ItemGifBinding.bind(rootView)
        val gvFirst = rootViewBinding.gvFirst
        val gvSecond = rootViewBinding.gvSecond
    }

    override fun getItemCount(): Int {
        return elementsInternal.count()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    class HeaderViewHolder(val tvName: AppCompatTextView) : RecyclerView.ViewHolder(tvName)

    override fun onCreateStickyViewHolder(parent: ViewGroup): HeaderViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.header_gif, parent, false)
        return HeaderViewHolder(rootView as AppCompatTextView)
    }

    /**
     * Only the first cell's flag is checked. Spotlight rows come first and contain only flagged
     * GIFs, so the spotlight header covers exactly those rows.
     */
    override fun getStickyId(position: Int) = when(elementsInternal[position].first.isSpotlight){
        true -> HEADER_SPOTLIGHT
        else -> HEADER_ALL
    }

    override fun onBindStickyViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.tvName.text = when(getStickyId(position)){
            HEADER_SPOTLIGHT -> context.getString(R.string.gifsHeaderSpotlight)
            HEADER_ALL -> context.getString(R.string.gifsHeaderAll)
            else -> ""
        }
    }
}
