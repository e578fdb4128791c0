/*
 * Holds typed references to the views of the item_qr_code_request_money layout, rooted at a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind finds eight
 * child views by id in a fixed order and gives them, with the root, to the private constructor;
 * the first missing view stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ItemQrCodeRequestMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers use the app's CustomSeparatorH component, so bind's assignments throw
   * ClassCastException if the layout puts another class under either id.
   */
  @NonNull
  public final CustomSeparatorH bottomDivider;

  @NonNull
  public final CustomSeparatorH bottomDividerThick;

  @NonNull
  public final AppCompatImageView icArrow;

  @NonNull
  public final ConstraintLayout qrCodeRmMainContentLayout;

  @NonNull
  public final AppCompatImageView qrcodeRequestIcon;

  @NonNull
  public final AppCompatTextView qrcodeRequestSubtitle;

  @NonNull
  public final LinearLayoutCompat qrcodeRequestTextLayout;

  @NonNull
  public final AppCompatTextView qrcodeRequestTitle;

  /**
   * Stores its arguments unchecked; bind guarantees they are non-null and must pass them in this
   * parameter order, which the compiler checks only where neighbouring types differ.
   */
  private ItemQrCodeRequestMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSeparatorH bottomDivider, @NonNull CustomSeparatorH bottomDividerThick,
      @NonNull AppCompatImageView icArrow, @NonNull ConstraintLayout qrCodeRmMainContentLayout,
      @NonNull AppCompatImageView qrcodeRequestIcon, @NonNull AppCompatTextView qrcodeRequestSubtitle,
      @NonNull LinearLayoutCompat qrcodeRequestTextLayout,
      @NonNull AppCompatTextView qrcodeRequestTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomDividerThick = bottomDividerThick;
    this.icArrow = icArrow;
    this.qrCodeRmMainContentLayout = qrCodeRmMainContentLayout;
    this.qrcodeRequestIcon = qrcodeRequestIcon;
    this.qrcodeRequestSubtitle = qrcodeRequestSubtitle;
    this.qrcodeRequestTextLayout = qrcodeRequestTextLayout;
    this.qrcodeRequestTitle = qrcodeRequestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent-derived layout params are set on the root.
   */
  @NonNull
  public static ItemQrCodeRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQrCodeRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_qr_code_request_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view inflated from this layout; the root must be a ConstraintLayout, since it is
   * cast only in the return after all eight lookups succeed.
   */
  @NonNull
  public static ItemQrCodeRequestMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only route to the throw, and each null check breaks while
    // id still names the view that failed.
    missingId: {
      id = R.id.bottom_divider;
      CustomSeparatorH bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider_thick;
      CustomSeparatorH bottomDividerThick = rootView.findViewById(id);
      if (bottomDividerThick == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      AppCompatImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.qrCodeRmMainContentLayout;
      ConstraintLayout qrCodeRmMainContentLayout = rootView.findViewById(id);
      if (qrCodeRmMainContentLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_request_icon;
      AppCompatImageView qrcodeRequestIcon = rootView.findViewById(id);
      if (qrcodeRequestIcon == null) {
        break missingId;
      }

      id = R.id.qrcode_request_subtitle;
      AppCompatTextView qrcodeRequestSubtitle = rootView.findViewById(id);
      if (qrcodeRequestSubtitle == null) {
        break missingId;
      }

      id = R.id.qrcode_request_text_layout;
      LinearLayoutCompat qrcodeRequestTextLayout = rootView.findViewById(id);
      if (qrcodeRequestTextLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_request_title;
      AppCompatTextView qrcodeRequestTitle = rootView.findViewById(id);
      if (qrcodeRequestTitle == null) {
        break missingId;
      }

      return new ItemQrCodeRequestMoneyBinding((ConstraintLayout) rootView, bottomDivider,
          bottomDividerThick, icArrow, qrCodeRmMainContentLayout, qrcodeRequestIcon,
          qrcodeRequestSubtitle, qrcodeRequestTextLayout, qrcodeRequestTitle);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
