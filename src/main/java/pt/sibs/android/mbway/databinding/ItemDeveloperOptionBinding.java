/*
 * Exposes the two children of the item_developer_option layout, whose root is a LinearLayout
 * rather than a ConstraintLayout, so getRoot and the cast in bind use that type. inflate builds
 * the tree unattached and passes it to bind. bind looks up lastDivider, then tvOption, and
 * constructs the binding only when both exist.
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

public final class ItemDeveloperOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeparatorH lastDivider;

  @NonNull
  public final AppCompatTextView tvOption;

  public ItemDeveloperOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSeparatorH lastDivider, @NonNull AppCompatTextView tvOption) {
    this.rootView = rootView;
    this.lastDivider = lastDivider;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeveloperOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeveloperOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this item's root. parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_developer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are absent, only lastDivider is reported, because it is checked first and
   * breaks out before tvOption is looked up.
   */
  @NonNull
  public static ItemDeveloperOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.lastDivider;
      CustomSeparatorH lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.ViewIds.tvOption;
      AppCompatTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be one; otherwise it throws
      // ClassCastException.
      return new ItemDeveloperOptionBinding((LinearLayout) rootView, lastDivider, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
