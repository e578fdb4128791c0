/*
 * Shows the ATM success screen with a single close button. Tapping it starts the main screen with
 * the stack above it cleared, and sets a flag asking that screen to request notification
 * permission. This activity then finishes itself.
 */
package pt.sibs.android.mbway.mobileui.useAtm.camera

import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityUseAtmsucessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class UseATMSuccessActivity : BaseActivity() {

    lateinit var binding: ActivityUseAtmsucessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use_atmsucess)

        binding = ActivityUseAtmsucessBinding.bind(
            findViewById(R.id.activityUseAtmsucessRoot)
        )
        hideMainToolbar()

        binding.btClose.setSingleOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
                .putExtra(NavigationBundleKeys.REQUEST_NOTIFICATION_PERMISSION.bundleKey, true)
            startActivityAndClearTop(intent)
            // Closes this screen explicitly after starting the main screen.
            finish()
        }

    }
}
