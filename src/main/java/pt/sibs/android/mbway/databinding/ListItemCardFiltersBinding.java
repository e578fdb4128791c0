/*
 * Binds a card filter list item to typed fields: a LinearLayoutCompat root with an all-cards
 * image, a card image, card name and number texts, and a separator. inflate builds the item
 * detached, attaches it to parent only when asked, and passes it to bind. bind needs all five
 * children, so the layout must contain both allCardsImage and cardImage.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemCardFiltersBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat, not a plain LinearLayout, and bind casts to that type.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView allCardsImage;

  @NonNull
  public final CustomCardImageView cardImage;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView cardNumber;

  @NonNull
  public final CustomSeparatorH divider;

  public ListItemCardFiltersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView allCardsImage, @NonNull CustomCardImageView cardImage,
      @NonNull AppCompatTextView cardName, @NonNull AppCompatTextView cardNumber,
      @NonNull CustomSeparatorH divider) {
    this.rootView = rootView;
    this.allCardsImage = allCardsImage;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. The addView below is the sole attach step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id at the failing ID. If cardName is missing,
    // the error names cardName, and cardNumber and divider are not searched.
    missingId: {
      id = R.id.allCardsImage;
      AppCompatImageView allCardsImage = ViewBindings.findChildViewById(rootView, id);
      if (allCardsImage == null) {
        break missingId;
      }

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

      id = R.id.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens last, so a wrong root type only surfaces when all
      // five children are present.
      return new ListItemCardFiltersBinding((LinearLayoutCompat) rootView, allCardsImage, cardImage,
          cardName, cardNumber, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
