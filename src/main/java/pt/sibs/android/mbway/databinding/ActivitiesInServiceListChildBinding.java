/*
 * Binds the activities_in_service_list_child layout, a ConstraintLayout root with ten required
 * children, to typed final fields. inflate inflates the layout and hands the root to bind. bind
 * finds each child by id in a fixed order and constructs the holder only when every one is
 * present; otherwise it throws NullPointerException naming the first absent id. Besides text and
 * image views, the holder exposes a Barrier and a Space, which position other views and show no
 * content of their own.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize;

public final class ActivitiesInServiceListChildBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView arrow;

  /**
   * A ConstraintLayout Barrier; it is bound and required like the rest, so removing it from the
   * layout makes bind throw.
   */
  public final Barrier barrierContent;

  public final CustomCardImageView ivCard1;

  public final CustomCardImageView ivCard2;

  public final Space spaceContentBottom;

  public final AppCompatTextView tvCardDestinationName;

  public final AppCompatTextView tvOriginCardName;

  public final AppCompatTextView tvStatusText;

  public final AppCompatTextView tvTitle;

  public final TextViewAutoSize tvTransferValue;

  public ActivitiesInServiceListChildBinding(ConstraintLayout rootView,
      AppCompatImageView arrow, Barrier barrierContent,
      CustomCardImageView ivCard1, CustomCardImageView ivCard2,
      Space spaceContentBottom, AppCompatTextView tvCardDestinationName,
      AppCompatTextView tvOriginCardName, AppCompatTextView tvStatusText,
      AppCompatTextView tvTitle, TextViewAutoSize tvTransferValue) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.barrierContent = barrierContent;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.spaceContentBottom = spaceContentBottom;
    this.tvCardDestinationName = tvCardDestinationName;
    this.tvOriginCardName = tvOriginCardName;
    this.tvStatusText = tvStatusText;
    this.tvTitle = tvTitle;
    this.tvTransferValue = tvTransferValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitiesInServiceListChildBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ActivitiesInServiceListChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; when attachToParent is true
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activities_in_service_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitiesInServiceListChildBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports: with both ivCard2 and
      // tvTitle missing, the message names ivCard2.
      id = R.ViewIds.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.ViewIds.barrierContent;
      Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.ViewIds.ivCard1;
      CustomCardImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.ViewIds.ivCard2;
      CustomCardImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.ViewIds.spaceContentBottom;
      Space spaceContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentBottom == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardDestinationName;
      AppCompatTextView tvCardDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDestinationName == null) {
        break missingId;
      }

      id = R.ViewIds.tvOriginCardName;
      AppCompatTextView tvOriginCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginCardName == null) {
        break missingId;
      }

      id = R.ViewIds.tvStatusText;
      AppCompatTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTransferValue;
      // TextViewAutoSize is a project view type; the generic result is cast on assignment, so a
      // view of another class under this id throws ClassCastException here.
      TextViewAutoSize tvTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten children were found.
      return new ActivitiesInServiceListChildBinding((ConstraintLayout) rootView, arrow,
          barrierContent, ivCard1, ivCard2, spaceContentBottom, tvCardDestinationName,
          tvOriginCardName, tvStatusText, tvTitle, tvTransferValue);
    }
    // Reached only by a break out of the block; id still holds the failed lookup's id, which is
    // turned into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
