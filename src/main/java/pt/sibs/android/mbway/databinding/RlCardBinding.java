/*
 * Holds the root FrameLayout of the rl_card layout and its single image view. inflate creates the
 * layout and hands it to bind, which requires the iv_card child and throws a NullPointerException
 * naming it if it is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class RlCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  public RlCardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivCard) {
    this.rootView = rootView;
    this.ivCard = ivCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root for parent without adding it; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rl_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlCardBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the error path can name it; with one child, iv_card is the
    // only ID that can ever be reported.
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new RlCardBinding((FrameLayout) rootView, ivCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
