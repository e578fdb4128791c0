/*
 * Binds the organization item, a CardView root holding an image and a name. inflate inflates the
 * layout detached, adds it to the parent only when attachToRoot is true, and passes it to bind.
 * bind reuses the cast root as the card and looks up the two children, throwing with the resource
 * name of whichever is missing first.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the {@code R.layout.item_organization} layout.
 */
public final class ItemOrganizationBinding implements ViewBinding {
    public final CardView rootView;

    /**
     * Same instance as rootView, since bind uses the root itself as the card.
     */
    public final CardView organizationCard;

    public final AppCompatImageView organizationImage;

    public final AppCompatTextView organizationName;

    public ItemOrganizationBinding(CardView rootView, CardView organizationCard, AppCompatImageView organizationImage, AppCompatTextView organizationName) {
        this.rootView = rootView;
        this.organizationCard = organizationCard;
        this.organizationImage = organizationImage;
        this.organizationName = organizationName;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemOrganizationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemOrganizationBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // false here means the returned view is the card itself, not the parent, which bind
        // requires.
        View view = inflater.inflate(R.layout.item_organization, rootView, false);

        // Requires a non-null parent whenever attachToRoot is true.
        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child views.
     */
    public static ItemOrganizationBinding bind(View rootView) {

        // Casting first makes a root that is not a CardView fail with ClassCastException before
        // any lookup.
        final CardView organizationCard = (CardView) rootView;

        int id;
        missingId: {
            id = R.ViewIds.organizationImage;
            AppCompatImageView organizationImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (organizationImage == null) break missingId;

            id = R.ViewIds.organizationName;
            AppCompatTextView organizationName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            // If organizationImage is missing, this check is never reached and the message names
            // organizationImage instead.
            if (organizationName == null) break missingId;

            return new ItemOrganizationBinding((CardView) rootView, organizationCard, organizationImage, organizationName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
