/*
 * Gives typed access to three card image views stacked inside the cards_stacked_layout
 * ConstraintLayout. The inflate methods build the tree and pass its root to bind. bind looks the
 * three images up in order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;

public final class CardsStackedLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields are numbered 1 to 3 after the ids iv_stacked_card_1 to iv_stacked_card_3, which bind
   * maps onto them in that order.
   */
  @NonNull
  public final CustomCardImageView ivStackedCard1;

  @NonNull
  public final CustomCardImageView ivStackedCard2;

  @NonNull
  public final CustomCardImageView ivStackedCard3;

  public CardsStackedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardImageView ivStackedCard1, @NonNull CustomCardImageView ivStackedCard2,
      @NonNull CustomCardImageView ivStackedCard3) {
    this.rootView = rootView;
    this.ivStackedCard1 = ivStackedCard1;
    this.ivStackedCard2 = ivStackedCard2;
    this.ivStackedCard3 = ivStackedCard3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsStackedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsStackedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, and with a parent the root still gets
    // matching layout parameters. addView attaches it only when attachToParent is true, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.cards_stacked_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsStackedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.iv_stacked_card_1;
      CustomCardImageView ivStackedCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStackedCard1 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_stacked_card_2;
      CustomCardImageView ivStackedCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStackedCard2 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_stacked_card_3;
      CustomCardImageView ivStackedCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStackedCard3 == null) {
        break missingId;
      }

      return new CardsStackedLayoutBinding((ConstraintLayout) rootView, ivStackedCard1,
          ivStackedCard2, ivStackedCard3);
    }
    // Example: with cards 1 and 2 present and card 3 absent, id holds iv_stacked_card_3 when the
    // break happens, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
