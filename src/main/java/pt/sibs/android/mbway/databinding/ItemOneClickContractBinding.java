/*
 * Binds the one-click contract list row: a ConstraintLayout root with an inner item layout, a next
 * arrow, an image and three text views for name, type and expiration. The one-argument inflate
 * delegates with no parent; the three-argument one inflates detached, attaches through addView
 * when asked, and passes the view to bind. bind performs six ID lookups in a fixed order and
 * either builds the binding from all of them or throws, naming the first ID not found.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the {@code R.layout.item_one_click_contract} layout.
 */
public final class ItemOneClickContractBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout itemLayout;

    /**
     * Declared as a plain ImageView while the other image is an AppCompatImageView; the cast in
     * bind uses this same type.
     */
    public final ImageView ivArrownext;

    public final AppCompatImageView oneClickContractImage;

    public final AppCompatTextView oneClickContractName;

    public final AppCompatTextView oneClickContractType;

    public final AppCompatTextView oneClickExpiration;

    public ItemOneClickContractBinding(ConstraintLayout rootView, ConstraintLayout itemLayout, ImageView ivArrownext, AppCompatImageView oneClickContractImage, AppCompatTextView oneClickContractName, AppCompatTextView oneClickContractType, AppCompatTextView oneClickExpiration) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivArrownext = ivArrownext;
        this.oneClickContractImage = oneClickContractImage;
        this.oneClickContractName = oneClickContractName;
        this.oneClickContractType = oneClickContractType;
        this.oneClickExpiration = oneClickExpiration;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemOneClickContractBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemOneClickContractBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // With attachToRoot false the inflater returns the inflated row itself, which bind needs,
        // while a non-null parent still supplies layout parameters.
        View view = inflater.inflate(R.layout.item_one_click_contract, rootView, false);

        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child views.
     */
    public static ItemOneClickContractBinding bind(View rootView) {



        // Assigned before each search, so once control breaks out it identifies the lookup that
        // returned null.
        int id;
        missingId: {
            id = R.ViewIds.item_layout;
            ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) break missingId;

            id = R.ViewIds.iv_arrownext;
            ImageView ivArrownext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // With item_layout found but iv_arrownext absent, control leaves here and the
            // exception names iv_arrownext; the four lookups after it are never tried.
            if (ivArrownext == null) break missingId;

            id = R.ViewIds.one_click_contract_image;
            AppCompatImageView oneClickContractImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneClickContractImage == null) break missingId;

            id = R.ViewIds.one_click_contract_name;
            AppCompatTextView oneClickContractName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (oneClickContractName == null) break missingId;

            id = R.ViewIds.one_click_contract_type;
            AppCompatTextView oneClickContractType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (oneClickContractType == null) break missingId;

            id = R.ViewIds.one_click_expiration;
            AppCompatTextView oneClickExpiration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (oneClickExpiration == null) break missingId;

            // Only reached after all six lookups returned non-null; the root cast fails with
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemOneClickContractBinding((ConstraintLayout) rootView, itemLayout, ivArrownext, oneClickContractImage, oneClickContractName, oneClickContractType, oneClickExpiration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
