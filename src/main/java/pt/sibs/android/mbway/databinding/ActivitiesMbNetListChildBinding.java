/*
 * Binds the five child views of a list row rooted at a ConstraintLayout and exposes them as final
 * fields. The inflate overloads inflate the row layout and pass it to bind. bind finds the image
 * view and four text views in a fixed order and throws at the first one missing, naming its id, so
 * a returned binding never holds a null view.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivitiesMbNetListChildBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivitiesMBNetOperation;

  @NonNull
  public final AppCompatTextView tvActivitiesMBNetCardTitle;

  @NonNull
  public final AppCompatTextView tvActivitiesMBNetOpDescription;

  @NonNull
  public final AppCompatTextView tvActivitiesMBNetValue;

  @NonNull
  public final AppCompatTextView tvStatusText;

  /**
   * Assigns the arguments directly with no null checks; only bind verifies that the views exist.
   */
  public ActivitiesMbNetListChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivitiesMBNetOperation,
      @NonNull AppCompatTextView tvActivitiesMBNetCardTitle,
      @NonNull AppCompatTextView tvActivitiesMBNetOpDescription,
      @NonNull AppCompatTextView tvActivitiesMBNetValue,
      @NonNull AppCompatTextView tvStatusText) {
    this.rootView = rootView;
    this.ivActivitiesMBNetOperation = ivActivitiesMBNetOperation;
    this.tvActivitiesMBNetCardTitle = tvActivitiesMBNetCardTitle;
    this.tvActivitiesMBNetOpDescription = tvActivitiesMBNetOpDescription;
    this.tvActivitiesMBNetValue = tvActivitiesMBNetValue;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivitiesMbNetListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesMbNetListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added to the parent
    // afterwards, and that parent then must not be null.
    View root = inflater.inflate(R.layout.activities_mb_net_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree of rootView for each id in turn, and the first missing one stops the
   * search.
   */
  @NonNull
  public static ActivitiesMbNetListChildBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      id = R.ViewIds.ivActivitiesMBNetOperation;
      ImageView ivActivitiesMBNetOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitiesMBNetOperation == null) {
        break missingId;
      }

      id = R.ViewIds.tvActivitiesMBNetCardTitle;
      AppCompatTextView tvActivitiesMBNetCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesMBNetCardTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvActivitiesMBNetOpDescription;
      AppCompatTextView tvActivitiesMBNetOpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesMBNetOpDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvActivitiesMBNetValue;
      AppCompatTextView tvActivitiesMBNetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesMBNetValue == null) {
        break missingId;
      }

      // tvStatusText is looked up last, so if both it and an earlier view are missing, the message
      // names the earlier one.
      id = R.ViewIds.tvStatusText;
      AppCompatTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; casting the root throws ClassCastException if
      // the row root is some other layout type.
      return new ActivitiesMbNetListChildBinding((ConstraintLayout) rootView,
          ivActivitiesMBNetOperation, tvActivitiesMBNetCardTitle, tvActivitiesMBNetOpDescription,
          tvActivitiesMBNetValue, tvStatusText);
    }
    // id still holds the failed lookup's id, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
