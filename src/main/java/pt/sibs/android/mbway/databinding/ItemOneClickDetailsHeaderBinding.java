package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.cardwithprogress.CustomCardWithProgressComponent;

/**
 * A view binding class for the {@code R.layout.item_one_click_details_header} layout.
 */
public final class ItemOneClickDetailsHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * This is the only child view the binding requires.
     */
    public final CustomCardWithProgressComponent oneClickCustomCard;

    public ItemOneClickDetailsHeaderBinding(FrameLayout rootView, CustomCardWithProgressComponent oneClickCustomCard) {
        this.rootView = rootView;
        this.oneClickCustomCard = oneClickCustomCard;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemOneClickDetailsHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemOneClickDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // Passing false keeps the parent only for resolving layout params, which leaves attaching
        // to the explicit addView below.
        View view = inflater.inflate(R.layout.item_one_click_details_header, rootView, false);

        // With attachToRoot set, rootView must be non-null, or addView throws.
        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child view.
     */
    public static ItemOneClickDetailsHeaderBinding bind(View rootView) {



        int id;
        // If the card is not found, the code breaks out of the block with id still set to its id
        // for the error message.
        missingId: {
            id = R.ViewIds.oneClickCustomCard;
            CustomCardWithProgressComponent oneClickCustomCard = (CustomCardWithProgressComponent) ViewBindings.findChildViewById(rootView, id);
            if (oneClickCustomCard == null) break missingId;

            // The root is cast only after the card is found, so a root that is not a FrameLayout
            // throws ClassCastException here.
            return new ItemOneClickDetailsHeaderBinding((FrameLayout) rootView, oneClickCustomCard);
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
