/*
 * Binds the activity_review_and_create_card layout to final typed fields covering its
 * ConstraintLayout root, three guidelines, text and image views, two CustomDetailRow rows, a
 * separator and a button. Both inflate overloads create the tree from that resource and end in
 * bind, which casts the root and then resolves sixteen child views by ID in a fixed order. The
 * first lookup that returns null ends the search and produces a NullPointerException naming that
 * ID, so any binding returned holds only found views. Apart from these view references the binding
 * keeps no state.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivityReviewAndCreateCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView; it comes from casting the root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout activityReviewAndCreateCardRoot;

  @NonNull
  public final AppCompatButton btnMBNetCreateCard;

  @NonNull
  public final AppCompatTextView currencySymbol;

  /**
   * Guidelines are bound like any other view and are also required, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Image card
   */
  @NonNull
  public final AppCompatImageView imgCard;

  @NonNull
  public final LinearLayout llamount;

  @NonNull
  public final AppCompatTextView mbNetReviewAndCreateAmount;

  /**
   * A ConstraintLayout found by ID under the root, unlike activityReviewAndCreateCardRoot, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout mbNetReviewAndCreateCardContainer;

  @NonNull
  public final AppCompatTextView mbNetReviewAndCreateCardType;

  @NonNull
  public final AppCompatTextView mbNetReviewAndCreateDescription;

  @NonNull
  public final LinearLayout mbNetReviewAndCreateDescriptionContainer;

  /**
   * Separator 1
   */
  @NonNull
  public final CustomSeparatorH mbNetReviewAndCreateSeparator1;

  @NonNull
  public final AppCompatTextView mbnetReviewTitle;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowExpiry;

  /**
   * Stores all eighteen views as passed, without checks; bind supplies them only after each lookup
   * succeeded.
   */
  public ActivityReviewAndCreateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityReviewAndCreateCardRoot,
      @NonNull AppCompatButton btnMBNetCreateCard, @NonNull AppCompatTextView currencySymbol,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView imgCard,
      @NonNull LinearLayout llamount, @NonNull AppCompatTextView mbNetReviewAndCreateAmount,
      @NonNull ConstraintLayout mbNetReviewAndCreateCardContainer,
      @NonNull AppCompatTextView mbNetReviewAndCreateCardType,
      @NonNull AppCompatTextView mbNetReviewAndCreateDescription,
      @NonNull LinearLayout mbNetReviewAndCreateDescriptionContainer,
      @NonNull CustomSeparatorH mbNetReviewAndCreateSeparator1,
      @NonNull AppCompatTextView mbnetReviewTitle, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowExpiry) {
    this.rootView = rootView;
    this.activityReviewAndCreateCardRoot = activityReviewAndCreateCardRoot;
    this.btnMBNetCreateCard = btnMBNetCreateCard;
    this.currencySymbol = currencySymbol;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imgCard = imgCard;
    this.llamount = llamount;
    this.mbNetReviewAndCreateAmount = mbNetReviewAndCreateAmount;
    this.mbNetReviewAndCreateCardContainer = mbNetReviewAndCreateCardContainer;
    this.mbNetReviewAndCreateCardType = mbNetReviewAndCreateCardType;
    this.mbNetReviewAndCreateDescription = mbNetReviewAndCreateDescription;
    this.mbNetReviewAndCreateDescriptionContainer = mbNetReviewAndCreateDescriptionContainer;
    this.mbNetReviewAndCreateSeparator1 = mbNetReviewAndCreateSeparator1;
    this.mbnetReviewTitle = mbnetReviewTitle;
    this.rowCard = rowCard;
    this.rowExpiry = rowExpiry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewAndCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewAndCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent. When attachToParent is true the root is added to parent afterwards, and parent then
    // must not be null.
    View root = inflater.inflate(R.layout.activity_review_and_create_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewAndCreateCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before
      // missing views are considered.
      ConstraintLayout activityReviewAndCreateCardRoot = (ConstraintLayout) rootView;

      // Sixteen lookups follow, each writing its ID into id first. The first null breaks out with
      // id still naming that view.
      id = R.id.btnMBNetCreateCard;
      AppCompatButton btnMBNetCreateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnMBNetCreateCard == null) {
        break missingId;
      }

      id = R.id.currencySymbol;
      AppCompatTextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // This ID is spelled guideline_top while the field is guidelineTop, so a missing top
      // guideline shows up in the message under the resource name guideline_top.
      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imgCard;
      AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.llamount;
      LinearLayout llamount = ViewBindings.findChildViewById(rootView, id);
      if (llamount == null) {
        break missingId;
      }

      id = R.id.mbNetReviewAndCreateAmount;
      AppCompatTextView mbNetReviewAndCreateAmount = ViewBindings.findChildViewById(rootView, id);
      if (mbNetReviewAndCreateAmount == null) {
        break missingId;
      }

      id = R.id.mbNetReviewAndCreateCardContainer;
      // findChildViewById infers its return type from the variable. A view with this ID but
      // another class would therefore fail with ClassCastException here rather than being reported
      // as missing.
      ConstraintLayout mbNetReviewAndCreateCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbNetReviewAndCreateCardContainer == null) {
        break missingId;
      }

      id = R.id.mbNetReviewAndCreateCardType;
      AppCompatTextView mbNetReviewAndCreateCardType = ViewBindings.findChildViewById(rootView, id);
      if (mbNetReviewAndCreateCardType == null) {
        break missingId;
      }

      id = R.id.mbNetReviewAndCreateDescription;
      AppCompatTextView mbNetReviewAndCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (mbNetReviewAndCreateDescription == null) {
        break missingId;
      }

      id = R.id.mbNetReviewAndCreateDescriptionContainer;
      LinearLayout mbNetReviewAndCreateDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbNetReviewAndCreateDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.mbNetReviewAndCreateSeparator1;
      CustomSeparatorH mbNetReviewAndCreateSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (mbNetReviewAndCreateSeparator1 == null) {
        break missingId;
      }

      id = R.id.mbnetReviewTitle;
      AppCompatTextView mbnetReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbnetReviewTitle == null) {
        break missingId;
      }

      id = R.id.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      // Last check; reaching the return below means all sixteen views were found.
      id = R.id.rowExpiry;
      CustomDetailRow rowExpiry = ViewBindings.findChildViewById(rootView, id);
      if (rowExpiry == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as activityReviewAndCreateCardRoot.
      return new ActivityReviewAndCreateCardBinding((ConstraintLayout) rootView,
          activityReviewAndCreateCardRoot, btnMBNetCreateCard, currencySymbol, guidelineLeft,
          guidelineRight, guidelineTop, imgCard, llamount, mbNetReviewAndCreateAmount,
          mbNetReviewAndCreateCardContainer, mbNetReviewAndCreateCardType,
          mbNetReviewAndCreateDescription, mbNetReviewAndCreateDescriptionContainer,
          mbNetReviewAndCreateSeparator1, mbnetReviewTitle, rowCard, rowExpiry);
    }
    // Runs only after a break. For example, if imgCard is absent while the five earlier views
    // exist, id equals R.id.imgCard and the message names imgCard; llamount and later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
