/*
 * Binds the activity_change_limits_list layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, to typed fields. inflate builds the tree and passes it to bind, and bind can
 * also be called directly on an existing tree. bind finds twenty-three descendant views one by one
 * in a fixed order, including two ConstraintLayout groups, two guidelines, a RecyclerView and a
 * nested ConstraintLayout, and constructs the binding only when every one exists. The first
 * descendant not found stops the search and causes a NullPointerException naming its resource id,
 * so an incomplete layout never yields a partly filled binding.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.StackedCardImages;

public final class ActivityChangeLimitsListBinding implements ViewBinding {
  /**
   * getRoot returns this field; when built through bind it is the same instance as
   * activityChangeLimitsListRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityChangeLimitsListRoot;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final ProgressBar amountLoading;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final StackedCardImages cardIcon;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so a
   * set of views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group gpMbNet;

  @NonNull
  public final Group gpMbWay;

  /**
   * Guidelines only position other views and draw nothing, yet bind requires them just like
   * visible children.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivMaisLimitesTitle1;

  @NonNull
  public final ImageView ivMaisLimitesTitle2;

  /**
   * Nested ConstraintLayout inside the RelativeLayout root; views placed inside it are still found
   * by bind, because each search covers the whole subtree of each direct child of the root.
   */
  @NonNull
  public final ConstraintLayout layoutAllCards;

  /**
   * Only the view is exposed; no adapter or layout manager is assigned by this class.
   */
  @NonNull
  public final RecyclerView rvLimitsMbnet;

  @NonNull
  public final AppCompatTextView tvAmt;

  @NonNull
  public final AppCompatTextView tvBankTitle;

  @NonNull
  public final AppCompatTextView tvLimitsMbnetTitle;

  @NonNull
  public final AppCompatTextView tvMaisLimitesQrCodeCheckLimits;

  @NonNull
  public final AppCompatTextView tvMaisLimitesQrCodeTitle;

  @NonNull
  public final AppCompatTextView tvMaisLimitesTitle1;

  @NonNull
  public final AppCompatTextView tvMaisLimitesTitle1Desc;

  @NonNull
  public final AppCompatTextView tvMaskedPan;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * The two separators share the CustomSeparatorH type and are told apart only by their ids,
   * vw_separator and vw_separator2.
   */
  @NonNull
  public final CustomSeparatorH vwSeparator;

  @NonNull
  public final CustomSeparatorH vwSeparator2;

  /**
   * Twenty-five arguments, stored unchecked in order; direct callers must keep that order, since
   * many neighbouring parameters share a type, such as the nine AppCompatTextView ones, and a swap
   * would still compile.
   */
  public ActivityChangeLimitsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChangeLimitsListRoot, @NonNull LinearLayout amountArea,
      @NonNull ProgressBar amountLoading, @NonNull ImageView arrowNext,
      @NonNull StackedCardImages cardIcon, @NonNull Group gpMbNet, @NonNull Group gpMbWay,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivMaisLimitesTitle1, @NonNull ImageView ivMaisLimitesTitle2,
      @NonNull ConstraintLayout layoutAllCards, @NonNull RecyclerView rvLimitsMbnet,
      @NonNull AppCompatTextView tvAmt, @NonNull AppCompatTextView tvBankTitle,
      @NonNull AppCompatTextView tvLimitsMbnetTitle,
      @NonNull AppCompatTextView tvMaisLimitesQrCodeCheckLimits,
      @NonNull AppCompatTextView tvMaisLimitesQrCodeTitle,
      @NonNull AppCompatTextView tvMaisLimitesTitle1,
      @NonNull AppCompatTextView tvMaisLimitesTitle1Desc,
      @NonNull AppCompatTextView tvMaskedPan, @NonNull AppCompatTextView tvType,
      @NonNull CustomSeparatorH vwSeparator, @NonNull CustomSeparatorH vwSeparator2) {
    this.rootView = rootView;
    this.activityChangeLimitsListRoot = activityChangeLimitsListRoot;
    this.amountArea = amountArea;
    this.amountLoading = amountLoading;
    this.arrowNext = arrowNext;
    this.cardIcon = cardIcon;
    this.gpMbNet = gpMbNet;
    this.gpMbWay = gpMbWay;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivMaisLimitesTitle1 = ivMaisLimitesTitle1;
    this.ivMaisLimitesTitle2 = ivMaisLimitesTitle2;
    this.layoutAllCards = layoutAllCards;
    this.rvLimitsMbnet = rvLimitsMbnet;
    this.tvAmt = tvAmt;
    this.tvBankTitle = tvBankTitle;
    this.tvLimitsMbnetTitle = tvLimitsMbnetTitle;
    this.tvMaisLimitesQrCodeCheckLimits = tvMaisLimitesQrCodeCheckLimits;
    this.tvMaisLimitesQrCodeTitle = tvMaisLimitesQrCodeTitle;
    this.tvMaisLimitesTitle1 = tvMaisLimitesTitle1;
    this.tvMaisLimitesTitle1Desc = tvMaisLimitesTitle1Desc;
    this.tvMaskedPan = tvMaskedPan;
    this.tvType = tvType;
    this.vwSeparator = vwSeparator;
    this.vwSeparator2 = vwSeparator2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLimitsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLimitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToRoot is false so the inflater returns
    // the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_change_limits_list, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLimitsListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either succeeds or jumps past the return to the error code after this
    // block.
    missingId: {
      // Casting fails with a ClassCastException for a root that is not a RelativeLayout, before
      // any lookup.
      RelativeLayout activityChangeLimitsListRoot = (RelativeLayout) rootView;

      // id always holds the id currently being looked up, so the error path reports exactly the
      // view whose lookup failed.
      id = R.ViewIds.amount_area;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.ViewIds.amount_loading;
      ProgressBar amountLoading = ViewBindings.findChildViewById(rootView, id);
      if (amountLoading == null) {
        break missingId;
      }

      id = R.ViewIds.arrowNext;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.ViewIds.cardIcon;
      StackedCardImages cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // Groups are looked up as views like any other child; a layout without gpMbNet fails here
      // even if all views before it were found.
      id = R.ViewIds.gpMbNet;
      Group gpMbNet = ViewBindings.findChildViewById(rootView, id);
      if (gpMbNet == null) {
        break missingId;
      }

      id = R.ViewIds.gpMbWay;
      Group gpMbWay = ViewBindings.findChildViewById(rootView, id);
      if (gpMbWay == null) {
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

      id = R.ViewIds.iv_mais_limites_title1;
      ImageView ivMaisLimitesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMaisLimitesTitle1 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_mais_limites_title2;
      ImageView ivMaisLimitesTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMaisLimitesTitle2 == null) {
        break missingId;
      }

      // A ConstraintLayout is bound as a plain child here; nothing in this class reads its own
      // children, which get their own lookups.
      id = R.ViewIds.layoutAllCards;
      ConstraintLayout layoutAllCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllCards == null) {
        break missingId;
      }

      id = R.ViewIds.rv_limits_mbnet;
      RecyclerView rvLimitsMbnet = ViewBindings.findChildViewById(rootView, id);
      if (rvLimitsMbnet == null) {
        break missingId;
      }

      id = R.ViewIds.tv_amt;
      AppCompatTextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.ViewIds.tv_bank_title;
      AppCompatTextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_limits_mbnet_title;
      AppCompatTextView tvLimitsMbnetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitsMbnetTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mais_limites_qrCode_checkLimits;
      AppCompatTextView tvMaisLimitesQrCodeCheckLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisLimitesQrCodeCheckLimits == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mais_limites_qrCode_title;
      AppCompatTextView tvMaisLimitesQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisLimitesQrCodeTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mais_limites_title1;
      AppCompatTextView tvMaisLimitesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisLimitesTitle1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mais_limites_title1_desc;
      AppCompatTextView tvMaisLimitesTitle1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisLimitesTitle1Desc == null) {
        break missingId;
      }

      id = R.ViewIds.tv_masked_pan;
      AppCompatTextView tvMaskedPan = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedPan == null) {
        break missingId;
      }

      id = R.ViewIds.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.ViewIds.vw_separator;
      CustomSeparatorH vwSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vwSeparator == null) {
        break missingId;
      }

      id = R.ViewIds.vw_separator2;
      CustomSeparatorH vwSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vwSeparator2 == null) {
        break missingId;
      }

      // rootView is cast once more for the first parameter, so rootView and
      // activityChangeLimitsListRoot end up as one object.
      return new ActivityChangeLimitsListBinding((RelativeLayout) rootView,
          activityChangeLimitsListRoot, amountArea, amountLoading, arrowNext, cardIcon, gpMbNet,
          gpMbWay, guidelineLeft, guidelineRight, ivMaisLimitesTitle1, ivMaisLimitesTitle2,
          layoutAllCards, rvLimitsMbnet, tvAmt, tvBankTitle, tvLimitsMbnetTitle,
          tvMaisLimitesQrCodeCheckLimits, tvMaisLimitesQrCodeTitle, tvMaisLimitesTitle1,
          tvMaisLimitesTitle1Desc, tvMaskedPan, tvType, vwSeparator, vwSeparator2);
    }
    // Reached only through a break; for example, if tv_amt is the first absent id the message ends
    // with tv_amt's resource name, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers of bind and inflate receive
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
