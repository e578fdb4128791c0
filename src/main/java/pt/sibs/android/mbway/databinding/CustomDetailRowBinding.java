/*
 * Binds the eleven children of the detail-row layout to final fields: a barrier, a copy button,
 * images, a label layout, a separator and text views. Unlike bindings that inflate their own root,
 * this layout is inflated into a required parent. The parent is then used as the binding's root,
 * so rootView is the caller's container. bind checks each child id in order and throws naming the
 * first one not found.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.copybutton.CopyButton;

public final class CustomDetailRowBinding implements ViewBinding {
  /**
   * Declared as a plain View because it holds whatever container bind received, not a view
   * inflated by this binding.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CopyButton btnCopy;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final CustomCardImageView imgCard;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final ConstraintLayout ltLabel;

  @NonNull
  public final CustomSeparatorH separator;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  public CustomDetailRowBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull CopyButton btnCopy, @NonNull AppCompatImageView imgArrow,
      @NonNull CustomCardImageView imgCard, @NonNull AppCompatImageView imgInfo,
      @NonNull ConstraintLayout ltLabel, @NonNull CustomSeparatorH separator,
      @NonNull AppCompatTextView tvAlert, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCopy = btnCopy;
    this.imgArrow = imgArrow;
    this.imgCard = imgCard;
    this.imgInfo = imgInfo;
    this.ltLabel = ltLabel;
    this.separator = separator;
    this.tvAlert = tvAlert;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless or attachToParent overload: the layout is always inflated into a given
   * container.
   */
  @NonNull
  public static CustomDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a null parent fails with the message "parent" and
    // no inflation occurs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.custom_detail_row, parent);
    // bind receives the parent, so the lookups below search the views just added under it, and
    // parent becomes getRoot().
    return bind(parent);
  }

  /**
   * No cast is applied to the root here, so any View type is accepted as the root.
   */
  @NonNull
  public static CustomDetailRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. Each null result breaks out with the id of that child, and the
    // following lookups are skipped.
    missingId: {
      // The Barrier is looked up by id like any other child and must be present.
      id = R.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.btnCopy;
      // btnCopy is found with the CopyButton type; the lookup result is assigned as that type.
      CopyButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.ViewIds.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.ViewIds.imgCard;
      CustomCardImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.ViewIds.imgInfo;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.ViewIds.ltLabel;
      ConstraintLayout ltLabel = ViewBindings.findChildViewById(rootView, id);
      if (ltLabel == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      CustomSeparatorH separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvAlert;
      AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvValue is the last check. Only when it succeeds does the binding get built.
      id = R.ViewIds.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is passed unchanged. With inflate it is the caller's parent, and with a direct
      // bind call it is whatever view the caller supplied.
      return new CustomDetailRowBinding(rootView, barrier, btnCopy, imgArrow, imgCard, imgInfo,
          ltLabel, separator, tvAlert, tvSubTitle, tvTitle, tvValue);
    }
    // The missing id's resource name goes into the message, so a layout without one of the eleven
    // ids fails with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
