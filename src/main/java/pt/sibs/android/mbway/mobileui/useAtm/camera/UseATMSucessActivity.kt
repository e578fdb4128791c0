/*
 * Shows a success screen for the ATM flow with the main toolbar hidden; its close button only
 * finishes the activity, which returns the user to the screen below it.
 */
package pt.sibs.android.mbway.mobileui.useAtm.camera

import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityUseAtmsucessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class UseATMSucessActivity : BaseActivity() {
  private lateinit var binding: ActivityUseAtmsucessBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_use_atmsucess)
    // The binding looks up a root view by id, so it must follow setContentView, which inflates
    // that view.
    binding = ActivityUseAtmsucessBinding.bind(findViewById(R.id.activityUseAtmsucessRoot))

    hideMainToolbar()

    val btClose = binding.btClose
    btClose.setSingleOnClickListener {
      finish()
    }

  }
}
