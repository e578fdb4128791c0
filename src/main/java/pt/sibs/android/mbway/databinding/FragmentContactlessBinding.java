/*
 * Gives typed, non-null access to twenty-one views of the fragment_contactless layout and to its
 * RelativeLayout root. Callers either use inflate, which inflates the layout and passes the root
 * on to bind, or call bind directly on a root that is already inflated. bind looks up the views
 * one at a time in a fixed order. The first view that is absent makes it leave the labelled block
 * and throw with that view's resource name, so the constructor runs only when every lookup
 * succeeded. All fields are final, so a binding stays tied to the view tree it was built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.BalanceInContextView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.components.cardpager.CardsForPaymentPager;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot without knowing this concrete layout.
 */
public final class FragmentContactlessBinding implements ViewBinding {
  /**
   * The inflated layout root itself, not a child found by id. bind gets it by casting the view it
   * was handed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  @NonNull
  public final BalanceInContextView availableBalanceViewNFC;

  @NonNull
  public final AppCompatButton btnActivateNFC;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final IconButton buttonRequestMoney;

  @NonNull
  public final AppCompatTextView cardNotProvisioningMsg;

  @NonNull
  public final CardsForPaymentPager cardsPager;

  /**
   * Bound from the id confirm_payment_container. This field and the desc and icon fields after it
   * take camel-case names for ids written with underscores, so searching for the id text will not
   * find these fields.
   */
  @NonNull
  public final LinearLayout confirmPaymentContainer;

  @NonNull
  public final AppCompatTextView confirmPaymentDesc;

  @NonNull
  public final AppCompatImageView confirmPaymentIcon;

  @NonNull
  public final LottieAnimationView contactlessPayAnimFirst;

  @NonNull
  public final LottieAnimationView contactlessPayAnimSecond;

  @NonNull
  public final AppCompatTextView contactlessPayTitleFirst;

  @NonNull
  public final AppCompatTextView contactlessPayTitleSecond;

  @NonNull
  public final NestedScrollView contactlessPaymentMainScrollView;

  /**
   * The four Guideline fields are looked up and null-checked like every other view, so removing
   * any of their ids from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftBalance;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRightBalance;

  @NonNull
  public final CustomSeparatorV separatorAccelerator;

  /**
   * Bound from the id seperator, which is the last one bind checks. A missing view here is
   * reported only after all twenty other lookups have succeeded.
   */
  @NonNull
  public final CustomSeparatorH seperator;

  /**
   * Stores the references as given, without checking them. Only bind guarantees that each argument
   * was actually found, so a caller that constructs a binding directly must supply non-null views
   * itself.
   */
  public FragmentContactlessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceleratorButtonsContainer,
      @NonNull BalanceInContextView availableBalanceViewNFC, @NonNull AppCompatButton btnActivateNFC,
      @NonNull IconButton buttonBillSplit, @NonNull IconButton buttonRequestMoney,
      @NonNull AppCompatTextView cardNotProvisioningMsg, @NonNull CardsForPaymentPager cardsPager,
      @NonNull LinearLayout confirmPaymentContainer, @NonNull AppCompatTextView confirmPaymentDesc,
      @NonNull AppCompatImageView confirmPaymentIcon,
      @NonNull LottieAnimationView contactlessPayAnimFirst,
      @NonNull LottieAnimationView contactlessPayAnimSecond,
      @NonNull AppCompatTextView contactlessPayTitleFirst,
      @NonNull AppCompatTextView contactlessPayTitleSecond,
      @NonNull NestedScrollView contactlessPaymentMainScrollView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeftBalance,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRightBalance,
      @NonNull CustomSeparatorV separatorAccelerator, @NonNull CustomSeparatorH seperator) {
    this.rootView = rootView;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.availableBalanceViewNFC = availableBalanceViewNFC;
    this.btnActivateNFC = btnActivateNFC;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonRequestMoney = buttonRequestMoney;
    this.cardNotProvisioningMsg = cardNotProvisioningMsg;
    this.cardsPager = cardsPager;
    this.confirmPaymentContainer = confirmPaymentContainer;
    this.confirmPaymentDesc = confirmPaymentDesc;
    this.confirmPaymentIcon = confirmPaymentIcon;
    this.contactlessPayAnimFirst = contactlessPayAnimFirst;
    this.contactlessPayAnimSecond = contactlessPayAnimSecond;
    this.contactlessPayTitleFirst = contactlessPayTitleFirst;
    this.contactlessPayTitleSecond = contactlessPayTitleSecond;
    this.contactlessPaymentMainScrollView = contactlessPaymentMainScrollView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftBalance = guidelineLeftBalance;
    this.guidelineRight = guidelineRight;
    this.guidelineRightBalance = guidelineRightBalance;
    this.separatorAccelerator = separatorAccelerator;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactlessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are generated for the root, and the root is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root
    // and makes the call return the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_contactless, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is the only failure exit. Each null check breaks out of it, skipping the
    // return, and control falls through to the error path with id still holding the lookup that
    // failed.
    missingId: {
      // Lookups follow the constructor's parameter order, and only the first missing view is
      // reported. A layout missing several ids therefore reveals them one per failed bind.
      id = R.ViewIds.acceleratorButtonsContainer;
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceViewNFC;
      BalanceInContextView availableBalanceViewNFC = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceViewNFC == null) {
        break missingId;
      }

      id = R.ViewIds.btnActivateNFC;
      AppCompatButton btnActivateNFC = ViewBindings.findChildViewById(rootView, id);
      // Example: if btnActivateNFC is absent, the first two lookups succeed and id becomes
      // R.ViewIds.btnActivateNFC. The check then breaks out and the message names that id, and
      // buttonBillSplit and every later view are never searched.
      if (btnActivateNFC == null) {
        break missingId;
      }

      id = R.ViewIds.buttonBillSplit;
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRequestMoney;
      IconButton buttonRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestMoney == null) {
        break missingId;
      }

      id = R.ViewIds.cardNotProvisioningMsg;
      AppCompatTextView cardNotProvisioningMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardNotProvisioningMsg == null) {
        break missingId;
      }

      id = R.ViewIds.cardsPager;
      CardsForPaymentPager cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      // The confirm_payment_* ids here are the only underscored ids in this bind, so their locals
      // are named in camel case to match the fields.
      id = R.ViewIds.confirm_payment_container;
      LinearLayout confirmPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_payment_desc;
      AppCompatTextView confirmPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentDesc == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_payment_icon;
      AppCompatImageView confirmPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentIcon == null) {
        break missingId;
      }

      id = R.ViewIds.contactlessPayAnimFirst;
      LottieAnimationView contactlessPayAnimFirst = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPayAnimFirst == null) {
        break missingId;
      }

      id = R.ViewIds.contactlessPayAnimSecond;
      LottieAnimationView contactlessPayAnimSecond = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPayAnimSecond == null) {
        break missingId;
      }

      id = R.ViewIds.contactlessPayTitleFirst;
      AppCompatTextView contactlessPayTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPayTitleFirst == null) {
        break missingId;
      }

      id = R.ViewIds.contactlessPayTitleSecond;
      AppCompatTextView contactlessPayTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPayTitleSecond == null) {
        break missingId;
      }

      id = R.ViewIds.contactlessPaymentMainScrollView;
      NestedScrollView contactlessPaymentMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPaymentMainScrollView == null) {
        break missingId;
      }

      // All four guidelines must be present under the root, even though they sit between content
      // views in this order.
      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeftBalance;
      Guideline guidelineLeftBalance = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftBalance == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRightBalance;
      Guideline guidelineRightBalance = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightBalance == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator;
      CustomSeparatorV separatorAccelerator = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator == null) {
        break missingId;
      }

      id = R.ViewIds.seperator;
      CustomSeparatorH seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root is cast only now, so a root of the
      // wrong type fails with a ClassCastException and not with the missing-view message.
      return new FragmentContactlessBinding((RelativeLayout) rootView,
          acceleratorButtonsContainer, availableBalanceViewNFC, btnActivateNFC, buttonBillSplit,
          buttonRequestMoney, cardNotProvisioningMsg, cardsPager, confirmPaymentContainer,
          confirmPaymentDesc, confirmPaymentIcon, contactlessPayAnimFirst, contactlessPayAnimSecond,
          contactlessPayTitleFirst, contactlessPayTitleSecond, contactlessPaymentMainScrollView,
          guidelineLeft, guidelineLeftBalance, guidelineRight, guidelineRightBalance,
          separatorAccelerator, seperator);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // runs only on the failure path, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
