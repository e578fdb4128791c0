package id.telvatra.sdk

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

// Fragment for displaying face verification/ registration results
class FaceResultFragment() : DialogFragment() {

    // The result type and outcome are kept in the arguments, which the fragment manager saves and
    // hands back when it recreates the fragment through the no-argument constructor, as after a
    // process restart. The photo is not: a full frame could pass the size limit of the saved state,
    // so a recreated page shows none.
    constructor(resultType: ResultType, success: Boolean, bitmap: Bitmap?) : this() {
        arguments = bundleOf("resultType" to resultType, "success" to success)
        this.bitmap = bitmap
    }

    private val resultType get() = requireArguments().getSerializable("resultType") as ResultType
    private val success get() = requireArguments().getBoolean("success")
    private var bitmap: Bitmap? = null

    // DataBinding instance
    internal lateinit var binding: ActivityBinding

    // Function to update UI based on verification results
    private fun updateResultViews() {
        binding.root.visibility = View.VISIBLE // Show result container
        binding.titleTextView.text = resources.getString(R.string.face_scanning) // Set scanning text

        if (success) {
            binding.llDocumentAndUserPhoto.visibility = View.VISIBLE // Show document and user photo
            binding.ivUserPhoto.setImageBitmap(bitmap) // Display captured bitmap

            // Set appropriate success message based on result type
            binding.tvMessage.text = when (resultType) {
                ResultType.REGISTRATION -> resources.getString(R.string.registrationSuccess)
                ResultType.FR_VERIFY -> resources.getString(R.string.authSuccessful)
                else -> ""
            }

            binding.ivResultIdentity.setImageResource(R.drawable.success_validation) // Set success icon

            // Animate the document and user photo view
            val animator = ViewAnimationUtils.createTranslationAnimator(binding.llDocumentAndUserPhoto, -200f)
            // Only the success path attaches this listener, so it never runs after a failed
            // result.
            animator.addListener(ResultSpringListener(this))
            animator.start()
        } else {
            // Set appropriate failure message based on result type
            binding.tvMessage.text = when (resultType) {
                ResultType.REGISTRATION -> resources.getString(R.string.registrationUnsuccessful)
                ResultType.FR_VERIFY -> resources.getString(R.string.authUnsuccessful)
                else -> ""
            }

            binding.ivResultIdentity.setImageResource(R.drawable.failed_validation) // Set failure icon
        }

        // Animate UI elements
        ViewAnimationUtils.createTranslationAnimator(binding.tvMessage, 200f).start()
        // The message slides up from 200 px below and the close text slides down from 200 px
        // above, for either outcome.
        ViewAnimationUtils.createTranslationAnimator(binding.tvClose, -200f).start()

        // Set button click listeners
        binding.btnClose.setOnClickListener { onPrimaryButtonClicked(it) }
        binding.tvClose.setOnClickListener { onSecondaryButtonClicked(it) }
    }

    // Inflate the view and initialize UI
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_kyc_result, container, false)
        // binding must be assigned before this call, because updateResultViews reads every view
        // through the lateinit binding.
        updateResultViews() // Update UI with result data

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // Adjust layout parameters for landscape orientation
        if (context?.let { it.isLandscape() } == true) {
            // This cast requires the photo row's parent to be a LinearLayout. Weight 1 lets the
            // row take the spare space in landscape.
            val params1 = binding.llDocumentAndUserPhoto.layoutParams as LinearLayout.LayoutParams
            params1.weight = 1.0f
            binding.llDocumentAndUserPhoto.layoutParams = params1
        }

        // Set layout parameters for image view
        val params2 = binding.ivUserPhoto.layoutParams as LinearLayout.LayoutParams
        // The photo gets half the screen width, for example 540 px on a 1080 px display. Weight 0
        // keeps LinearLayout from stretching it.
        params2.width = screenWidth / 2
        params2.weight = 0.0f
        binding.ivUserPhoto.layoutParams = params2

        return binding.root // Return the root view
    }

    // Primary button click handler
    private fun onPrimaryButtonClicked(view: View) {
        dismiss() // Close the dialog
    }

    // Close text click handler
    private fun onSecondaryButtonClicked(view: View) {
        dismiss() // Close the dialog
    }

    // Setup dialog style based on device type
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null context the default full-screen style applies.
        setStyle(
            STYLE_NORMAL,
            if (context?.let { it.isTabletLayout() } == true)
                R.style.FullScreenDialogStyle_Landscape // Tablet layout style
            else R.style.FullScreenDialogStyle // Default full-screen style
        )
    }

    // Handle dialog dismissal and finish activity
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, from either close control or any other route, also finishes the host
        // activity.
        requireActivity().finish() // Finish the activity when dismissed
    }

    // Adjust dialog window settings when it starts
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            setLayout(-1, -1) // Make dialog full-screen
            val controller = WindowInsetsControllerCompat(this, decorView)
            // Light bar appearance draws dark status and navigation icons for a light background.
            controller.isAppearanceLightStatusBars = true // Adjust status bar appearance
            controller.isAppearanceLightNavigationBars = true // Adjust navigation bar appearance
        }
    }
}
