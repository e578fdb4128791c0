/*
 * Holds typed references to the views of the activity_security_limit_reset layout, from the button
 * container and amount texts to the progress group and summary card. inflate creates the tree and
 * gives its root to bind. bind looks up fifteen children by ID in field order, takes the root
 * itself by cast, and passes them to the constructor with the root given twice. bind can also wrap
 * a tree inflated elsewhere. The first child not found stops bind with a NullPointerException
 * naming its resource ID, and no partly filled instance is returned.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivitySecurityLimitResetBinding implements ViewBinding {
  /**
   * Same object as activitySecurityLimitResetRoot, because bind hands the one root view to both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat activateBtnContainerLayout;

  @NonNull
  public final ConstraintLayout activitySecurityLimitResetRoot;

  @NonNull
  public final LinearLayoutCompat amountInfo;

  @NonNull
  public final AppCompatTextView amountMaximum;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final AppCompatButton btnResetLimit;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView limitWarning;

  /**
   * Typed as a plain View, so the layout may use any view class under this ID; bind checks only
   * that it exists.
   */
  @NonNull
  public final View progressAlignment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressBarText;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views as given without checking them; only bind verifies that they exist, so a
   * caller constructing this directly must supply the matching views.
   */
  public ActivitySecurityLimitResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat activateBtnContainerLayout,
      @NonNull ConstraintLayout activitySecurityLimitResetRoot,
      @NonNull LinearLayoutCompat amountInfo, @NonNull AppCompatTextView amountMaximum,
      @NonNull AppCompatTextView amountValue, @NonNull AppCompatButton btnResetLimit,
      @NonNull ConstraintLayout layoutContainer, @NonNull AppCompatTextView limitWarning,
      @NonNull View progressAlignment, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView progressBarText, @NonNull FrameLayout progressLayout,
      @NonNull CardView summaryCard, @NonNull ConstraintLayout summaryLayout,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activateBtnContainerLayout = activateBtnContainerLayout;
    this.activitySecurityLimitResetRoot = activitySecurityLimitResetRoot;
    this.amountInfo = amountInfo;
    this.amountMaximum = amountMaximum;
    this.amountValue = amountValue;
    this.btnResetLimit = btnResetLimit;
    this.layoutContainer = layoutContainer;
    this.limitWarning = limitWarning;
    this.progressAlignment = progressAlignment;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
    this.progressLayout = progressLayout;
    this.summaryCard = summaryCard;
    this.summaryLayout = summaryLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityLimitResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes get no parent layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityLimitResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back instead of the parent; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_security_limit_reset, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityLimitResetBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Breaking out of this block skips the return and leaves id at the failed lookup. For example,
    // if limitWarning is absent, lookups stop there, and progressAlignment through tvTitle are
    // never searched.
    missingId: {
      id = R.ViewIds.activateBtnContainerLayout;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches.
      LinearLayoutCompat activateBtnContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateBtnContainerLayout == null) {
        break missingId;
      }

      // The root stands for activitySecurityLimitResetRoot, so it is cast rather than searched. A
      // root that is not a ConstraintLayout throws ClassCastException, which the missing-view path
      // does not handle.
      ConstraintLayout activitySecurityLimitResetRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.amountInfo;
      LinearLayoutCompat amountInfo = ViewBindings.findChildViewById(rootView, id);
      if (amountInfo == null) {
        break missingId;
      }

      id = R.ViewIds.amountMaximum;
      AppCompatTextView amountMaximum = ViewBindings.findChildViewById(rootView, id);
      if (amountMaximum == null) {
        break missingId;
      }

      id = R.ViewIds.amountValue;
      AppCompatTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.ViewIds.btnResetLimit;
      AppCompatButton btnResetLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnResetLimit == null) {
        break missingId;
      }

      id = R.ViewIds.layoutContainer;
      // layoutContainer and summaryLayout are both ConstraintLayouts found under separate IDs. A
      // view found under an ID but of another class fails with ClassCastException at the
      // assignment, not with the missing-view message.
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.ViewIds.limitWarning;
      AppCompatTextView limitWarning = ViewBindings.findChildViewById(rootView, id);
      if (limitWarning == null) {
        break missingId;
      }

      id = R.ViewIds.progressAlignment;
      View progressAlignment = ViewBindings.findChildViewById(rootView, id);
      if (progressAlignment == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarText;
      AppCompatTextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.ViewIds.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.ViewIds.summaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.ViewIds.summaryLayout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySecurityLimitResetBinding((ConstraintLayout) rootView,
          activateBtnContainerLayout, activitySecurityLimitResetRoot, amountInfo, amountMaximum,
          amountValue, btnResetLimit, layoutContainer, limitWarning, progressAlignment, progressBar,
          progressBarText, progressLayout, summaryCard, summaryLayout, tvSubtitle, tvTitle);
    }
    // The name is read from the root's Resources, so the message shows the ID's resource name
    // rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
