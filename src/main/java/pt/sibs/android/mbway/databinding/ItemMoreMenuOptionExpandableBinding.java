/*
 * Binds the expandable more-menu row: a ConstraintLayout root holding a divider, an arrow, an icon
 * and a title view. Both inflate overloads end in the three-argument one, which inflates the
 * layout detached, adds the view to the parent only when attachToRoot is true, and passes it to
 * bind. bind resolves the four children by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

/**
 * A view binding class for the {@code R.layout.item_more_menu_option_expandable} layout.
 */
public final class ItemMoreMenuOptionExpandableBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CustomSeparatorH lastDivider;



    public final AppCompatImageView menuArrow;



    public final AppCompatImageView menuIcon;



    public final AppCompatTextView tvMenuTitle;

    public ItemMoreMenuOptionExpandableBinding(ConstraintLayout rootView, CustomSeparatorH lastDivider, AppCompatImageView menuArrow, AppCompatImageView menuIcon, AppCompatTextView tvMenuTitle) {
        this.rootView = rootView;
        this.lastDivider = lastDivider;
        this.menuArrow = menuArrow;
        this.menuIcon = menuIcon;
        this.tvMenuTitle = tvMenuTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemMoreMenuOptionExpandableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemMoreMenuOptionExpandableBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // Passing false keeps the inflater from attaching, so it returns the inflated row rather
        // than the parent; the parent, when given, only supplies layout parameters, and attachment
        // happens through addView below.
        View view = inflater.inflate(R.layout.item_more_menu_option_expandable, rootView, false);

        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child views.
     */
    public static ItemMoreMenuOptionExpandableBinding bind(View rootView) {



        // Set before each search, so after a break it names exactly the view that was absent.
        int id;
        missingId: {
            id = R.ViewIds.lastDivider;
            CustomSeparatorH lastDivider = (CustomSeparatorH) ViewBindings.findChildViewById(rootView, id);
            // Each null check leaves the labeled block at the first missing view, so if both
            // menu_arrow and menu_icon were absent, id would still equal menu_arrow when the
            // exception is built.
            if (lastDivider == null) break missingId;

            id = R.ViewIds.menu_arrow;
            AppCompatImageView menuArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuArrow == null) break missingId;

            id = R.ViewIds.menu_icon;
            AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) break missingId;

            id = R.ViewIds.tv_menu_title;
            AppCompatTextView tvMenuTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTitle == null) break missingId;

            // Reached only after all four lookups returned non-null; the root cast throws
            // ClassCastException if the view's root is not a ConstraintLayout.
            return new ItemMoreMenuOptionExpandableBinding((ConstraintLayout) rootView, lastDivider, menuArrow, menuIcon, tvMenuTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
