/*
 * Binds the views of a two-button dialog layout whose root is a ConstraintLayout. Either inflate
 * overload inflates the layout without attaching it, optionally adds it to a parent, and hands the
 * inflated root to bind. bind looks up seven child views by id in a fixed order and takes the root
 * itself as layoutRoot. It then builds the binding, or throws an exception naming the first
 * missing id. getRoot returns the same ConstraintLayout that is held as layoutRoot.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;

public final class DialogGenericBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final AppCompatImageView imIcon;

  /**
   * Holds the same object as rootView, because bind fills both from the root view rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CustomSeparatorH separatorButtons;

  @NonNull
  public final CustomSeparatorV separatorButtonsV;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull AppCompatImageView imIcon, @NonNull ConstraintLayout layoutRoot,
      @NonNull CustomSeparatorH separatorButtons, @NonNull CustomSeparatorV separatorButtonsV,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.imIcon = imIcon;
    this.layoutRoot = layoutRoot;
    this.separatorButtons = separatorButtons;
    this.separatorButtonsV = separatorButtonsV;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned instead of the parent, while a
    // non-null parent can still shape the root's layout params. Attachment, when requested,
    // happens next through addView.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLeft;
      AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.imIcon;
      AppCompatImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      // The root is used directly as layoutRoot without any lookup. This cast, and the one in the
      // constructor call below, throws ClassCastException if the bound root is not a
      // ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.separatorButtons;
      CustomSeparatorH separatorButtons = ViewBindings.findChildViewById(rootView, id);
      if (separatorButtons == null) {
        break missingId;
      }

      id = R.id.separatorButtonsV;
      CustomSeparatorV separatorButtonsV = ViewBindings.findChildViewById(rootView, id);
      if (separatorButtonsV == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGenericBinding((ConstraintLayout) rootView, btnLeft, btnRight, imIcon,
          layoutRoot, separatorButtons, separatorButtonsV, tvDescription, tvTitle);
    }
    // Reached only after a break. For example, if tvDescription is absent, id equals
    // R.id.tvDescription and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
