/*
 * Inflates the lock-code layout and asks the user for a code, reporting the result through
 * onComplete with two flags: success, and whether the user backed out. showState sets the cancel
 * and biometric options and makes the view visible. clearState resets the title and input and
 * hides the view. The enter button is enabled only once at least four characters are typed. It
 * passes the text to LockCodeUtil.validateLockCode, and that callback's result leads to success,
 * an error showing the tries left, or failure.
 */
package pt.sibs.android.mbway.core.shared

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CustomLockCodeBinding
import pt.sibs.android.mbway.databinding.LockCodeInfoBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

class LockCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private val binding = CustomLockCodeBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.custom_lock_code, this, true)
    )

    /**
     * Called with (true, false) on a valid code or a biometric success, with (false, false) when
     * no tries remain, and with (false, true) when the back arrow is tapped; it must be assigned
     * before any of these can happen.
     */
    lateinit var onComplete: LockCodeCallback
    private var isCancelable: Boolean = false
    private var useBiometric: Boolean = true

    init {
        setupComponents()
    }

    fun clearState() {
        showNormal()
        visibility = INVISIBLE
    }

    fun showState(isCancelable: Boolean = false, useBiometric: Boolean = true) {
        this.isCancelable = isCancelable
        this.useBiometric = useBiometric

        if (isCancelable) {
            binding.btnEnter.text = context.getString(R.string.continuar)
            binding.ivBack.visibility = VISIBLE
            binding.ivBack.setSingleOnClickListener {
                onComplete.onComplete(false, true)
            }
        } else {
            binding.ivBack.visibility = INVISIBLE
        }

        // Both the caller's flag and Util.canUseBiometric() must be true; context is cast to
        // BaseActivity, so hosting this view in any other context throws ClassCastException.
        if (useBiometric && Util.canUseBiometric()) {
            BiometricUtil.createPrompt(context as BaseActivity) {
                // An empty prompt result is ignored, so the typed code stays the only way forward.
                if (it.isNotEmpty()) {
                    // Before reporting success, the in-memory lock code is set to the literal
                    // "fingerprint" and a tries count of 3 is saved.
                    MemoryData.getInstance().lockCode = "fingerprint"
                    LockCodeUtil.saveTriesCount(3)
                    onComplete.onComplete(true, false)
                }
            }
        }
        visibility = VISIBLE
    }

    private fun setupComponents() {
        binding.btnEnter.setSingleOnClickListener {
            // tries is the count reported back by validateLockCode: 2 shows the plural wrong-code
            // message, 1 the singular one, and 0 hides the keyboard and reports failure.
            LockCodeUtil.validateLockCode(binding.etLockCode.text.toString()) { isValid, tries ->
                if (isValid) {
                    hideKeyboard()
                    onComplete.onComplete(true, false)
                } else if (tries > 0) {
                    showError(tries)
                } else {
                    this.hideKeyboard()
                    onComplete.onComplete(false, false)
                }
            }
        }

        binding.tvForgotPin.setSingleOnClickListener {
            showInfo()
        }

        binding.etLockCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // "123" keeps the button disabled and "1234" enables it; clearing the field in
                // showError or showNormal also runs this and disables the button again.
                binding.btnEnter.isEnabled = (s.toString().length >= 4)
            }
        })

        // Making the scroll view clickable lets taps on empty space outside the input hide the
        // keyboard.
        isClickable = true
        isFillViewport = true
        setOnClickListener {
            hideKeyboard()
        }
    }

    /**
     * Puts the wrong-code message in the error colour and empties the field, so the user retypes
     * the whole code.
     */
    fun showError(tryCount: Int) {
        if (tryCount == 1) {
            binding.tvLockCodeTitle.text = context.getString(R.string.lockCodeWrongAndTryCountOne)
        } else {
            binding.tvLockCodeTitle.text = context.getString(
                R.string.lockCodeWrongAndTryCount, tryCount.toString()
            )
        }
        binding.tvLockCodeTitle.setTextColor(ContextCompat.getColor(context, R.color.text_error))
        binding.etLockCode.text?.clear()
    }

    private fun showNormal() {
        binding.tvLockCodeTitle.setText(R.string.changeLockCodeInsertCodeLabel)
        binding.tvLockCodeTitle.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
        binding.etLockCode.text?.clear()
    }

    private fun showInfo() {
        val alertDialogBuilder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        // Declared before the builder creates the dialog, so the back button's listener can
        // dismiss the dialog that contains it.
        var alertDialog: AlertDialog? = null
        val customLayout = LayoutInflater.from(context).inflate(R.layout.lock_code_info, null)
        val customBinding = LockCodeInfoBinding.bind(customLayout)

        alertDialogBuilder.setView(customLayout)
        customBinding.btnBack.setSingleOnClickListener {
            alertDialog?.dismiss()
        }
        alertDialog = alertDialogBuilder.create()
        // The !! throws if the created dialog has no window.
        ViewsUtils.setWindowTransparent(alertDialog.window!!)

        alertDialog.show()
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}
