/*
 * Shows a six-dot PIN row that a hidden edit text drives: each text change fills that many dots
 * and reports the length to the registered PinListener. validate uses isBlocked and nAttempts to
 * decide whether a full entry goes to the submit callback or only triggers the error state.
 * setError paints the dots red, clears the text while the watcher is muted through onError, shakes
 * the row and empties the dots when the shake ends. registerListener must come before any text
 * arrives, because the watcher calls the lateinit listener on every change.
 */
package pt.sibs.android.mbway.mobileui.components.pinRequest

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.PinballRowBinding

class CustomPinRow : ConstraintLayout {

	var showLabel: Boolean = true
	interface PinListener {
		fun validatePin(i: Int)
	}
	/**
	 * Lateinit with no default, so a text change before registerListener throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var pinListener: PinListener

	var isBlocked: Boolean = false
	var nAttempts: Int = 1

	/**
	 * Must not exceed six, the number of dots in pinballs, because setActive indexes pinballs up
	 * to mSIZE minus one.
	 */
	private var mSIZE  = 6
	private val size get() = mSIZE

	lateinit var editTextView: AppCompatEditText
	lateinit var binding: PinballRowBinding

	private val pinballs: List<ImageView> by lazy {
		listOf(binding.pinball1, binding.pinball2,  binding.pinball3,
			   binding.pinball4, binding.pinball5,  binding.pinball6)
	}

	constructor(context: Context) : super(context) {
		binding = PinballRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.pinball_row, this, true))

		init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomPinRow)
		// Reads the first attribute of the CustomPinRow styleable and shows the label when the
		// attribute is absent.
		showLabel = ta.getBoolean(0, true)
		ta.recycle()

		binding = PinballRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.pinball_row, this, true))
		editTextView = binding.etPinRowHidden

		init()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomPinRow)
		showLabel = ta.getBoolean(0, true)
		ta.recycle()

		binding = PinballRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.pinball_row, this, true))
		init()
	}

	private fun init() {
		setEditTextListeners()
		if (!showLabel) {
			binding.pinTitle.visibility = View.GONE
		} else {
			binding.pinTitle.visibility = View.VISIBLE
		}
	}

	fun registerListener(pinListener: PinListener) {
		this.pinListener = pinListener
	}

	private fun etHiddenTextWatcher() : TextWatcher {
		return object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(s: Editable) {
				// Set only while setError clears the text, so that clearing neither repaints the
				// dots nor reports a zero length.
				if (onError) return

				val len = s.length
				when {
					len <= mSIZE -> {
						if (len <= mSIZE)
							setActive(len)
						// Runs for every length from zero to six, deletions included, not only
						// when the PIN is complete.
						pinListener.validatePin(len)
					}

				}
			}
		}
	}

	private fun setEditTextListeners() {

		binding.etPinRowHidden.addTextChangedListener(etHiddenTextWatcher())
		// Returning true for the back key's release consumes that event in the hidden field; other
		// keys pass through.
		binding.etPinRowHidden.setOnKeyListener { _, keyCode, keyEvent ->
			keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP
		}
	}

	/**
	 * A blocked row or zero attempts resets the dots, and a full entry then only shakes the row
	 * without submitting. Otherwise a length of six or more, such as six digits with nAttempts 3,
	 * sends the hidden text to the submit callback.
	 */
	fun validate(len: Int) {

		if (isBlocked) {
			resetView()
			if (len == size) {
				setError("", "")
			}
			return
		} else if (nAttempts <= 0) {
			resetView()
			if (len == size) {
				setError("", "")
			}
			return
		}

		if (len >= size) {
			submitCallback?.invoke(binding.etPinRowHidden.text.toString())
		}

	}

	fun setErrorMessages(message: String) {
		binding.llErrorArea.visibility = View.VISIBLE
		binding.pinTitle.text = context.getString(R.string.pinMBWayTitleError)
		binding.tvPinAttempts.text = message
	}

	fun clearState() {
		binding.etPinRowHidden.text?.clear()
		resetView()
	}
	fun setHiddenFieldFocusable(focusable: Boolean) {
		binding.etPinRowHidden.isFocusable = focusable
	}

	fun resetView () {
		binding.llErrorArea.visibility = View.GONE
		binding.llTitleArea.visibility = View.VISIBLE
		binding.pinTitle.text = context.getString(R.string.pinMBWayTitle)

		pinballs.forEach { pin ->
			pin.background = ContextCompat.getDrawable(context, R.drawable.pin_empty)
		}
	}

	fun setTitle(title: String) {
		binding.pinTitle.text = title
	}

	val text: Editable?
		get() = binding.etPinRowHidden.text

	enum class PinStates {
		SUCCESS,
		TOO_MANY_ATTEMPTS,
		BLOCKED,
		UNK
	}
	private var pinSuccessCallback: ((PinStates) -> Unit)? = null
	fun setPinSuccessCallback(callback: (PinStates) -> Unit) {
		pinSuccessCallback = callback
	}
	private var submitCallback: ((String) -> Unit)? = null

	fun setSubmitPinCallback(callback: (pin: String) -> Unit) {
		submitCallback = callback
	}

	private var onError = false

	/**
	 * Null or empty arguments leave the current title and message, so only the dots and the shake
	 * change.
	 */
	fun setError(title: String?, errorMesage: String? = null) {
		if (!title.isNullOrEmpty()) {
			binding.pinTitle.text = title
		}
		if (!errorMesage.isNullOrEmpty()) {
			setErrorMessages(errorMesage)
		}

		pinballs.forEach{ pin -> pin.background = ContextCompat.getDrawable(context, R.drawable.pin_error)}
		onError = true
		// The watcher sees onError as true and returns early, which keeps the error drawables
		// until the shake ends.
		binding.etPinRowHidden.setText("")
		onError = false

		// Shake animation
		val shake = AnimationUtils.loadAnimation(context, R.anim.shake)

		binding.llPinrow.startAnimation(shake)
		shake.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation?) {
			}

			override fun onAnimationEnd(animation: Animation?) {
				pinballs.forEach{ pin -> pin.background = ContextCompat.getDrawable(context, R.drawable.pin_empty)}
			}

			override fun onAnimationStart(animation: Animation?) {
			}
		})


	}

	/**
	 * For n of 3, indices 0 to 2 get the filled drawable and indices 3 to 5 the empty one; n of 0
	 * goes through resetView, which also hides the error area and restores the default title.
	 */
	private fun setActive(n: Int) {

		if (n == 0) {
			resetView()
		}
		else {
			for (i in 1 .. n) {
				pinballs[(i)-1].background = ContextCompat.getDrawable(context, R.drawable.pin_filled)
			}
			for (i in n until mSIZE) {
				pinballs[i].background = ContextCompat.getDrawable(context, R.drawable.pin_empty)
			}
		}
	}
}
