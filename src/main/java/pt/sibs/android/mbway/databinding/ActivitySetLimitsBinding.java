/*
 * Binds the views of the set-limits layout to typed final fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind,
 * which casts the root, finds eleven child views by ID in a fixed order and passes all thirteen
 * references to the constructor. bind can also be called directly on a tree inflated elsewhere.
 * Each instance only holds these references and keeps no other state.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.StackedCardImages;
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent;

public final class ActivitySetLimitsBinding implements ViewBinding {
  /**
   * This is the same object as activitySetLimitsRoot, since bind passes the cast root for both;
   * getRoot returns this one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySetLimitsRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btAlterarLimites;

  @NonNull
  public final StackedCardImages cardIcon;

  @NonNull
  public final AmountComponent etValueInsert;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout llTitleArea;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvMaskedpan;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The arguments must arrive in the order bind passes them, and each is stored without any check.
   */
  public ActivitySetLimitsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySetLimitsRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btAlterarLimites, @NonNull StackedCardImages cardIcon,
      @NonNull AmountComponent etValueInsert, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout llTitleArea,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvMaskedpan, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activitySetLimitsRoot = activitySetLimitsRoot;
    this.bottomContainer = bottomContainer;
    this.btAlterarLimites = btAlterarLimites;
    this.cardIcon = cardIcon;
    this.etValueInsert = etValueInsert;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.llTitleArea = llTitleArea;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvMaskedpan = tvMaskedpan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so adding it to the screen is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so inflate returns the layout's own
    // root rather than the parent, and parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_set_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLimitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block ends either in the return at its bottom or in a break from a failed
    // lookup, so the code after it runs only when some view is missing and id holds that view's
    // ID.
    missingId: {
      // The root itself is the root-named view, so it is cast rather than looked up. A root of
      // another type fails here with a ClassCastException before any lookup runs.
      RelativeLayout activitySetLimitsRoot = (RelativeLayout) rootView;

      id = R.ViewIds.bottomContainer;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when the ID is absent.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.bt_alterar_limites;
      AppCompatButton btAlterarLimites = ViewBindings.findChildViewById(rootView, id);
      if (btAlterarLimites == null) {
        break missingId;
      }

      id = R.ViewIds.cardIcon;
      StackedCardImages cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.ViewIds.et_value_insert;
      AmountComponent etValueInsert = ViewBindings.findChildViewById(rootView, id);
      if (etValueInsert == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.ll_title_area;
      LinearLayout llTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (llTitleArea == null) {
        break missingId;
      }

      id = R.ViewIds.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.ViewIds.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.ViewIds.tv_maskedpan;
      AppCompatTextView tvMaskedpan = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedpan == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as activitySetLimitsRoot, so both
      // fields refer to one view.
      return new ActivitySetLimitsBinding((RelativeLayout) rootView, activitySetLimitsRoot,
          bottomContainer, btAlterarLimites, cardIcon, etValueInsert, guidelineLeft, guidelineRight,
          llTitleArea, tvDesc, tvError, tvMaskedpan, tvTitle);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, so the
    // message names the missing view. The local variable may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
