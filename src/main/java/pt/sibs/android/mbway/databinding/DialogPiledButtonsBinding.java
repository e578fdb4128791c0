/*
 * Binds the views of a dialog layout with three button text views named top, middle and bottom, an
 * icon, a title, a description and three horizontal separators. Inflation follows a single path.
 * The one-argument inflate passes a null parent, and the three-argument form inflates detached,
 * adds the root to the parent when asked, and calls bind on the inflated root. bind resolves nine
 * child ids in turn, reuses the ConstraintLayout root as layoutRoot, and throws naming the first
 * id it cannot find.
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

public final class DialogPiledButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBottom;

  @NonNull
  public final AppCompatTextView btnMiddle;

  @NonNull
  public final AppCompatTextView btnTop;

  @NonNull
  public final AppCompatImageView imIcon;

  /**
   * Same object as rootView: bind assigns it from the root view, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * All three separators here are CustomSeparatorH, unlike the generic dialog, which pairs one
   * horizontal separator with a vertical one.
   */
  @NonNull
  public final CustomSeparatorH separatorButtons;

  @NonNull
  public final CustomSeparatorH separatorButtons2;

  @NonNull
  public final CustomSeparatorH separatorButtons3;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogPiledButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBottom, @NonNull AppCompatTextView btnMiddle,
      @NonNull AppCompatTextView btnTop, @NonNull AppCompatImageView imIcon,
      @NonNull ConstraintLayout layoutRoot, @NonNull CustomSeparatorH separatorButtons,
      @NonNull CustomSeparatorH separatorButtons2, @NonNull CustomSeparatorH separatorButtons3,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnMiddle = btnMiddle;
    this.btnTop = btnTop;
    this.imIcon = imIcon;
    this.layoutRoot = layoutRoot;
    this.separatorButtons = separatorButtons;
    this.separatorButtons2 = separatorButtons2;
    this.separatorButtons3 = separatorButtons3;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPiledButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params or to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPiledButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back rather than the parent. Any
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.dialog_piled_buttons, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPiledButtonsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the field names. So with both btnTop and btnBottom
    // absent, the error names btnBottom, since that lookup runs first and breaks out.
    missingId: {
      id = R.id.btnBottom;
      AppCompatTextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnMiddle;
      AppCompatTextView btnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btnTop;
      AppCompatTextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.imIcon;
      AppCompatImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      // No lookup is needed for the root. This cast throws ClassCastException if the view passed
      // to bind is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.separatorButtons;
      CustomSeparatorH separatorButtons = ViewBindings.findChildViewById(rootView, id);
      if (separatorButtons == null) {
        break missingId;
      }

      id = R.id.separatorButtons2;
      CustomSeparatorH separatorButtons2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorButtons2 == null) {
        break missingId;
      }

      id = R.id.separatorButtons3;
      CustomSeparatorH separatorButtons3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorButtons3 == null) {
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

      return new DialogPiledButtonsBinding((ConstraintLayout) rootView, btnBottom, btnMiddle, btnTop,
          imIcon, layoutRoot, separatorButtons, separatorButtons2, separatorButtons3, tvDescription,
          tvTitle);
    }
    // Only reached through a break, with id still holding the id of the failed lookup. Its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
