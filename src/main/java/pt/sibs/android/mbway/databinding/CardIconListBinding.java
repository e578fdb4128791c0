/*
 * Binds the card_icon_list layout, whose only bound view is its LinearLayout root, with no child
 * lookups. inflate expands the layout, optionally attaches it, and calls bind. bind checks the
 * root for null and wraps it in the holder.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class CardIconListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CardIconListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached inflation leaves the root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIconListBinding bind(@NonNull View rootView) {
    // With no children to look up, the only validation is this null check, which runs because the
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, and a non-LinearLayout root throws ClassCastException.
    return new CardIconListBinding((LinearLayout) rootView);
  }
}
