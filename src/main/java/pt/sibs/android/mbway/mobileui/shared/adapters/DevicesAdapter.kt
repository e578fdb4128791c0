/*
 * Shows the user's devices in a RecyclerView, with a fixed install row at position 0 and sticky
 * section headers that split active and inactive devices. Every position, including 0, maps to an
 * entry of the list, so both the item count and the sticky ids read the list directly. The update
 * method replaces the list and posts a full refresh to the main thread. The click callback is
 * handed to each holder when the holder is created, so it has to be set before rows are created.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.DevicesStates
import pt.sibs.android.mbway.mobileui.shared.DateFormatsEnum
import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel

@Suppress("DEPRECATION")
class DevicesAdapter(
    private val context: Context,
    private var list: List<DeviceViewModel>
) : RecyclerView.Adapter<ViewHolder>(), StickyAdapter<SectionHeaderViewHolder> {

    /**
     * Stays null until setListOptionClickCallback runs; it is read only in onCreateViewHolder, so
     * holders created before that keep a null callback.
     */
    private var listClickCallback: ((Int) -> Unit)? = null

    /**
     * The header constants are compared with DeviceViewModel.headerId to pick a sticky section
     * title, and HEADER_NULL hides the header.
     */
    companion object {
        const val VIEW_TYPE_FIRST_ITEM = 0
        const val VIEW_TYPE_ORDINARY_ITEM = 1
        const val HEADER_NULL = 0L
        const val HEADER_ACTIVE = 1L
        const val HEADER_INACTIVE = 2L
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == VIEW_TYPE_ORDINARY_ITEM) {
            LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_devices_install, parent, false)
            // Use the custom layout for the first item
        }

        return ViewHolder(view, listClickCallback)
    }

    @SuppressLint("Range")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row 0 uses the static install layout, so its list entry is never read here.
        if (position == 0) {
            holder.listClickCallback = null
        } else {
            val item = list[position]

            // isDefault is nullable, and only true marks the current device.
            if (item.isDefault==true)
            {
                holder.name?.text =
                    String.format(context.getString(R.string.myDevicesCurrentDevice), item.name)
            }
            else      holder.name?.text = item.name

            // Any state other than the ACTIVE state value, including null, gets the disabled icon.
            if (item.state==null || item.state!= DevicesStates.ACTIVE.state) {
                holder.icon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mobile_disabled))
                holder.icon?.contentDescription = "ic_mobile_disable"
            } else {
                holder.icon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mobile_enabled))
                holder.icon?.contentDescription = "ic_mobile_ative"
            }

            // Cleared first because holders are recycled; otherwise a device with no last access
            // date would show the previous row's text.
            holder.lastAccess?.text = ""
            item.lastAccessDate?.let {
               val lastAccessDate = Date(it)
                holder.lastAccess?.text = String.format(
                    context.getString(R.string.myDevicesLastAccess),
                    DateUtils.getDateForSpecificFormat(lastAccessDate, DateFormatsEnum.DEVICE_SETTINGS.dateformat))
            }
            holder.itemView.contentDescription = "ida-" + list[position].ida
        }
    }

    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_FIRST_ITEM
        else -> VIEW_TYPE_ORDINARY_ITEM
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The list is replaced at once, but notifyDataSetChanged always runs later on the main looper,
     * even when update is called from another thread.
     */
    fun update(list: List<DeviceViewModel>) {
        this.list = list
        setDataChanged()
    }

    fun getItemAtPosition(position: Int): DeviceViewModel {
        return list[position]
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setDataChanged() {
        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
        }
    }

    /**
     * Declare callback execution for item interaction
     */
    fun setListOptionClickCallback(callback: (Int) -> Unit) {
        this.listClickCallback = callback
    }

    /**
     * Row 0's entry supplies a sticky id too, so its headerId decides the header for the install
     * row.
     */
    override fun getStickyId(position: Int): Long = list[position].headerId

    override fun onCreateStickyViewHolder(parent: ViewGroup): SectionHeaderViewHolder =
        SectionHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.header_devices, parent, false)
        )

    /**
     * Example: headerId 2 gives the myDevicesSectionInactive title, while 0 or any unknown id
     * gives an empty title, and only 0 also hides the view.
     */
    override fun onBindStickyViewHolder(holder: SectionHeaderViewHolder?, position: Int) {
        holder?.tvSectionHeader?.text =
        when(getStickyId(position)) {
            HEADER_ACTIVE-> {context.getString(R.string.myDevicesSectionActive)}
            HEADER_INACTIVE-> {context.getString(R.string.myDevicesSectionInactive)}
            else -> {""}
        }
        if(getStickyId(position)==HEADER_NULL)
        {
            holder?.tvSectionHeader?.visibility= View.GONE
        }
    }
}
