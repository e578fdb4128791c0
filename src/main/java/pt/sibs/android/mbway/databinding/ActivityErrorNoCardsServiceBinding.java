/*
 * Binds the activity_error_no_cards_service layout, whose LinearLayout root holds two buttons and
 * an image. bind looks each one up by ID in order and throws a NullPointerException naming the
 * first one that is absent. Unlike bindings that keep a second field for the root, this one keeps
 * the root only in rootView.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityErrorNoCardsServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddCard;

  @NonNull
  public final AppCompatButton btnConfirmCard;

  @NonNull
  public final ImageView imgCard;

  public ActivityErrorNoCardsServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddCard, @NonNull AppCompatButton btnConfirmCard,
      @NonNull ImageView imgCard) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnConfirmCard = btnConfirmCard;
    this.imgCard = imgCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorNoCardsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorNoCardsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back. If attachToParent is true it is
    // then added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_error_no_cards_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorNoCardsServiceBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the ID that was not found, which the code after the
    // block uses for the message.
    missingId: {
      id = R.ViewIds.btnAddCard;
      AppCompatButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.ViewIds.btnConfirmCard;
      AppCompatButton btnConfirmCard = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCard == null) {
        break missingId;
      }

      id = R.ViewIds.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found, so a non-LinearLayout root
      // passes the lookups and then fails with a ClassCastException.
      return new ActivityErrorNoCardsServiceBinding((LinearLayout) rootView, btnAddCard,
          btnConfirmCard, imgCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
