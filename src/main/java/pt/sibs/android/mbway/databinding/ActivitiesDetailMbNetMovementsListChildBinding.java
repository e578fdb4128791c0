/*
 * Binds the views of the activities_detail_mb_net_movements_list_child layout, a ConstraintLayout
 * with seven required children, to typed final fields. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up each child by id in a fixed order and builds the
 * holder only when all seven are found; otherwise it throws with the resource name of the first
 * missing id. Callers then read or set the views through the fields instead of searching the
 * hierarchy again.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivitiesDetailMbNetMovementsListChildBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView mbNetActivityDetailMovementAmount;

  public final ImageView mbNetActivityDetailMovementArrow;

  public final AppCompatTextView mbNetActivityDetailMovementDate;

  public final AppCompatTextView mbNetActivityDetailMovementDescription;

  public final AppCompatTextView mbNetActivityDetailMovementInlineAmount;

  public final AppCompatTextView mbNetActivityDetailMovementMerchantName;

  public final AppCompatTextView mbNetActivityDetailMovementObs;

  public ActivitiesDetailMbNetMovementsListChildBinding(ConstraintLayout rootView,
      AppCompatTextView mbNetActivityDetailMovementAmount,
      ImageView mbNetActivityDetailMovementArrow,
      AppCompatTextView mbNetActivityDetailMovementDate,
      AppCompatTextView mbNetActivityDetailMovementDescription,
      AppCompatTextView mbNetActivityDetailMovementInlineAmount,
      AppCompatTextView mbNetActivityDetailMovementMerchantName,
      AppCompatTextView mbNetActivityDetailMovementObs) {
    this.rootView = rootView;
    this.mbNetActivityDetailMovementAmount = mbNetActivityDetailMovementAmount;
    this.mbNetActivityDetailMovementArrow = mbNetActivityDetailMovementArrow;
    this.mbNetActivityDetailMovementDate = mbNetActivityDetailMovementDate;
    this.mbNetActivityDetailMovementDescription = mbNetActivityDetailMovementDescription;
    this.mbNetActivityDetailMovementInlineAmount = mbNetActivityDetailMovementInlineAmount;
    this.mbNetActivityDetailMovementMerchantName = mbNetActivityDetailMovementMerchantName;
    this.mbNetActivityDetailMovementObs = mbNetActivityDetailMovementObs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitiesDetailMbNetMovementsListChildBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not turned into LayoutParams, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  public static ActivitiesDetailMbNetMovementsListChildBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activities_detail_mb_net_movements_list_child, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitiesDetailMbNetMovementsListChildBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the exception names the
      // first one in this list.
      id = R.ViewIds.mbNetActivityDetailMovementAmount;
      AppCompatTextView mbNetActivityDetailMovementAmount = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementAmount == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetActivityDetailMovementArrow;
      // findChildViewById infers the target type from this declaration, so a layout view of
      // another class fails here with ClassCastException, not with the missing-view error.
      ImageView mbNetActivityDetailMovementArrow = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementArrow == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetActivityDetailMovementDate;
      AppCompatTextView mbNetActivityDetailMovementDate = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementDate == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetActivityDetailMovementDescription;
      AppCompatTextView mbNetActivityDetailMovementDescription = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementDescription == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetActivityDetailMovementInlineAmount;
      AppCompatTextView mbNetActivityDetailMovementInlineAmount = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementInlineAmount == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetActivityDetailMovementMerchantName;
      AppCompatTextView mbNetActivityDetailMovementMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementMerchantName == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetActivityDetailMovementObs;
      AppCompatTextView mbNetActivityDetailMovementObs = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementObs == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child was found.
      return new ActivitiesDetailMbNetMovementsListChildBinding((ConstraintLayout) rootView,
          mbNetActivityDetailMovementAmount, mbNetActivityDetailMovementArrow,
          mbNetActivityDetailMovementDate, mbNetActivityDetailMovementDescription,
          mbNetActivityDetailMovementInlineAmount, mbNetActivityDetailMovementMerchantName,
          mbNetActivityDetailMovementObs);
    }
    // Example: if the arrow view is absent, id still holds
    // R.ViewIds.mbNetActivityDetailMovementArrow and the message ends with that id's full
    // package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
