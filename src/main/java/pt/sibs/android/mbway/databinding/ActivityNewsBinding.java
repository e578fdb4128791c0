/*
 * Binds the activity_news layout, a ConstraintLayout root with a LinearLayout container, a button,
 * a PageIndicatorView and a ViewPager2, to typed final fields. An inflate overload builds the tree
 * and passes its root to bind, which casts the root, finds the four children by ID and builds the
 * holder, or throws naming the first child not found.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.PageIndicatorView;

public final class ActivityNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same view as rootView, set from the cast in bind rather than an ID lookup.
     */
    @NonNull
    public final ConstraintLayout activityNewsRoot;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final PageIndicatorView piNews;

    @NonNull
    public final ViewPager2 vpNews;

    public ActivityNewsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityNewsRoot, @NonNull LinearLayout bottomContainer,
            @NonNull AppCompatButton btnContinue, @NonNull PageIndicatorView piNews,
            @NonNull ViewPager2 vpNews) {
        this.rootView = rootView;
        this.activityNewsRoot = activityNewsRoot;
        this.bottomContainer = bottomContainer;
        this.btnContinue = btnContinue;
        this.piNews = piNews;
        this.vpNews = vpNews;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters only; the view joins it through addView when
     * attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; the cast runs before any lookup, so a wrong root type
     * throws ClassCastException first.
     */
    @NonNull
    public static ActivityNewsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; its ID is then reported below.
        int id;
        missingId: {
            ConstraintLayout activityNewsRoot = (ConstraintLayout) rootView;

            // Checked first, so if it is absent the error names bottomContainer even when later
            // children are also absent.
            id = R.ViewIds.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.ViewIds.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.ViewIds.piNews;
            PageIndicatorView piNews = ViewBindings.findChildViewById(rootView, id);
            if (piNews == null) {
                break missingId;
            }

            id = R.ViewIds.vpNews;
            ViewPager2 vpNews = ViewBindings.findChildViewById(rootView, id);
            if (vpNews == null) {
                break missingId;
            }

            // All four children were found; the root is passed for both root fields.
            return new ActivityNewsBinding((ConstraintLayout) rootView, activityNewsRoot,
                    bottomContainer, btnContinue, piNews, vpNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
