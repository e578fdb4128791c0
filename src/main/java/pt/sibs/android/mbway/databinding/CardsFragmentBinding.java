/*
 * Collects every required child of the cards_fragment layout, which has a ConstraintLayout root,
 * into final typed fields. These include buttons, text views, image badges, spacers, barriers,
 * groups, a ToastWebView, a ViewPager2 and a nested dashboard binding. Both inflate overloads
 * create the tree and delegate to bind, which checks the twenty-two ids one by one and then calls
 * the constructor with all of them at once. Binding is all or nothing: the first missing id ends
 * it with a NullPointerException, so holders of an instance can use any field without null checks.
 * Adding a view means adding a field, a lookup in bind and a constructor parameter in the same
 * position as the argument bind passes.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.toastwebview.ToastWebView;

public final class CardsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers and Groups are ConstraintLayout helper views that take part in layout but draw
   * nothing. They still need their id in the layout, or bind fails.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatButton btConfirmCard;

  @NonNull
  public final AppCompatButton btnAddCard;

  /**
   * A Group applies visibility changes to the views it references, so setting this field's
   * visibility shows or hides several views together.
   */
  @NonNull
  public final Group btnAddCardContainer;

  /**
   * Binding of an included layout: bind finds its root by the cardButtonsMosaic id and passes that
   * view to LayoutDashboardBinding.bind.
   */
  @NonNull
  public final LayoutDashboardBinding cardButtonsMosaic;

  @NonNull
  public final Group cardPendingArea;

  @NonNull
  public final AppCompatImageView ivVerifiedBadge;

  @NonNull
  public final ImageView ivVerifiedBigBadge;

  @NonNull
  public final Barrier mediumBarrier;

  /**
   * Found under the pending_info_title id; the field name is the camel-case form of that id.
   */
  @NonNull
  public final AppCompatTextView pendingInfoTitle;

  @NonNull
  public final Space spaceCardNameBottom;

  @NonNull
  public final Space spaceCardNameTop;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ToastWebView tbwMarketing;

  @NonNull
  public final AppCompatTextView textViewCardDetails;

  @NonNull
  public final LinearLayout topVerifiedRow;

  @NonNull
  public final AppCompatTextView tvAddCard;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvRenewedIndicator;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final LinearLayout verifiedUserName;

  /**
   * A ViewPager2 from androidx, a different class from the ViewPager held by the payment component
   * binding.
   */
  @NonNull
  public final ViewPager2 vpCards;

  /**
   * Stores the views as given, with no checks of its own; bind is the route that ensures each
   * argument is non-null. The 23 parameters are positional and several share a type, so swapping
   * two AppCompatTextView arguments would still compile and would bind the wrong views.
   */
  public CardsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatButton btConfirmCard,
      @NonNull AppCompatButton btnAddCard, @NonNull Group btnAddCardContainer,
      @NonNull LayoutDashboardBinding cardButtonsMosaic, @NonNull Group cardPendingArea,
      @NonNull AppCompatImageView ivVerifiedBadge, @NonNull ImageView ivVerifiedBigBadge,
      @NonNull Barrier mediumBarrier, @NonNull AppCompatTextView pendingInfoTitle,
      @NonNull Space spaceCardNameBottom, @NonNull Space spaceCardNameTop, @NonNull Space spaceTop,
      @NonNull ToastWebView tbwMarketing, @NonNull AppCompatTextView textViewCardDetails,
      @NonNull LinearLayout topVerifiedRow, @NonNull AppCompatTextView tvAddCard,
      @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvRenewedIndicator,
      @NonNull AppCompatTextView tvUserName, @NonNull LinearLayout verifiedUserName,
      @NonNull ViewPager2 vpCards) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.btConfirmCard = btConfirmCard;
    this.btnAddCard = btnAddCard;
    this.btnAddCardContainer = btnAddCardContainer;
    this.cardButtonsMosaic = cardButtonsMosaic;
    this.cardPendingArea = cardPendingArea;
    this.ivVerifiedBadge = ivVerifiedBadge;
    this.ivVerifiedBigBadge = ivVerifiedBigBadge;
    this.mediumBarrier = mediumBarrier;
    this.pendingInfoTitle = pendingInfoTitle;
    this.spaceCardNameBottom = spaceCardNameBottom;
    this.spaceCardNameTop = spaceCardNameTop;
    this.spaceTop = spaceTop;
    this.tbwMarketing = tbwMarketing;
    this.textViewCardDetails = textViewCardDetails;
    this.topVerifiedRow = topVerifiedRow;
    this.tvAddCard = tvAddCard;
    this.tvCardName = tvCardName;
    this.tvRenewedIndicator = tvRenewedIndicator;
    this.tvUserName = tvUserName;
    this.verifiedUserName = verifiedUserName;
    this.vpCards = vpCards;
  }

  /**
   * Declared as ConstraintLayout, narrower than the View of the ViewBinding interface, so callers
   * get the root's own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root instead of the parent, which bind
    // needs. addView then attaches it only when attachToParent is true, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.cards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.ViewIds.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.ViewIds.btConfirmCard;
      AppCompatButton btConfirmCard = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmCard == null) {
        break missingId;
      }

      id = R.ViewIds.btnAddCard;
      AppCompatButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.ViewIds.btnAddCardContainer;
      Group btnAddCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.cardButtonsMosaic;
      // Looked up as a plain View, because the included layout's root is wrapped by its own
      // binding rather than stored directly.
      View cardButtonsMosaic = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonsMosaic == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later id turns
      // out to be missing.
      LayoutDashboardBinding binding_cardButtonsMosaic = LayoutDashboardBinding.bind(cardButtonsMosaic);

      id = R.ViewIds.cardPendingArea;
      Group cardPendingArea = ViewBindings.findChildViewById(rootView, id);
      if (cardPendingArea == null) {
        break missingId;
      }

      id = R.ViewIds.ivVerifiedBadge;
      AppCompatImageView ivVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBadge == null) {
        break missingId;
      }

      id = R.ViewIds.ivVerifiedBigBadge;
      ImageView ivVerifiedBigBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBigBadge == null) {
        break missingId;
      }

      id = R.ViewIds.mediumBarrier;
      Barrier mediumBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mediumBarrier == null) {
        break missingId;
      }

      // The only lookup in this method whose id is spelled differently from its field name.
      id = R.ViewIds.pending_info_title;
      AppCompatTextView pendingInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingInfoTitle == null) {
        break missingId;
      }

      id = R.ViewIds.spaceCardNameBottom;
      Space spaceCardNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardNameBottom == null) {
        break missingId;
      }

      id = R.ViewIds.spaceCardNameTop;
      Space spaceCardNameTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardNameTop == null) {
        break missingId;
      }

      id = R.ViewIds.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.ViewIds.tbwMarketing;
      ToastWebView tbwMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tbwMarketing == null) {
        break missingId;
      }

      id = R.ViewIds.textViewCardDetails;
      AppCompatTextView textViewCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardDetails == null) {
        break missingId;
      }

      id = R.ViewIds.topVerifiedRow;
      LinearLayout topVerifiedRow = ViewBindings.findChildViewById(rootView, id);
      if (topVerifiedRow == null) {
        break missingId;
      }

      id = R.ViewIds.tvAddCard;
      AppCompatTextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardName;
      AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.ViewIds.tvRenewedIndicator;
      AppCompatTextView tvRenewedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewedIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.ViewIds.verifiedUserName;
      LinearLayout verifiedUserName = ViewBindings.findChildViewById(rootView, id);
      if (verifiedUserName == null) {
        break missingId;
      }

      id = R.ViewIds.vpCards;
      ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCards == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CardsFragmentBinding((ConstraintLayout) rootView, bottomBarrier, btConfirmCard,
          btnAddCard, btnAddCardContainer, binding_cardButtonsMosaic, cardPendingArea,
          ivVerifiedBadge, ivVerifiedBigBadge, mediumBarrier, pendingInfoTitle, spaceCardNameBottom,
          spaceCardNameTop, spaceTop, tbwMarketing, textViewCardDetails, topVerifiedRow, tvAddCard,
          tvCardName, tvRenewedIndicator, tvUserName, verifiedUserName, vpCards);
    }
    // Example: if vpCards is absent, every earlier lookup has passed and id holds the vpCards id,
    // so the message ends with its package:id/vpCards name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
