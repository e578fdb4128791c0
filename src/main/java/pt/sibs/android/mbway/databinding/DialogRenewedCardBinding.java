/*
 * Binds the views of a dialog layout with the imOldCard and imNewCard images, an arrow image, a
 * title, a description and two buttons, plus a horizontal and a vertical separator. Both inflate
 * overloads lead to one path: the layout is inflated detached, its root is attached to the parent
 * only when asked, and that root is passed to bind. bind resolves nine child ids in a fixed order
 * and takes the ConstraintLayout root itself as layoutRoot. It then either builds the binding or
 * throws an exception naming the first missing id.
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

public final class DialogRenewedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final AppCompatImageView imNewCard;

  @NonNull
  public final AppCompatImageView imOldCard;

  /**
   * Refers to the same view as rootView, since bind assigns it from the root rather than looking
   * up a child.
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

  public DialogRenewedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatTextView btnLeft,
      @NonNull AppCompatTextView btnRight, @NonNull AppCompatImageView imNewCard,
      @NonNull AppCompatImageView imOldCard, @NonNull ConstraintLayout layoutRoot,
      @NonNull CustomSeparatorH separatorButtons, @NonNull CustomSeparatorV separatorButtonsV,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.imNewCard = imNewCard;
    this.imOldCard = imOldCard;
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
  public static DialogRenewedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated dialog root is returned, not the parent. Attaching is
    // handled explicitly in the next step.
    View root = inflater.inflate(R.layout.dialog_renewed_card, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewedCardBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups start with arrow and end with tvTitle. If imOldCard and tvTitle are both absent, the
    // error names imOldCard, because the first null result stops the search.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.imNewCard;
      AppCompatImageView imNewCard = ViewBindings.findChildViewById(rootView, id);
      if (imNewCard == null) {
        break missingId;
      }

      id = R.id.imOldCard;
      AppCompatImageView imOldCard = ViewBindings.findChildViewById(rootView, id);
      if (imOldCard == null) {
        break missingId;
      }

      // The root itself is taken as layoutRoot. The cast throws ClassCastException when the bound
      // view is not a ConstraintLayout.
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

      // rootView is cast again here, so the binding's rootView and layoutRoot end up as the same
      // object.
      return new DialogRenewedCardBinding((ConstraintLayout) rootView, arrow, btnLeft, btnRight,
          imNewCard, imOldCard, layoutRoot, separatorButtons, separatorButtonsV, tvDescription,
          tvTitle);
    }
    // Reached only after a break, with id naming the view whose lookup returned null. The resource
    // name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
