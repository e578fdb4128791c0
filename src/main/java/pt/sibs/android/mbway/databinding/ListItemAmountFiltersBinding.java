/*
 * Binds an amount filter list item, a LinearLayout root with a range text and a horizontal
 * separator, to typed fields. inflate builds the item detached, optionally adds it to parent, and
 * hands it to bind. bind looks up the text first and then the separator, and throws on the first
 * one that is absent.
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
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemAmountFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView amountRangeText;

  @NonNull
  public final CustomSeparatorH divider;

  public ListItemAmountFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView amountRangeText, @NonNull CustomSeparatorH divider) {
    this.rootView = rootView;
    this.amountRangeText = amountRangeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAmountFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAmountFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it by hand below.
    View root = inflater.inflate(R.layout.list_item_amount_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAmountFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountRangeText;
      AppCompatTextView amountRangeText = ViewBindings.findChildViewById(rootView, id);
      if (amountRangeText == null) {
        break missingId;
      }

      id = R.id.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after both children are found, so a missing divider
      // is reported before a wrong root type.
      return new ListItemAmountFiltersBinding((LinearLayout) rootView, amountRangeText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
