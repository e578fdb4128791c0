/*
 * Binds the dialog layout R.layout.dialog_add_data: a ConstraintLayout root holding four text
 * views, an image view and three CustomSeparatorH views. inflate builds the tree detached,
 * optionally adds it to a parent, and passes it to bind. bind resolves the eight children by ID
 * and either builds the instance or throws a NullPointerException naming a missing ID. The root is
 * stored twice, as rootView and layoutRoot, and both are the same object.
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

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class DialogAddDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBottom;

  @NonNull
  public final AppCompatTextView btnMiddle;

  @NonNull
  public final AppCompatTextView btnTop;

  @NonNull
  public final AppCompatImageView imIcon;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CustomSeparatorH separatorButtons;

  @NonNull
  public final CustomSeparatorH separatorButtons2;

  @NonNull
  public final CustomSeparatorH separatorButtons3;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private. bind is the only caller, and it passes the root, cast to ConstraintLayout, as both
   * rootView and layoutRoot.
   */
  private DialogAddDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBottom, @NonNull AppCompatTextView btnMiddle,
      @NonNull AppCompatTextView btnTop, @NonNull AppCompatImageView imIcon,
      @NonNull ConstraintLayout layoutRoot, @NonNull CustomSeparatorH separatorButtons,
      @NonNull CustomSeparatorH separatorButtons2, @NonNull CustomSeparatorH separatorButtons3,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnMiddle = btnMiddle;
    this.btnTop = btnTop;
    this.imIcon = imIcon;
    this.layoutRoot = layoutRoot;
    this.separatorButtons = separatorButtons;
    this.separatorButtons2 = separatorButtons2;
    this.separatorButtons3 = separatorButtons3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must place getRoot() in a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both btnTop and
    // tvTitle were absent, id would still hold R.id.btnTop at the break. Only btnTop is named, and
    // tvTitle is never searched.
    missingId: {
      id = R.id.btnBottom;
      AppCompatTextView btnBottom = (AppCompatTextView) rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnMiddle;
      AppCompatTextView btnMiddle = (AppCompatTextView) rootView.findViewById(id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btnTop;
      AppCompatTextView btnTop = (AppCompatTextView) rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.imIcon;
      AppCompatImageView imIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imIcon == null) {
        break missingId;
      }

      // No lookup is needed for the root, which is cast in place. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, after the four earlier lookups
      // have already succeeded.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // The three separators have distinct IDs and each is checked on its own. All three must
      // exist for the binding to be built.
      id = R.id.separatorButtons;
      CustomSeparatorH separatorButtons = (CustomSeparatorH) rootView.findViewById(id);
      if (separatorButtons == null) {
        break missingId;
      }

      id = R.id.separatorButtons2;
      CustomSeparatorH separatorButtons2 = (CustomSeparatorH) rootView.findViewById(id);
      if (separatorButtons2 == null) {
        break missingId;
      }

      id = R.id.separatorButtons3;
      CustomSeparatorH separatorButtons3 = (CustomSeparatorH) rootView.findViewById(id);
      if (separatorButtons3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddDataBinding((ConstraintLayout) rootView, btnBottom, btnMiddle, btnTop,
          imIcon, layoutRoot, separatorButtons, separatorButtons2, separatorButtons3, tvTitle);
    }
    // getResourceName yields the full package:type/entry form of the ID, which concat appends to
    // the message. An ID unknown to these resources would raise Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
