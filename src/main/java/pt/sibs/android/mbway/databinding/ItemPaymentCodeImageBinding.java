/*
 * Binds the payment code image layout: a RelativeLayout root containing a code image, a wrapper
 * LinearLayout and a code text view. The inflate overloads converge on one path that inflates
 * without attaching, adds the view to the parent only when asked, then calls bind. bind resolves
 * iv_code, payment_code_wrapper_layout and tv_code in that order and builds the binding only if
 * all three exist.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the {@code R.layout.item_payment_code_image} layout.
 */
public final class ItemPaymentCodeImageBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final AppCompatImageView ivCode;

    public final LinearLayout paymentCodeWrapperLayout;

    public final AppCompatTextView tvCode;

    public ItemPaymentCodeImageBinding(RelativeLayout rootView, AppCompatImageView ivCode, LinearLayout paymentCodeWrapperLayout, AppCompatTextView tvCode) {
        this.rootView = rootView;
        this.ivCode = ivCode;
        this.paymentCodeWrapperLayout = paymentCodeWrapperLayout;
        this.tvCode = tvCode;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemPaymentCodeImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemPaymentCodeImageBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // Inflating with a parent but attachToRoot false still applies the parent's layout params
        // while returning the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.item_payment_code_image, rootView, false);

        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child views.
     */
    public static ItemPaymentCodeImageBinding bind(View rootView) {



        // Set before each search so that after a break it identifies the view that was missing.
        int id;
        missingId: {
            id = R.ViewIds.iv_code;
            AppCompatImageView ivCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) break missingId;

            id = R.ViewIds.payment_code_wrapper_layout;
            LinearLayout paymentCodeWrapperLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            // A missing wrapper stops here, so tv_code is not searched and the message names
            // payment_code_wrapper_layout.
            if (paymentCodeWrapperLayout == null) break missingId;

            id = R.ViewIds.tv_code;
            AppCompatTextView tvCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) break missingId;

            return new ItemPaymentCodeImageBinding((RelativeLayout) rootView, ivCode, paymentCodeWrapperLayout, tvCode);
        }
        // getResourceName resolves the numeric ID to its full resource name, which is appended to
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
