/*
 * Holds typed references to the children of the card_view_payment layout: a card image, a masked
 * number text, a title text and an inner container, all under a RelativeLayout root. The inflate
 * overloads create the tree and pass its root to bind. bind finds each child by id in a fixed
 * order and passes them to the constructor, and it also works on a view inflated by other means.
 * The first id not found ends the lookup with a NullPointerException that names it, so no partly
 * filled instance is ever returned.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;

public final class CardViewPaymentBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout, so the layout's top element must
   * be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCardImageView selectedCardImage;

  @NonNull
  public final AppCompatTextView selectedCardMaskedNumber;

  @NonNull
  public final AppCompatTextView selectedCardTitle;

  @NonNull
  public final LinearLayout selectedCardView;

  public CardViewPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCardImageView selectedCardImage,
      @NonNull AppCompatTextView selectedCardMaskedNumber,
      @NonNull AppCompatTextView selectedCardTitle, @NonNull LinearLayout selectedCardView) {
    this.rootView = rootView;
    this.selectedCardImage = selectedCardImage;
    this.selectedCardMaskedNumber = selectedCardMaskedNumber;
    this.selectedCardTitle = selectedCardTitle;
    this.selectedCardView = selectedCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here. Attaching happens on the
    // next line, so the view returned is the new root and not the parent.
    View root = inflater.inflate(R.layout.card_view_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewPaymentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.selectedCardImage;
      // findChildViewById searches beneath the root, not the root itself, and returns the first
      // match in child order.
      CustomCardImageView selectedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardImage == null) {
        break missingId;
      }

      id = R.ViewIds.selectedCardMaskedNumber;
      AppCompatTextView selectedCardMaskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardMaskedNumber == null) {
        break missingId;
      }

      id = R.ViewIds.selectedCardTitle;
      AppCompatTextView selectedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardTitle == null) {
        break missingId;
      }

      id = R.ViewIds.selectedCardView;
      LinearLayout selectedCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardView == null) {
        break missingId;
      }

      return new CardViewPaymentBinding((RelativeLayout) rootView, selectedCardImage,
          selectedCardMaskedNumber, selectedCardTitle, selectedCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
