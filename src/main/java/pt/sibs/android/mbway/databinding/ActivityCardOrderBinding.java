/*
 * Gives typed access to the views of the activity_card_order layout: a ConstraintLayout root
 * holding a bottom container, a save button and a CustomRecyclerView. inflate creates the tree and
 * hands it to bind, which looks up the three children in order and builds the binding, or throws a
 * NullPointerException naming the first child it cannot find.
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

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivityCardOrderBinding implements ViewBinding {
  /**
   * Same object as activityCardOrderRoot when created by bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCardOrderRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final CustomRecyclerView rvCards;

  public ActivityCardOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCardOrderRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btSave, @NonNull CustomRecyclerView rvCards) {
    this.rootView = rootView;
    this.activityCardOrderRoot = activityCardOrderRoot;
    this.bottomContainer = bottomContainer;
    this.btSave = btSave;
    this.rvCards = rvCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned; attaching, when asked, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fails with a ClassCastException if the given view is not a ConstraintLayout, before any
      // child lookup.
      ConstraintLayout activityCardOrderRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btSave;
      AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.ViewIds.rvCards;
      CustomRecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      return new ActivityCardOrderBinding((ConstraintLayout) rootView, activityCardOrderRoot,
          bottomContainer, btSave, rvCards);
    }
    // Reached only after a break, with id holding the first missing child, for example btSave when
    // bottomContainer exists but the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
