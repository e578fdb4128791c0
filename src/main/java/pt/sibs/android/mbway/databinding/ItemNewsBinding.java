/*
 * Binds the news item layout, whose root is a CustomScrollView containing an icon, a title and a
 * description. inflate always inflates without attaching, adds the view to the given parent only
 * when asked, and then calls bind. bind casts the root and resolves the three children by ID,
 * throwing with the resource name of the first one missing.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

/**
 * A view binding class for the {@code R.layout.item_news} layout.
 */
public final class ItemNewsBinding implements ViewBinding {
    public final CustomScrollView rootView;

    /**
     * Points at the same view as rootView, so the root is exposed under both names.
     */
    public final CustomScrollView itemNewsRoot;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvTitle;

    public ItemNewsBinding(CustomScrollView rootView, CustomScrollView itemNewsRoot, AppCompatImageView ivIcon, AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.itemNewsRoot = itemNewsRoot;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public CustomScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_news, rootView, false);

        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child views.
     */
    public static ItemNewsBinding bind(View rootView) {

        // The cast happens before any child lookup, so a root of another type fails with
        // ClassCastException even when all children exist.
        final CustomScrollView itemNewsRoot = (CustomScrollView) rootView;

        int id;
        missingId: {
            id = R.ViewIds.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            // Leaving the labeled block skips the constructor, and id still holds the failed
            // lookup's ID for the message below.
            if (ivIcon == null) break missingId;

            id = R.ViewIds.tvDescription;
            AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;

            id = R.ViewIds.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            // Passes the same cast root twice, once as rootView and once as itemNewsRoot.
            return new ItemNewsBinding((CustomScrollView) rootView, itemNewsRoot, ivIcon, tvDescription, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first missing view, so with both tvDescription and tvTitle absent
        // only tvDescription is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
