/*
 * Shows a full-screen dialog that asks for a lock code and sends it to the presenter for
 * validation. When authenticationResult is called, it hands the code to callback and then
 * dismisses itself. onCreateDialog builds a borderless window that fills the screen. onCreateView
 * inflates the form, wires the listeners and constructs OldAppLockCodeScene with this view, and
 * that scene assigns presenter. callback is lateinit, so the caller must set it before a result
 * arrives.
 */
package pt.sibs.android.mbway.mobileui.splash

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.FragmentLockCodeBinding
import pt.sibs.android.mbway.databinding.LockCodeInfoBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.splash.OldAppLockCodeContract
import pt.sibs.android.mbway.presentation.splash.OldAppLockCodeScene

class OldAppLockCodeFragment : DialogFragment(), OldAppLockCodeContract.View {

    private var binding: FragmentLockCodeBinding? = null

    /**
     * Assigned by OldAppLockCodeScene during onCreateView, before any click listener can call
     * validateLockCode.
     */
    override lateinit var presenter: OldAppLockCodeContract.Presenter

    /**
     * authenticationResult invokes this without a check, so leaving it unset makes that call throw
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (String) -> Unit

    companion object {
        /**
         * Defaults to non-cancelable, so the back button and outside touches do not dismiss the
         * dialog.
         */
        fun newInstance(cancelable: Boolean = false): OldAppLockCodeFragment {
            return OldAppLockCodeFragment().apply {
                isCancelable = cancelable
            }
        }
    }

    /**
     * The empty RelativeLayout is only initial content, because DialogFragment later puts the view
     * from onCreateView into this dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return Dialog(activity as Context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            window?.setBackgroundDrawableResource(R.drawable.background_root)
            // setLayout runs after setContentView so the window fills the screen instead of
            // wrapping its content.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_lock_code, container, false)

        binding = FragmentLockCodeBinding.bind(view)

        binding?.btnEnter?.setSingleOnClickListener {
            // Reads the field at tap time, and the presenter decides whether authenticationResult
            // is called.
            presenter.validateLockCode(binding?.etLockCode?.text.toString())
        }

        binding?.tvForgotPin?.setSingleOnClickListener {
            showInfo()
        }

        binding?.etLockCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enter stays disabled below 4 characters. For example, "123" keeps it off and
                // "1234" turns it on.
                binding?.btnEnter?.isEnabled = s.toString().length >= 4
            }
        })

        // Asks for the keyboard whenever the dialog window gains focus. Together with the
        // requestFocus in onStart, typing goes straight into the code field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // The scene wires itself up as this view's presenter
        OldAppLockCodeScene(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun authenticationResult(lockCode: String) {
        // The callback runs before dismiss, so the caller gets the code while the fragment is
        // still attached.
        callback(lockCode)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        binding?.etLockCode?.requestFocus()
    }

    /**
     * Opens a separate AlertDialog on top of this one, and does nothing if the fragment has no
     * activity.
     */
    private fun showInfo() {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            // Declared before the listener as a nullable var so the back button's lambda can reach
            // the dialog that is created further down.
            var alertDialog: AlertDialog? = null

            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.lock_code_info, null)
            val binding = LockCodeInfoBinding.bind(view)

            builder.setView(view)

            binding.btnBack.setSingleOnClickListener {
                alertDialog?.dismiss()
            }

            alertDialog = builder.create()
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = alertDialog.window
            window?.let {
                // Changes the window attributes in place to make the info dialog as large as the
                // default display.
                it.attributes.height = activity.windowManager.defaultDisplay.height
                it.attributes.width = activity.windowManager.defaultDisplay.width
                it.setBackgroundDrawableResource(R.drawable.background_root)
            }

            alertDialog.show()
        }

    }

    /**
     * Uses commitAllowingStateLoss so that showing the dialog after state is saved does not throw
     * IllegalStateException. The addition can be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@OldAppLockCodeFragment, tag)
            commitAllowingStateLoss()
        }
    }
}
