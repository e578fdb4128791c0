/*
 * Binds the cards_for_payment_component layout, a RelativeLayout holding a view pager with next
 * and previous images, into one object of typed fields. inflate builds the tree and calls bind,
 * which resolves the three children by id and hands them and the root to the constructor. A child
 * that cannot be found stops binding with a NullPointerException carrying its resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import pt.sibs.android.mbway.R;

public final class CardsForPaymentComponentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager cardViewPager;

  /**
   * Not a separate view: bind assigns the root to it, so rlCard and rootView are one object.
   */
  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final ImageView selectNext;

  @NonNull
  public final ImageView selectPrevious;

  public CardsForPaymentComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager cardViewPager, @NonNull RelativeLayout rlCard,
      @NonNull ImageView selectNext, @NonNull ImageView selectPrevious) {
    this.rootView = rootView;
    this.cardViewPager = cardViewPager;
    this.rlCard = rlCard;
    this.selectNext = selectNext;
    this.selectPrevious = selectPrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsForPaymentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsForPaymentComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cards_for_payment_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsForPaymentComponentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.cardViewPager;
      ViewPager cardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPager == null) {
        break missingId;
      }

      // The root is taken directly instead of by lookup, because findChildViewById only searches
      // descendants. This step never breaks out of the block, so id still holds the cardViewPager
      // id until the next lookup sets it.
      RelativeLayout rlCard = (RelativeLayout) rootView;

      id = R.ViewIds.selectNext;
      ImageView selectNext = ViewBindings.findChildViewById(rootView, id);
      if (selectNext == null) {
        break missingId;
      }

      id = R.ViewIds.selectPrevious;
      ImageView selectPrevious = ViewBindings.findChildViewById(rootView, id);
      if (selectPrevious == null) {
        break missingId;
      }

      return new CardsForPaymentComponentBinding((RelativeLayout) rootView, cardViewPager, rlCard,
          selectNext, selectPrevious);
    }
    // Reached only through a break, when id holds the last id tried, for example selectNext's when
    // that image is absent. getResourceName turns it into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
