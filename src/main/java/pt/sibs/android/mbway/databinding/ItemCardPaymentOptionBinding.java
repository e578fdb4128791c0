/*
 * Gives typed access to the item_card_payment_option layout: a ConstraintLayout root holding two
 * image views, a text view and a horizontal separator. inflate builds the tree unattached and
 * hands it to bind. bind looks up optionForward, optionImage, optionName and topSeparator in that
 * order and constructs the binding only once all four are found. The first absent view aborts
 * binding with a NullPointerException carrying its resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ItemCardPaymentOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView optionForward;

  @NonNull
  public final AppCompatImageView optionImage;

  @NonNull
  public final AppCompatTextView optionName;

  @NonNull
  public final CustomSeparatorH topSeparator;

  public ItemCardPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView optionForward, @NonNull AppCompatImageView optionImage,
      @NonNull AppCompatTextView optionName, @NonNull CustomSeparatorH topSeparator) {
    this.rootView = rootView;
    this.optionForward = optionForward;
    this.optionImage = optionImage;
    this.optionName = optionName;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root that bind
    // expects, while parent still supplies layout params. A true attachToParent then requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_card_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id the error names. If optionImage and topSeparator are both
   * absent, optionForward passes and optionImage breaks out first, so only it is reported.
   */
  @NonNull
  public static ItemCardPaymentOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.optionForward;
      AppCompatImageView optionForward = ViewBindings.findChildViewById(rootView, id);
      if (optionForward == null) {
        break missingId;
      }

      id = R.ViewIds.optionImage;
      AppCompatImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.ViewIds.optionName;
      AppCompatTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.ViewIds.topSeparator;
      CustomSeparatorH topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemCardPaymentOptionBinding((ConstraintLayout) rootView, optionForward,
          optionImage, optionName, topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
