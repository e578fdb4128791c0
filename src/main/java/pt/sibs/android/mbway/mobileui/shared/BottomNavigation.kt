/*
 * Provides a bottom tab bar whose child views map by position to the EnumBottomItems constants,
 * arranged in one non-wrapping flex row. A tap on an item that is not already selected logs an
 * open event and calls selectView. selectView activates only that child, records the item and
 * reports it through optionSelectedCallback. The class also shows per-item count badges, capped in
 * text, and can disable and grey out the activities tab.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.databinding.BottomNavigationBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class BottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr ) {

    /**
     * Receives the item each time selectView runs, whether from a tap or from a direct call.
     */
    var optionSelectedCallback: ((EnumBottomItems) -> Unit)? = null
    /**
     * Starts as HOME, but init activates no child, so callers set the visual selection through
     * selectView.
     */
    var currentSelectedChild: EnumBottomItems = EnumBottomItems.HOME
    /**
     * This property initializer runs before the init block, so the inflated children already exist
     * when setListeners loops over them.
     */
    val binding: BottomNavigationBinding = BottomNavigationBinding.bind(LayoutInflater.from(context).inflate(R.layout.bottom_navigation, this, true))

    /**
     * Constant order must match child order in the layout, because selectView and setListeners
     * both index values() by child position.
     */
    enum class EnumBottomItems {
        HOME,
        ACTIVITIES,
        CHALLENGE,
        MORE
    }

    init {
        setListeners()

        alignContent = AlignContent.STRETCH
        alignItems = AlignItems.STRETCH
        flexWrap = FlexWrap.NOWRAP
        justifyContent = JustifyContent.SPACE_AROUND
    }

    /**
     * Has no same-item check, so calling it with the current index still logs and fires the
     * callback. For example, index 2 activates the third child, sets CHALLENGE, logs a
     * viewed-content event and passes CHALLENGE to the callback.
     */
    fun selectView(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isActivated = false
        }

        getChildAt(index).isActivated = true
        currentSelectedChild = EnumBottomItems.values()[index]
        logEvents(currentSelectedChild)
        optionSelectedCallback?.invoke(EnumBottomItems.values()[index])
    }

    /**
     * Only CHALLENGE logs an extra event here. Other items log nothing beyond the tap event sent
     * from setListeners.
     */
    private fun logEvents(currentSelectedChild: EnumBottomItems) {
        when (currentSelectedChild) {
            EnumBottomItems.CHALLENGE -> {
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK, MBWayAnalyticsEvent.EVENT_NAME_VIEWED_CONTENT)
            }
            else -> return
        }
    }

    private fun setListeners() {
        for (i in 0 until childCount) {
            getChildAt(i).setSingleOnClickListener {
                // A tap on the already selected item is ignored, which avoids a duplicate event or
                // callback.
                if (currentSelectedChild !== EnumBottomItems.values()[i]) {
                    val event = when (EnumBottomItems.values()[i]) {
                        EnumBottomItems.HOME -> MBWayAnalyticsEvent.BEGINNING
                        EnumBottomItems.ACTIVITIES -> MBWayAnalyticsEvent.ACTIVITY
                        EnumBottomItems.CHALLENGE -> MBWayAnalyticsEvent.CHALLENGE
                        EnumBottomItems.MORE -> MBWayAnalyticsEvent.MORE
                    }

                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, event, MBWayAnalyticsAction.OPEN_FOOTER_BTN)
                    selectView(i)
                }
            }
        }
    }

    /**
     * Any item not matched in the first three branches falls through to navMore.
     */
    fun setNotifications(item: EnumBottomItems, count: Int) {
        val navItem = when (item) {
            EnumBottomItems.HOME -> binding.navHome
            EnumBottomItems.ACTIVITIES -> binding.navActivity
            EnumBottomItems.CHALLENGE -> binding.navChallenge
            else -> binding.navMore
        }
        navItem.showBadge = count > 0

        // For example, 150 shows "99+" and 5 shows "5", while 0 or a negative count clears the
        // text and hides the badge.
        val textCount = when {
            count > 99 -> "99+"
            count > 0 -> count.toString()
            else -> ""
        }

        navItem.textBadge = textCount
    }

    /**
     * Only the activities tab is made unclickable and disabled, with its title greyed, and the
     * other tabs are untouched.
     */
    fun disableFeaturesThatNeedCards() {
        binding.navActivity.isClickable = false
        binding.navActivity.isEnabled = false

        binding.navActivity.findViewById<AppCompatTextView>(R.id.tvNavTitle)!!.setTextColor(ContextCompat.getColor(context, R.color.grey_999999))
    }
}
