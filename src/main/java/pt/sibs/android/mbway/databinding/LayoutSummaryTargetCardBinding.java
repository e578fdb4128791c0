/*
 * Binds the target card summary layout, a LinearLayout root holding a card image view and two text
 * views, to typed fields. inflate creates the root, attaches it to parent only on request, and
 * hands it to bind. bind checks the three children in a fixed order.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;

public final class LayoutSummaryTargetCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomCardImageView cardImage;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView cardNumber;

  public LayoutSummaryTargetCardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCardImageView cardImage, @NonNull AppCompatTextView cardName,
      @NonNull AppCompatTextView cardNumber) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryTargetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryTargetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout itself
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_summary_target_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryTargetCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardImage, cardName, cardNumber in that order, and a null result breaks out with
    // id left at the failing ID. If only cardNumber is missing, the error names cardNumber after
    // the first two were found.
    missingId: {
      id = R.id.cardImage;
      CustomCardImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardName;
      AppCompatTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      AppCompatTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast runs only once every child has been found.
      return new LayoutSummaryTargetCardBinding((LinearLayout) rootView, cardImage, cardName,
          cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
