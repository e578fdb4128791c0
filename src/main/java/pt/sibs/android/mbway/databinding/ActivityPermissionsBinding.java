/*
 * Inflates or binds the permissions layout and keeps typed references to its root ConstraintLayout
 * and six child views: a button, a background image, a text box container and three text views.
 * Both inflate overloads end in bind. bind checks the children in a fixed order and builds the
 * binding only when all of them exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the root ConstraintLayout itself, the same object as rootView, not a nested child.
   */
  @NonNull
  public final ConstraintLayout activityPermissionsRoot;

  @NonNull
  public final AppCompatButton btnPermission;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout rvTextBox;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNotNow;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that ensures each one was
   * found before this runs.
   */
  public ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityPermissionsRoot, @NonNull AppCompatButton btnPermission,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout rvTextBox,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvNotNow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityPermissionsRoot = activityPermissionsRoot;
    this.btnPermission = btnPermission;
    this.ivBackground = ivBackground;
    this.rvTextBox = rvTextBox;
    this.tvDescription = tvDescription;
    this.tvNotNow = tvNotNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only provides layout parameters, then adds the view
   * when attachToParent is true; a null parent with attachToParent true fails inside addView.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException, not the missing-view exception, when the layout root is
    // not a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // When a view is missing, id holds the id that was not found.
    int id;
    // There are six lookups, and the first null one ends the block. For example, if the first four
    // views exist but tvNotNow is absent, id is left as R.id.tvNotNow and tvTitle is never
    // searched for.
    missingId: {
      id = R.id.btnPermission;
      AppCompatButton btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rvTextBox;
      RelativeLayout rvTextBox = ViewBindings.findChildViewById(rootView, id);
      if (rvTextBox == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      AppCompatTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPermissionsBinding((ConstraintLayout) rootView, root, btnPermission,
          ivBackground, rvTextBox, tvDescription, tvNotNow, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
