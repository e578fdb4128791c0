/*
 * Holds typed references to the views of one activities-list row whose root is a ConstraintLayout,
 * so callers reach each view without their own lookups. A caller either inflates the row layout
 * through one of the two inflate methods or passes an already inflated row to bind. Both paths end
 * in bind, which looks up twelve child views in a fixed order and builds the binding from them. If
 * any lookup fails, bind throws instead of returning a partial binding, so every field of a
 * returned instance holds a view from that row.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize;

public final class ActivitiesListChildTitleRegularBinding implements ViewBinding {
  /**
   * The row's root view itself; getRoot returns this same object, typed as ConstraintLayout
   * because bind casts the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final AppCompatImageView ivOperation;

  @NonNull
  public final Space spaceContentBottom;

  @NonNull
  public final AppCompatTextView tvExtraInfo;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  @NonNull
  public final AppCompatTextView tvOperationDescription;

  @NonNull
  public final AppCompatTextView tvStatusText;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Unlike the other text fields this is the TextViewAutoSize component, so a view of another
   * class at its id fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TextViewAutoSize tvValue;

  @NonNull
  public final AppCompatTextView tvWalletLabel;

  @NonNull
  public final View vWalletSeparator;

  @NonNull
  public final Group walletContainer;

  /**
   * Stores the given views as they are, with no checks; bind is the path that ensures none is
   * null, so direct callers must keep that rule themselves.
   */
  public ActivitiesListChildTitleRegularBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContent, @NonNull AppCompatImageView ivOperation,
      @NonNull Space spaceContentBottom, @NonNull AppCompatTextView tvExtraInfo,
      @NonNull AppCompatTextView tvMainTitle, @NonNull AppCompatTextView tvOperationDescription,
      @NonNull AppCompatTextView tvStatusText, @NonNull AppCompatTextView tvSubTitle,
      @NonNull TextViewAutoSize tvValue, @NonNull AppCompatTextView tvWalletLabel,
      @NonNull View vWalletSeparator, @NonNull Group walletContainer) {
    this.rootView = rootView;
    this.barrierContent = barrierContent;
    this.ivOperation = ivOperation;
    this.spaceContentBottom = spaceContentBottom;
    this.tvExtraInfo = tvExtraInfo;
    this.tvMainTitle = tvMainTitle;
    this.tvOperationDescription = tvOperationDescription;
    this.tvStatusText = tvStatusText;
    this.tvSubTitle = tvSubTitle;
    this.tvValue = tvValue;
    this.tvWalletLabel = tvWalletLabel;
    this.vWalletSeparator = vWalletSeparator;
    this.walletContainer = walletContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitiesListChildTitleRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesListChildTitleRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching is asked for, so the parent only supplies layout
    // params during inflation and the single add below is done by this method.
    View root = inflater.inflate(R.layout.activities_list_child_title_regular, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twelve ids, including a row inflated elsewhere; the
   * root itself must be a ConstraintLayout for the cast at the end.
   */
  @NonNull
  public static ActivitiesListChildTitleRegularBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Each step sets id before the lookup, so after a break id names exactly the first view not
      // found, and later views are never searched.
      id = R.ViewIds.barrierContent;
      Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.ViewIds.ivOperation;
      AppCompatImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.ViewIds.spaceContentBottom;
      Space spaceContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentBottom == null) {
        break missingId;
      }

      id = R.ViewIds.tvExtraInfo;
      AppCompatTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvMainTitle;
      AppCompatTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvOperationDescription;
      AppCompatTextView tvOperationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvStatusText;
      AppCompatTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvValue;
      TextViewAutoSize tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.ViewIds.tvWalletLabel;
      AppCompatTextView tvWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletLabel == null) {
        break missingId;
      }

      id = R.ViewIds.vWalletSeparator;
      View vWalletSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vWalletSeparator == null) {
        break missingId;
      }

      id = R.ViewIds.walletContainer;
      Group walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitiesListChildTitleRegularBinding((ConstraintLayout) rootView,
          barrierContent, ivOperation, spaceContentBottom, tvExtraInfo, tvMainTitle,
          tvOperationDescription, tvStatusText, tvSubTitle, tvValue, tvWalletLabel, vWalletSeparator,
          walletContainer);
    }
    // For example, if tvMainTitle is absent, id still holds its id here and getResourceName turns
    // it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
