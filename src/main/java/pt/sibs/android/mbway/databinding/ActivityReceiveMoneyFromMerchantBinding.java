/*
 * Binds the activity_receive_money_from_merchant layout to typed, final view fields. Both inflate
 * overloads build the view tree from that resource and pass its root to bind. bind resolves each
 * required child by resource ID and throws as soon as one is absent. The root itself must be a
 * CustomScrollView and serves as two fields.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityReceiveMoneyFromMerchantBinding implements ViewBinding {
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final AppCompatImageView ivQrCode;

  /**
   * Same object as rootView: bind casts the root for this field instead of looking it up.
   */
  @NonNull
  public final CustomScrollView receiveMoneyFromMerchantLayout;

  @NonNull
  public final AppCompatTextView tvShowQrCodeToMerchant;

  public ActivityReceiveMoneyFromMerchantBinding(@NonNull CustomScrollView rootView,
      @NonNull AppCompatImageView ivQrCode, @NonNull CustomScrollView receiveMoneyFromMerchantLayout,
      @NonNull AppCompatTextView tvShowQrCodeToMerchant) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.receiveMoneyFromMerchantLayout = receiveMoneyFromMerchantLayout;
    this.tvShowQrCodeToMerchant = tvShowQrCodeToMerchant;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveMoneyFromMerchantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveMoneyFromMerchantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent. Attaching is done separately below, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_receive_money_from_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveMoneyFromMerchantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, with iv_qrCode present and tv_showQrCodeToMerchant absent, id holds
    // R.id.tv_showQrCodeToMerchant.
    missingId: {
      id = R.id.iv_qrCode;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      CustomScrollView receiveMoneyFromMerchantLayout = (CustomScrollView) rootView;

      id = R.id.tv_showQrCodeToMerchant;
      AppCompatTextView tvShowQrCodeToMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvShowQrCodeToMerchant == null) {
        break missingId;
      }

      return new ActivityReceiveMoneyFromMerchantBinding((CustomScrollView) rootView, ivQrCode,
          receiveMoneyFromMerchantLayout, tvShowQrCodeToMerchant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
