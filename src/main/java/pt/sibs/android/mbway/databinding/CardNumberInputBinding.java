/*
 * Wraps the card_number_input layout in one object with a typed, non-null field for each required
 * child: the camera button, the card number field, the under text and the nested card icon list.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * child by id and builds the instance through the constructor, and it can also be called directly
 * on a view inflated elsewhere. A missing child stops construction with a NullPointerException
 * naming its id, so a binding that is returned always holds every view.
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
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class CardNumberInputBinding implements ViewBinding {
  /**
   * The inflated root itself, which bind casts to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconButton btnOpenCamera;

  /**
   * Binding of an included layout, built by CardIconListBinding.bind from the child view found
   * under the cardIconsList id.
   */
  @NonNull
  public final CardIconListBinding cardIconsList;

  @NonNull
  public final GenericEditText cardNumberGenericEditText;

  @NonNull
  public final AppCompatTextView tvUnderText;

  public CardNumberInputBinding(@NonNull LinearLayout rootView, @NonNull IconButton btnOpenCamera,
      @NonNull CardIconListBinding cardIconsList,
      @NonNull GenericEditText cardNumberGenericEditText, @NonNull AppCompatTextView tvUnderText) {
    this.rootView = rootView;
    this.btnOpenCamera = btnOpenCamera;
    this.cardIconsList = cardIconsList;
    this.cardNumberGenericEditText = cardNumberGenericEditText;
    this.tvUnderText = tvUnderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, and bind
    // needs the root. The parent still supplies layout parameters, and addView attaches the root
    // only when asked, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.card_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNumberInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.btnOpenCamera;
      IconButton btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCamera == null) {
        break missingId;
      }

      id = R.ViewIds.cardIconsList;
      View cardIconsList = ViewBindings.findChildViewById(rootView, id);
      if (cardIconsList == null) {
        break missingId;
      }
      CardIconListBinding binding_cardIconsList = CardIconListBinding.bind(cardIconsList);

      id = R.ViewIds.cardNumberGenericEditText;
      GenericEditText cardNumberGenericEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberGenericEditText == null) {
        break missingId;
      }

      id = R.ViewIds.tvUnderText;
      AppCompatTextView tvUnderText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderText == null) {
        break missingId;
      }

      return new CardNumberInputBinding((LinearLayout) rootView, btnOpenCamera,
          binding_cardIconsList, cardNumberGenericEditText, tvUnderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
