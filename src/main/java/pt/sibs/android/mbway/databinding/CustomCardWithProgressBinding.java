/*
 * Holds the inflated card-with-progress layout: a ConstraintLayout root with a ProgressBar, a card
 * icon, an alignment View, a FrameLayout and a LinearLayout for progress and summary, and four
 * text views. inflate builds the tree and calls bind. bind casts the root and then runs nine id
 * lookups in a fixed order, stopping at the first miss. The binding stores the root twice, as
 * rootView and as cardLayoutContainer, so both name the same ConstraintLayout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class CustomCardWithProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout cardLayoutContainer;

  @NonNull
  public final ProgressBar cardProgressBar;

  @NonNull
  public final AppCompatImageView ivCardIcon;

  /**
   * Typed as a plain View, so callers get only View methods without casting it themselves.
   */
  @NonNull
  public final View progressAlignment;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final AppCompatTextView tvCardAmountLabel;

  @NonNull
  public final AppCompatTextView tvCardAmountValue;

  @NonNull
  public final AppCompatTextView tvCardProgressText;

  @NonNull
  public final AppCompatTextView tvCardType;

  public CustomCardWithProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayoutContainer, @NonNull ProgressBar cardProgressBar,
      @NonNull AppCompatImageView ivCardIcon, @NonNull View progressAlignment,
      @NonNull FrameLayout progressLayout, @NonNull LinearLayout summaryLayout,
      @NonNull AppCompatTextView tvCardAmountLabel, @NonNull AppCompatTextView tvCardAmountValue,
      @NonNull AppCompatTextView tvCardProgressText, @NonNull AppCompatTextView tvCardType) {
    this.rootView = rootView;
    this.cardLayoutContainer = cardLayoutContainer;
    this.cardProgressBar = cardProgressBar;
    this.ivCardIcon = ivCardIcon;
    this.progressAlignment = progressAlignment;
    this.progressLayout = progressLayout;
    this.summaryLayout = summaryLayout;
    this.tvCardAmountLabel = tvCardAmountLabel;
    this.tvCardAmountValue = tvCardAmountValue;
    this.tvCardProgressText = tvCardProgressText;
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCardWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCardWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under the caller's control. A non-null parent still
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_card_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCardWithProgressBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the first lookup that returned null. The exception
    // after the block reports that id.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message, and id is not yet assigned
      // on this path.
      ConstraintLayout cardLayoutContainer = (ConstraintLayout) rootView;

      // Lookups follow the field order. If, for example, cardProgressBar and ivCardIcon are found
      // but progressAlignment is not, the break happens at the third lookup. The remaining six ids
      // are never searched.
      id = R.ViewIds.cardProgressBar;
      ProgressBar cardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressBar == null) {
        break missingId;
      }

      id = R.ViewIds.ivCardIcon;
      AppCompatImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.ViewIds.progressAlignment;
      // The result is taken as a plain View, so any view type with this id passes the check.
      View progressAlignment = ViewBindings.findChildViewById(rootView, id);
      if (progressAlignment == null) {
        break missingId;
      }

      id = R.ViewIds.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.ViewIds.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardAmountLabel;
      AppCompatTextView tvCardAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmountLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardAmountValue;
      AppCompatTextView tvCardAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmountValue == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardProgressText;
      AppCompatTextView tvCardProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardProgressText == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardType;
      AppCompatTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // All nine children were found, so every @NonNull field is set to a non-null view. rootView
      // and cardLayoutContainer receive the same cast root.
      return new CustomCardWithProgressBinding((ConstraintLayout) rootView, cardLayoutContainer,
          cardProgressBar, ivCardIcon, progressAlignment, progressLayout, summaryLayout,
          tvCardAmountLabel, tvCardAmountValue, tvCardProgressText, tvCardType);
    }
    // The resource name of the failing id completes the message "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
