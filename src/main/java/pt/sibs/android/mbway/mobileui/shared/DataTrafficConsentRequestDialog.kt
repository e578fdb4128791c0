/*
 * Asks the user for data-traffic consent in a non-cancelable dialog built on the shared
 * piled-buttons layout. It shows only two of the layout's three buttons, accept and manage.
 * onCreate sets all the texts from string resources. Each button runs its optional action before
 * dismissing the dialog.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.DialogPiledButtonsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class DataTrafficConsentRequestDialog(context: Context,
                                      var actionAccept: (() -> Unit)?,
                                      var actionManage: (() -> Unit)?) : AppCompatDialog(context) {

    lateinit var binding: DialogPiledButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(R.layout.dialog_piled_buttons)

        val inflatedLayout = findViewById<ConstraintLayout>(R.id.layoutRoot)
        if (inflatedLayout != null) {
            binding = DialogPiledButtonsBinding.bind(inflatedLayout)
        }

        // A transparent window background drops the default dialog window background.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // On the same layout, the add-data dialog hides the description, while this one shows it
        // and hides the bottom button, leaving two choices.
        binding.tvDescription.visibility = View.VISIBLE
        binding.btnBottom.visibility = View.GONE

        binding.tvTitle.text = context.getString(R.string.consentPopupTitle)
        binding.tvDescription.text = context.getString(R.string.consentPopupDescription)

        binding.btnTop.text = context.getString(R.string.consentPopupAcceptButtonTitle)
        binding.btnMiddle.text = context.getString(R.string.consentPopupManageButtonTitle)

        binding.btnTop.setSingleOnClickListener {
            // The action runs before dismiss, and a null action just closes the dialog.
            actionAccept?.invoke()
            dismiss()
        }

        binding.btnMiddle.setSingleOnClickListener {
            actionManage?.invoke()
            dismiss()
        }
    }
}
