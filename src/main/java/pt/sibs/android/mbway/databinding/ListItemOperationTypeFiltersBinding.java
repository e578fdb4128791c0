/*
 * Builds the operation type filter row and holds typed references to its separator, its icon and
 * its label inside a LinearLayout root. Both inflate overloads end in bind, which fetches the
 * three children by id in a fixed order. The first child that cannot be found stops binding with
 * an exception naming its resource, and the constructor runs only when all three are present.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemOperationTypeFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeparatorH divider;

  @NonNull
  public final AppCompatImageView ivOperation;

  @NonNull
  public final AppCompatTextView tvOperation;

  public ListItemOperationTypeFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSeparatorH divider, @NonNull AppCompatImageView ivOperation,
      @NonNull AppCompatTextView tvOperation) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivOperation = ivOperation;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOperationTypeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOperationTypeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. addView below attaches the root, and a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.list_item_operation_type_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOperationTypeFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when it breaks, the throw can report exactly
      // which view failed.
      id = R.ViewIds.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.ivOperation;
      AppCompatImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      // If divider and ivOperation are found but tvOperation is not, id is the tvOperation id when
      // control reaches the throw.
      id = R.ViewIds.tvOperation;
      AppCompatTextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view exception.
      return new ListItemOperationTypeFiltersBinding((LinearLayout) rootView, divider, ivOperation,
          tvOperation);
    }
    // This line is reached only through a break from the block above, never after a successful
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
