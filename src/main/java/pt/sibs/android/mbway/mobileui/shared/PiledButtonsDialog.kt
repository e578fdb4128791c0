/*
 * Builds and shows a dialog with two required stacked buttons, an optional third button, and an
 * optional icon, title and description. builder() returns a staged builder whose interface types
 * force setFirstButton and then setSecondButton before the optional setters and build() can be
 * reached. build() passes the collected values to the private constructor. onCreate then inflates
 * and binds the layout, fills the views, and wires each button to run its action and then dismiss.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.DialogPiledButtonsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

/**
 * The constructor is private, so instances come only from Builder.build(). icon is a drawable
 * resource id for setImageResource, and iconTintColor is a color resource id resolved through
 * context.getColor.
 */
class PiledButtonsDialog private constructor(
    context: Context,
    val title: String?,
    val description: String?,
    val firstButtonAction: () -> Unit,
    val firstButtonText: String?,
    val secondButtonAction: () -> Unit,
    val secondButtonText: String?,
    val thirdButtonAction: (() -> Unit)? = null,
    val thirdButtonText: String?,
    var iconTintColor: Int? = null,
    val icon: Int?
) : AppCompatDialog(context) {

    /**
     * Assigned in onCreate from the layoutRoot view, before any view is filled in.
     */
    private lateinit var binding: DialogPiledButtonsBinding

    /**
     * This is the first stage. Its only method returns SecondButtonSetup, so callers cannot reach
     * build() without setting both required buttons.
     */
    interface FistButtonSetup {
        fun setFirstButton(buttonText: String, action: () -> Unit): SecondButtonSetup
    }

    interface SecondButtonSetup {
        fun setSecondButton(buttonText: String, action: () -> Unit): OptionalSetup
    }

    /**
     * This is the final stage. Every setter returns OptionalSetup, so calls can chain in any order
     * and repeat, with the last call winning.
     */
    interface OptionalSetup {
        fun setIcon(icon:Int, iconTintColor:Int? = null): OptionalSetup
        fun setTitle(title:String): OptionalSetup
        fun setDescription(description:String?): OptionalSetup
        fun setThirdButton(buttonText: String, action: (() -> Unit)?): OptionalSetup
        fun build(): PiledButtonsDialog
    }


    /**
     * Builder implements all three stages, and the interfaces only narrow what the caller sees at
     * each step. The first and second actions default to empty lambdas and every other field
     * defaults to null, so an unset third action hides the bottom button.
     */
    class Builder(private val context: Context): FistButtonSetup, SecondButtonSetup, OptionalSetup {

        private var title: String? = null
        private var description: String? = null

        private var firstButtonText: String? = null
        private var firstButtonAction: () -> Unit = {}

        private var secondButtonText: String? = null
        private var secondButtonAction: () -> Unit = {}

        private var thirdButtonAction: (() -> Unit)? = null
        private var thirdButtonText: String? = null

        private var iconTintColor: Int? = null
        private var icon:Int? = null


        /**
         * iconTintColor defaults to null in the interface, so calling setIcon(icon) clears any
         * tint set by an earlier call.
         */
        override fun setIcon(icon:Int, iconTintColor:Int?): Builder {
            this.icon = icon
            this.iconTintColor = iconTintColor
            return this
        }
        override fun setTitle(title:String):Builder{
            this.title = title
            return this
        }

        override fun setDescription(description:String?):Builder{
            this.description = description
            return this
        }

        override fun setFirstButton(buttonText: String, action: () -> Unit): SecondButtonSetup {
            this.firstButtonText = buttonText
            this.firstButtonAction = action
            return this
        }

        override fun setSecondButton(buttonText: String, action: () -> Unit): OptionalSetup {
            this.secondButtonText = buttonText
            this.secondButtonAction = action
            return this
        }

        /**
         * A null action still stores the text, but onCreate hides the bottom button because its
         * visibility depends only on the action.
         */
        override fun setThirdButton(buttonText: String, action: (() -> Unit)?): Builder {
            this.thirdButtonText = buttonText
            this.thirdButtonAction = action
            return this
        }

        override fun build(): PiledButtonsDialog {
            return PiledButtonsDialog(
                context = context,
                title=title,
                description=description,
                firstButtonAction=firstButtonAction,
                firstButtonText=firstButtonText,
                thirdButtonAction=thirdButtonAction,
                thirdButtonText=thirdButtonText,
                secondButtonAction=secondButtonAction,
                secondButtonText=secondButtonText,
                iconTintColor =iconTintColor,
                icon = icon
            )
        }

    }

    companion object {

        /**
         * Returns the Builder typed as the first stage, e.g. builder(ctx).setFirstButton("A")
         * {}.setSecondButton("B") {}.build().
         */
        fun builder(context: Context): FistButtonSetup {
            return Builder(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the button handlers
        // call dismiss.
        setCancelable(false)
        setContentView(R.layout.dialog_piled_buttons)
        findViewById<ConstraintLayout>(R.id.layoutRoot)?.let { view ->
            binding = DialogPiledButtonsBinding.bind(view)
        }
        // Replaces the default window background so that only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        icon?.let {
            binding.imIcon.setImageResource(it)
        }

        iconTintColor?.let {
            binding.imIcon.imageTintList = ColorStateList.valueOf(context.getColor(it))
        }

        title?.let { binding.tvTitle.text = it }
        // A null description sets the view to GONE so it takes no space. A null title leaves the
        // layout's own text.
        description?.let{
            binding.tvDescription.text = it
        } ?: kotlin.run{
            binding.tvDescription.visibility = View.GONE
        }

        binding.btnTop.text = firstButtonText ?: ""
        // The action runs before dismiss, so it executes while the dialog is still showing.
        binding.btnTop.setSingleOnClickListener {
            firstButtonAction()
            dismiss()
        }

        binding.btnMiddle.text = secondButtonText ?: ""
        binding.btnMiddle.setSingleOnClickListener {
            secondButtonAction()
            dismiss()
        }

        // Inside the click listener, it refers to the captured third action, not to the clicked
        // view.
        thirdButtonAction?.let {
            binding.btnBottom.text = thirdButtonText ?: ""
            binding.btnBottom.setSingleOnClickListener {
                it()
                dismiss()
            }
        } ?: kotlin.run{
            // Both the separator and the bottom button are hidden when there is no third action.
            binding.separatorButtons3.visibility = View.GONE
            binding.btnBottom.visibility = View.GONE
        }

    }
}
