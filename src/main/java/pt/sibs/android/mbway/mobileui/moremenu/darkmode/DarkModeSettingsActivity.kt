/*
 * Shows a dark mode switch, saves the choice through the presenter and restarts the screen. A
 * static flag tells the recreated instance that the theme was just changed. Each new instance
 * copies the flag into isChanged when it is constructed, before onCreate clears it. That instance
 * then reports the change to the presenter when the user goes back.
 */
package pt.sibs.android.mbway.mobileui.moremenu.darkmode

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.databinding.ActivityDarkmodeSettingsBinding
import pt.sibs.android.mbway.presentation.moremenu.darkmode.DarkModeSettingsContract
import pt.sibs.android.mbway.presentation.moremenu.darkmode.DarkModeSettingsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

class DarkModeSettingsActivity : BaseActivity(), DarkModeSettingsContract.View {
    private lateinit var binding: ActivityDarkmodeSettingsBinding
    override lateinit var presenter: DarkModeSettingsContract.Presenter
    /**
     * This is copied from the companion flag at construction, so it keeps the previous instance's
     * value even after onCreate resets the flag.
     */
    private val isChanged = wasChanged

    companion object {
        private var wasChanged = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_darkmode_settings)
        binding = ActivityDarkmodeSettingsBinding.bind(findViewById(R.id.activityDarkmodeSettingsRoot))
        DarkModeSettingsScene(this)
        showMainToolbar(R.string.darkmodeTitle)
        setupUI()
        // This runs only on the instance created after a toggle. Clearing the flag here means any
        // later instance of this screen starts as unchanged.
        if(wasChanged){
            wasChanged = false
            MemoryData.getInstance().lockCode = "uichange"
        }
    }

    private fun setupUI() {
        // The initial state is set before the listener is attached, so showing it does not log,
        // save or restart.
        binding.swDarkMode.isChecked = with(Util) { isDarkMode }
        binding.swDarkMode.setOnCheckedChangeListener { _, isChecked ->
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.MORE_SETTINGS_FLOW,
                    if (isChecked) MBWayAnalyticsAction.DARK_MODE_ON else MBWayAnalyticsAction.DARK_MODE_OFF)

            val newNightMode = if(isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            presenter.saveDarkModeState(newNightMode)
            wasChanged = true
            presenter.restart()
        }
    }

    fun isChanged(): Boolean {
        return isChanged
    }

    override fun onGoBack() {
        presenter.goToMain(isChanged)
    }
}
