/*
 * Holds typed references to the views of a card item: a ConstraintLayout root that contains a
 * nested ConstraintLayout, three text views, a radio button, a StackedCardImages view and two
 * CustomSeparatorH views. inflate creates the item and passes its root to bind. bind looks up all
 * eight children by id in a fixed order and builds the binding only if every one is found. A
 * missing child makes bind throw a NullPointerException whose message carries that child's
 * resource name, so the layout and the binding must keep the same ids.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.StackedCardImages;

public final class ItemCardBinding implements ViewBinding {
  /**
   * The item's outer ConstraintLayout. Unlike cardMainContentLayout, it is taken by cast, not by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cardExpDate;

  @NonNull
  public final StackedCardImages cardImage;

  /**
   * A separate ConstraintLayout inside the root, found by id, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout cardMainContentLayout;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView cardNumber;

  @NonNull
  public final AppCompatRadioButton radioBtn;

  /**
   * Both separators share the CustomSeparatorH type and differ only by id, separator versus
   * separatorThick. Swapping their ids in the layout would silently swap these two fields.
   */
  @NonNull
  public final CustomSeparatorH separator;

  @NonNull
  public final CustomSeparatorH separatorThick;

  /**
   * Assigns the fields without validation. Only bind checks that the views are non-null.
   */
  public ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cardExpDate, @NonNull StackedCardImages cardImage,
      @NonNull ConstraintLayout cardMainContentLayout, @NonNull AppCompatTextView cardName,
      @NonNull AppCompatTextView cardNumber, @NonNull AppCompatRadioButton radioBtn,
      @NonNull CustomSeparatorH separator, @NonNull CustomSeparatorH separatorThick) {
    this.rootView = rootView;
    this.cardExpDate = cardExpDate;
    this.cardImage = cardImage;
    this.cardMainContentLayout = cardMainContentLayout;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.radioBtn = radioBtn;
    this.separator = separator;
    this.separatorThick = separatorThick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching, which leaves the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's root. When a parent is given, the root
    // also gets LayoutParams of that parent's type.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // There are eight lookups in declaration order. id is overwritten before each one, so a break
    // leaves it on the first view that came back null.
    int id;
    missingId: {
      id = R.id.cardExpDate;
      AppCompatTextView cardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDate == null) {
        break missingId;
      }

      id = R.id.cardImage;
      // The generic findChildViewById takes StackedCardImages from the assignment. A view with
      // this id but of another type fails with ClassCastException rather than the missing-id
      // message.
      StackedCardImages cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardMainContentLayout;
      ConstraintLayout cardMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMainContentLayout == null) {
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

      id = R.id.radioBtn;
      AppCompatRadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      CustomSeparatorH separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorThick;
      CustomSeparatorH separatorThick = ViewBindings.findChildViewById(rootView, id);
      if (separatorThick == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a missing child is reported
      // before a wrong root type.
      return new ItemCardBinding((ConstraintLayout) rootView, cardExpDate, cardImage,
          cardMainContentLayout, cardName, cardNumber, radioBtn, separator, separatorThick);
    }
    // For example, if separatorThick is the only absent view, the seven earlier lookups pass and
    // the message ends with id/separatorThick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
