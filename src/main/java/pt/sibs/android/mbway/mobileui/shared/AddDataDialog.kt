/*
 * Shows a non-cancelable dialog built on the shared piled-buttons layout. Each of its three
 * stacked buttons runs an optional action supplied by the caller and then dismisses the dialog.
 * The layout is bound in onCreate, so binding exists only after the dialog has been created.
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

class AddDataDialog(context: Context, var actionAdd: (() -> Unit)?, var actionRemind: (() -> Unit)?, var actionNotShow: (() -> Unit)?) : AppCompatDialog(context) {

    lateinit var binding: DialogPiledButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close it, so the user has to pick one of the three
        // buttons.
        setCancelable(false)
        setContentView(R.layout.dialog_piled_buttons)

        val inflatedLayout = findViewById<ConstraintLayout>(R.id.layoutRoot)
        if (inflatedLayout != null) {
            binding = DialogPiledButtonsBinding.bind(inflatedLayout)
        }

        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Title and button texts stay as the layout defines them, and only the description is
        // hidden here.
        binding.tvDescription.visibility = View.GONE

        binding.btnTop.setSingleOnClickListener {
            // A null action is skipped, but the dialog still dismisses.
            actionAdd?.invoke()
            dismiss()
        }

        binding.btnMiddle.setSingleOnClickListener {
            actionRemind?.invoke()
            dismiss()
        }

        binding.btnBottom.setSingleOnClickListener {
            actionNotShow?.invoke()
            dismiss()
        }
    }
}
