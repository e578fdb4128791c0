/*
 * Holds typed references to the views of the activity_scheme_order layout. inflate builds the tree
 * and passes its root to bind. bind looks up six children by ID, reuses the root itself as
 * activitySchemeOrderRoot and hands all of them to the constructor; it can also take a tree
 * inflated elsewhere. A missing child ends bind with a NullPointerException naming the first
 * absent ID.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivitySchemeOrderBinding implements ViewBinding {
  /**
   * Same object as activitySchemeOrderRoot; both come from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activitySchemeOrderRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final ImageView communicationIcon;

  @NonNull
  public final CardView communicationInfoBox;

  /**
   * The view found under rvSchemes must be a CustomRecyclerView; a view of another class fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final CustomRecyclerView rvSchemes;

  @NonNull
  public final AppCompatTextView tvCommunicationInfo;

  public ActivitySchemeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySchemeOrderRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btSave, @NonNull ImageView communicationIcon,
      @NonNull CardView communicationInfoBox, @NonNull CustomRecyclerView rvSchemes,
      @NonNull AppCompatTextView tvCommunicationInfo) {
    this.rootView = rootView;
    this.activitySchemeOrderRoot = activitySchemeOrderRoot;
    this.bottomContainer = bottomContainer;
    this.btSave = btSave;
    this.communicationIcon = communicationIcon;
    this.communicationInfoBox = communicationInfoBox;
    this.rvSchemes = rvSchemes;
    this.tvCommunicationInfo = tvCommunicationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchemeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchemeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params while
    // keeping the root as the returned view; attaching is done below.
    View root = inflater.inflate(R.layout.activity_scheme_order, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchemeOrderBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // findChildViewById skips the root, so the root is taken by cast. The cast runs before any
      // id is set, so a root that is not a ConstraintLayout throws ClassCastException rather than
      // the missing-view error.
      ConstraintLayout activitySchemeOrderRoot = (ConstraintLayout) rootView;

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

      // IDs in this layout mix snake_case and camelCase, so these R.ViewIds names differ from the
      // field names they fill.
      id = R.ViewIds.communication_icon;
      ImageView communicationIcon = ViewBindings.findChildViewById(rootView, id);
      if (communicationIcon == null) {
        break missingId;
      }

      id = R.ViewIds.communication_info_box;
      CardView communicationInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (communicationInfoBox == null) {
        break missingId;
      }

      id = R.ViewIds.rvSchemes;
      CustomRecyclerView rvSchemes = ViewBindings.findChildViewById(rootView, id);
      if (rvSchemes == null) {
        break missingId;
      }

      id = R.ViewIds.tv_communication_info;
      AppCompatTextView tvCommunicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunicationInfo == null) {
        break missingId;
      }

      return new ActivitySchemeOrderBinding((ConstraintLayout) rootView,
          activitySchemeOrderRoot, bottomContainer, btSave, communicationIcon,
          communicationInfoBox, rvSchemes, tvCommunicationInfo);
    }
    // After a break, id names the lookup that failed first. For example, a missing btSave is
    // reported even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
