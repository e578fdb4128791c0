package pt.sibs.android.mbway.presentation.shared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.core.shared.CodeInputCallback
import pt.sibs.android.mbway.core.shared.LockCodeCallback
import pt.sibs.android.mbway.core.shared.LockCodeView
import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.core.shared.PinRequest
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.databinding.CustomPinBinding
import pt.sibs.android.mbway.databinding.LoadingViewBinding
import pt.sibs.android.mbway.databinding.RootLayoutBinding
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentContactlessGlobalActivity
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.qrcode.RequestPermissionFragment
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Base of the app's screens. The screen's own layout goes inside root_layout, which adds the main
 * toolbar, the loading overlay and the frame where the lock code and the PIN keypad are shown.
 */
open class BaseActivity : AppCompatActivity(), BaseViewContract {

    companion object {
        /**
         * Broadcast the HCE service sends with the HCE_DATAINFO bundle of a contactless operation.
         */
        const val ACTION_HCE_TRANSACTION = "pt.sibs.android.mbway.HCE_TRANSACTION"
        const val HCE_DATAINFO = "HCE_DATAINFO"

        var hasNFCListener = false

        /** The screen whose receiver listens for the HCE broadcast: one screen at a time, the one the user is on. */
        private var nfcListeningScreen: BaseActivity? = null

        /** Screens started and not stopped; 0 means the app went to the background. */
        var activitiesOnCount = 0

        /** Callback of the QR code camera on screen; the camera clears it when it pauses. */
        var cameraCallback: ((String?, Boolean) -> Unit)? = null
    }

    lateinit var rootBinding: RootLayoutBinding
    private var loadingBinding: LoadingViewBinding? = null
    private var pinBinding: CustomPinBinding? = null
    private var lockCodeView: LockCodeView? = null

    /** The PIN request on screen, null when none. */
    private var pinRequest: PinRequest? = null
    /** The last PIN request, kept so retryPin can show it again. */
    private var lastPinRequest: PinRequest? = null

    private val nfcReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            processNFCBundle(intent?.extras)
        }
    }

    override val appContext: Context
        get() = applicationContext

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = RootLayoutBinding.inflate(layoutInflater)
        super.setContentView(rootBinding.root)
        rootBinding.mainToolbar.onClickBack = { onGoBack() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While a PIN is asked, back cancels the PIN instead of leaving the screen.
                if (pinRequest != null) {
                    cancelPin()
                } else {
                    onGoBack()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        activitiesOnCount++
    }

    override fun onResume() {
        super.onResume()
        updateLockState()
    }

    override fun onPause() {
        super.onPause()
        // A screen that is closing stops listening before the one below resumes, so that one registers again.
        if (isFinishing && nfcListeningScreen === this) unregisterNFCListener()
    }

    override fun onStop() {
        super.onStop()
        activitiesOnCount--
        // Leaving the app forgets the unlocked lock code, so the next return asks it again.
        if (activitiesOnCount <= 0 && !isChangingConfigurations) {
            MemoryData.getInstance().lockCode = null
        }
    }

    override fun onDestroy() {
        if (hasNFCListener) {
            unregisterNFCListener()
        }
        super.onDestroy()
    }
    //endregion

    //region Content
    override fun setContentView(layoutResID: Int) {
        rootBinding.rootFrame.removeAllViews()
        layoutInflater.inflate(layoutResID, rootBinding.rootFrame, true)
    }

    override fun setContentView(view: View?) {
        rootBinding.rootFrame.removeAllViews()
        rootBinding.rootFrame.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    val rootLayout: View
        get() = rootBinding.rootLayout

    val lockPinFrame: FrameLayout
        get() = rootBinding.lockPinFrame

    fun setRootBackground(@DrawableRes background: Int) {
        rootBinding.rootLayout.setBackgroundResource(background)
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        rootBinding.statusBarBackground.setBackgroundColor(color)
    }

    fun removeStatusBarPadding() {
        rootBinding.statusBarBackground.visibility = View.GONE
    }
    //endregion

    //region Toolbar
    fun hideMainToolbar() {
        rootBinding.mainToolbar.visibility = View.GONE
    }

    fun showMainToolbar(title: String? = null, showBack: Boolean = true, faq: (() -> Unit)? = null) {
        with(rootBinding.mainToolbar) {
            visibility = View.VISIBLE
            text = title ?: ""
            this.showBack = showBack
            showFaq = faq != null
            faq?.let { onClickFaq = it }
        }
    }

    fun showMainToolbar(@StringRes title: Int, showBack: Boolean = true, faq: (() -> Unit)? = null) {
        showMainToolbar(getString(title), showBack, faq)
    }

    fun showMainToolbarOption(@DrawableRes optionButtonResource: Int, action: () -> Unit) {
        with(rootBinding.mainToolbar) {
            setOptionDrawable(optionButtonResource)
            showOption = true
            onClickOption = action
        }
    }

    fun setToolbarText(text: String) {
        rootBinding.mainToolbar.text = text
    }

    fun getToolbarText(): String = rootBinding.mainToolbar.text.toString()

    fun setToolbarShowFaq(show: Boolean) {
        rootBinding.mainToolbar.showFaq = show
    }
    //endregion

    //region Navigation
    /**
     * Back from the toolbar or the system. Screens override it to route back their own way.
     */
    open fun onGoBack() {
        finish()
    }

    fun goBack() {
        finish()
    }
    //endregion

    //region Loading
    override fun startLoading(loadingMessage: Int?) {
        val loading = loadingBinding ?: LoadingViewBinding.inflate(layoutInflater, rootBinding.rootLayout, false).also {
            rootBinding.rootLayout.addView(
                it.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            it.root.isClickable = true
            loadingBinding = it
        }
        loading.loadingStatusMessage.text = loadingMessage?.let { getString(it) } ?: ""
        loading.root.visibility = View.VISIBLE
        if (areSystemAnimationsEnabled()) {
            loading.animView.setAnimation(R.raw.lottie_loading_green)
            loading.animView.repeatCount = -1
            loading.animView.playAnimation()
        }
    }

    override fun stopLoading() {
        loadingBinding?.let {
            it.animView.cancelAnimation()
            it.root.visibility = View.GONE
        }
    }
    //endregion

    //region Lock code and PIN
    /**
     * The lock code is asked when one is set and it was not typed since the app came to the front.
     */
    fun shouldShowLockCode(): Boolean =
        MBWayAppSDK.getAppParameterString(EnumSDKParameters.LOCK_CODE.key, "")?.isNotEmpty() == true &&
            MemoryData.getInstance().lockCode.isNullOrEmpty()

    /**
     * Called once the lock code or biometrics unlocked the app.
     */
    open fun onLockCodeSuccess() {}

    fun setPinRequest(request: PinRequest?) {
        pinRequest = request
    }

    override fun requestPin(silent: Boolean, savePin: Boolean, extras: Bundle?, closePin: Boolean, callback: PinCallback) {
        val request = PinRequest(silent, savePin, Util.canUseBiometric(), extras, closePin, callback)
        lastPinRequest = request
        // A silent request is answered with the PIN kept in memory, without the keypad.
        val savedPin = MemoryData.getInstance().pin
        if (silent && !savedPin.isNullOrEmpty()) {
            callback.onComplete(savedPin.toString(), false, false)
            return
        }
        pinRequest = request
        updateLockState()
    }

    override fun retryPin(newExtras: Bundle?) {
        val request = lastPinRequest ?: return
        pinRequest = request.copy(silent = false, useBiometric = false, extras = newExtras)
        updateLockState()
    }

    /**
     * Shows what the screen is waiting for: the lock code first, then a pending PIN request.
     */
    fun updateLockState() {
        when {
            shouldShowLockCode() -> showLockCode()
            pinRequest != null -> showPin(pinRequest!!)
            else -> {
                rootBinding.lockPinFrame.removeAllViews()
                lockCodeView = null
                pinBinding = null
                rootBinding.lockPinFrame.visibility = View.GONE
            }
        }
    }

    private fun showLockCode() {
        if (lockCodeView != null) return
        rootBinding.lockPinFrame.removeAllViews()
        pinBinding = null
        val view = LockCodeView(this)
        view.onComplete = object : LockCodeCallback {
            override fun onComplete(success: Boolean, cancelled: Boolean) {
                when {
                    success -> {
                        if (MemoryData.getInstance().lockCode.isNullOrEmpty()) {
                            MemoryData.getInstance().lockCode = "lockcode"
                        }
                        lockCodeView = null
                        updateLockState()
                        onLockCodeSuccess()
                    }
                    cancelled -> finish()
                    // No tries left: the app closes.
                    else -> finishAffinity()
                }
            }
        }
        lockCodeView = view
        rootBinding.lockPinFrame.addView(view)
        rootBinding.lockPinFrame.visibility = View.VISIBLE
        view.showState()
    }

    private fun showPin(request: PinRequest) {
        rootBinding.lockPinFrame.removeAllViews()
        lockCodeView = null
        val pin = CustomPinBinding.inflate(layoutInflater, rootBinding.lockPinFrame)
        pinBinding = pin
        rootBinding.lockPinFrame.visibility = View.VISIBLE

        val pinRow = pin.customPinRow
        pinRow.registerListener(object : CustomPinRow.PinListener {
            override fun validatePin(i: Int) {
                pinRow.validate(i)
            }
        })
        pinRow.setSubmitPinCallback { typedPin ->
            LockStateCallback(request, this, request.closePin).onComplete(typedPin, false, false)
        }
        request.extras?.getString(PinRequest.EXTRA_ERROR_MESSAGE)?.let {
            pinRow.setError(null, it)
        }
        pin.viewKeyboard.onTextTyped = { digit -> pinRow.text?.append(digit) }
        pin.viewKeyboard.onTextErased = {
            pinRow.text?.let { text -> if (text.isNotEmpty()) text.delete(text.length - 1, text.length) }
        }
        pin.viewKeyboard.onCancel = { cancelPin() }
        pin.ivBack.setOnClickListener { cancelPin() }

        if (request.useBiometric) {
            BiometricUtil.createPrompt(this, object : CodeInputCallback {
                override fun onComplete(pin: String) {
                    // An empty result leaves the keypad for the PIN to be typed.
                    if (pin.isNotEmpty()) {
                        LockStateCallback(request, this@BaseActivity, request.closePin).onComplete(pin, true, false)
                    }
                }
            })
        }
    }

    private fun cancelPin() {
        val request = pinRequest ?: return
        pinRequest = null
        request.callback.onComplete("", false, true)
        updateLockState()
    }
    //endregion

    //region NFC
    /**
     * Listens for the contactless operations the HCE service reports while this screen is shown.
     */
    fun setNFCListener() {
        if (hasNFCListener && nfcListeningScreen === this) return
        // The screen on top takes the listening over from the screen below it.
        nfcListeningScreen?.unregisterNFCListener()
        ContextCompat.registerReceiver(
            this, nfcReceiver, IntentFilter(ACTION_HCE_TRANSACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        hasNFCListener = true
        nfcListeningScreen = this
    }

    /** Stops listening; a screen that is not the one listening clears nothing. */
    fun unregisterNFCListener() {
        if (nfcListeningScreen !== this) return
        try {
            unregisterReceiver(nfcReceiver)
        } catch (e: IllegalArgumentException) {
            // Not registered by this screen
        }
        hasNFCListener = false
        nfcListeningScreen = null
    }

    /**
     * Opens the contactless payment for a bundle carrying HCE_DATAINFO; returns false otherwise.
     */
    open fun processNFCBundle(bundle: Bundle?): Boolean {
        if (bundle?.getBundle(HCE_DATAINFO) == null) return false
        startActivity(Intent(this, PaymentContactlessGlobalActivity::class.java).putExtras(bundle))
        return true
    }
    //endregion

    //region Permissions
    /**
     * Explanation shown in place of the screen while its permission is missing; the button asks for it.
     */
    class PermissionsFragmentContent(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val actionButtonRes: Int,
        @DrawableRes val imageRes: Int,
        val onClickCallback: () -> Unit
    )

    /** Check run again once the user answers a permission request. */
    private var permissionsRecheck: (() -> Unit)? = null

    /**
     * True when every permission is granted. Otherwise the explanation of the first missing one is
     * shown in the view parent and false is returned; onInternetAvailable runs after the user's
     * answer. With isAndDeniedDoNotAsk, a permission that may not be asked now opens the settings.
     */
    fun checkPermissions(
        permissions: List<PermissionUtils.EnumPermissions>,
        permissionsFragmentContent: List<PermissionsFragmentContent>,
        isAndDeniedDoNotAsk: Boolean = false,
        @IdRes parent: Int,
        onInternetAvailable: (() -> Unit)? = null
    ): Boolean {
        permissionsRecheck = onInternetAvailable
        val missing = permissions.indexOfFirst { !PermissionUtils.checkPermission(this, it) }
        if (missing < 0) return true
        val content = permissionsFragmentContent.getOrNull(missing) ?: permissionsFragmentContent.lastOrNull() ?: return false
        val fragment = RequestPermissionFragment.newInstance().apply {
            title = this@BaseActivity.getString(content.titleRes)
            desc = this@BaseActivity.getString(content.descriptionRes)
            buttonText = this@BaseActivity.getString(content.actionButtonRes)
            iconResource = content.imageRes
            navigateToSettings = isAndDeniedDoNotAsk && !PermissionUtils.shouldAskForPermission(permissions[missing])
            permissionCallback = content.onClickCallback
        }
        supportFragmentManager.beginTransaction().replace(parent, fragment).commitAllowingStateLoss()
        return false
    }

    /**
     * Asks for the permission. False when the system will not show the prompt any more (it was
     * asked before and no rationale is due), so the caller sends the user to the settings.
     */
    fun requestPermissions(permission: PermissionUtils.EnumPermissions, requestCode: EnumRequestCodes): Boolean {
        val rationale = permission.permission.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        if (PermissionUtils.checkPermissionAsked(permission) && !rationale) return false
        PermissionUtils(this).requestPermission(permission, requestCode)
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsRecheck?.invoke()
    }
    //endregion

    //region Window
    fun areSystemAnimationsEnabled(): Boolean {
        val animatorScale = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        val transitionScale = Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)
        return animatorScale != 0f && transitionScale != 0f
    }

    fun setWindowSecure(secure: Boolean) {
        if (secure) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
    //endregion
}
