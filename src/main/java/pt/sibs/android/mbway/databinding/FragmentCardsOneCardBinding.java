/*
 * Holds typed references to the views of the fragment_cards_one_card layout, which are its
 * RelativeLayout root and one button. Both inflate methods build the view tree and pass it to
 * bind. bind looks the button up under the root and either returns a binding or throws, naming the
 * id it could not find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class FragmentCardsOneCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton addCardBtn;

  public FragmentCardsOneCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton addCardBtn) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsOneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsOneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the parent's layout params can shape
    // the root while the call still returns the layout's own root, which bind needs. Attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.fragment_cards_one_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsOneCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.addCardBtn;
      AppCompatButton addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root fails here with a
      // ClassCastException, after the button was already found.
      return new FragmentCardsOneCardBinding((RelativeLayout) rootView, addCardBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
