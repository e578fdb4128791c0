/*
 * Inflates or binds the receive-money layout and keeps typed references to its root
 * CustomScrollView and twelve children. The children form three groups by shared name part
 * (AskContact, ReceiveFromMerchant, ReceiveFromQrCode), each with an image view, a
 * ConstraintLayout, a title and a description. Both inflate overloads end in bind. bind looks up
 * the twelve children in a fixed order and casts the root partway through. It creates the binding
 * only when every child exists; otherwise it throws a NullPointerException naming the first
 * missing id.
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
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityReceiveMoneyBinding implements ViewBinding {
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final AppCompatImageView ivAskContact;

  @NonNull
  public final AppCompatImageView ivReceiveFromMerchant;

  @NonNull
  public final AppCompatImageView ivReceiveFromQrCode;

  /**
   * Each lt field is the ConstraintLayout container of one group.
   */
  @NonNull
  public final ConstraintLayout ltAskContact;

  @NonNull
  public final ConstraintLayout ltReceiveFromMerchant;

  @NonNull
  public final ConstraintLayout ltReceiveFromQrCode;

  /**
   * The same CustomScrollView as rootView, because bind fills it by casting the root rather than
   * by lookup.
   */
  @NonNull
  public final CustomScrollView receiveMoneyLayout;

  @NonNull
  public final AppCompatTextView tvAskContactDescription;

  @NonNull
  public final AppCompatTextView tvAskContactTitle;

  @NonNull
  public final AppCompatTextView tvReceiveFromMerchantDescription;

  @NonNull
  public final AppCompatTextView tvReceiveFromMerchantTitle;

  @NonNull
  public final AppCompatTextView tvReceiveFromQrCodeDescription;

  @NonNull
  public final AppCompatTextView tvReceiveFromQrCodeTitle;

  /**
   * The constructor stores fourteen views positionally without checks. The call in bind must keep
   * the same order, or views would land in the wrong fields of matching type.
   */
  public ActivityReceiveMoneyBinding(@NonNull CustomScrollView rootView,
      @NonNull AppCompatImageView ivAskContact, @NonNull AppCompatImageView ivReceiveFromMerchant,
      @NonNull AppCompatImageView ivReceiveFromQrCode,
      @NonNull ConstraintLayout ltAskContact, @NonNull ConstraintLayout ltReceiveFromMerchant,
      @NonNull ConstraintLayout ltReceiveFromQrCode,
      @NonNull CustomScrollView receiveMoneyLayout,
      @NonNull AppCompatTextView tvAskContactDescription,
      @NonNull AppCompatTextView tvAskContactTitle,
      @NonNull AppCompatTextView tvReceiveFromMerchantDescription,
      @NonNull AppCompatTextView tvReceiveFromMerchantTitle,
      @NonNull AppCompatTextView tvReceiveFromQrCodeDescription,
      @NonNull AppCompatTextView tvReceiveFromQrCodeTitle) {
    this.rootView = rootView;
    this.ivAskContact = ivAskContact;
    this.ivReceiveFromMerchant = ivReceiveFromMerchant;
    this.ivReceiveFromQrCode = ivReceiveFromQrCode;
    this.ltAskContact = ltAskContact;
    this.ltReceiveFromMerchant = ltReceiveFromMerchant;
    this.ltReceiveFromQrCode = ltReceiveFromQrCode;
    this.receiveMoneyLayout = receiveMoneyLayout;
    this.tvAskContactDescription = tvAskContactDescription;
    this.tvAskContactTitle = tvAskContactTitle;
    this.tvReceiveFromMerchantDescription = tvReceiveFromMerchantDescription;
    this.tvReceiveFromMerchantTitle = tvReceiveFromMerchantTitle;
    this.tvReceiveFromQrCodeDescription = tvReceiveFromQrCodeDescription;
    this.tvReceiveFromQrCodeTitle = tvReceiveFromQrCodeTitle;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters while inflating; attaching happens afterwards only
   * if attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receive_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CustomScrollView, but that is checked only by the cast midway through the
   * block. A wrong root type surfaces as ClassCastException after the six image and layout lookups
   * succeed.
   */
  @NonNull
  public static ActivityReceiveMoneyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The six image and layout lookups come first, then the six text views. If, say,
    // tvAskContactTitle were the only absent view, eight lookups would pass and id would be
    // R.id.tvAskContactTitle at the break.
    missingId: {
      id = R.id.ivAskContact;
      AppCompatImageView ivAskContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAskContact == null) {
        break missingId;
      }

      id = R.id.ivReceiveFromMerchant;
      AppCompatImageView ivReceiveFromMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveFromMerchant == null) {
        break missingId;
      }

      id = R.id.ivReceiveFromQrCode;
      AppCompatImageView ivReceiveFromQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveFromQrCode == null) {
        break missingId;
      }

      id = R.id.ltAskContact;
      ConstraintLayout ltAskContact = ViewBindings.findChildViewById(rootView, id);
      if (ltAskContact == null) {
        break missingId;
      }

      id = R.id.ltReceiveFromMerchant;
      ConstraintLayout ltReceiveFromMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ltReceiveFromMerchant == null) {
        break missingId;
      }

      id = R.id.ltReceiveFromQrCode;
      ConstraintLayout ltReceiveFromQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ltReceiveFromQrCode == null) {
        break missingId;
      }

      // This cast does not touch id, so it never leads to the missing-view message; a root of
      // another type throws ClassCastException here.
      CustomScrollView receiveMoneyLayout = (CustomScrollView) rootView;

      // Lookups resume after the root cast; any view found under an expected id but of the wrong
      // class fails its assignment with ClassCastException.
      id = R.id.tvAskContactDescription;
      AppCompatTextView tvAskContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAskContactDescription == null) {
        break missingId;
      }

      id = R.id.tvAskContactTitle;
      AppCompatTextView tvAskContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskContactTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiveFromMerchantDescription;
      AppCompatTextView tvReceiveFromMerchantDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveFromMerchantDescription == null) {
        break missingId;
      }

      id = R.id.tvReceiveFromMerchantTitle;
      AppCompatTextView tvReceiveFromMerchantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveFromMerchantTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiveFromQrCodeDescription;
      AppCompatTextView tvReceiveFromQrCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveFromQrCodeDescription == null) {
        break missingId;
      }

      id = R.id.tvReceiveFromQrCodeTitle;
      AppCompatTextView tvReceiveFromQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveFromQrCodeTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both rootView and receiveMoneyLayout end up
      // referring to the same object.
      return new ActivityReceiveMoneyBinding((CustomScrollView) rootView, ivAskContact,
          ivReceiveFromMerchant, ivReceiveFromQrCode, ltAskContact, ltReceiveFromMerchant,
          ltReceiveFromQrCode, receiveMoneyLayout, tvAskContactDescription, tvAskContactTitle,
          tvReceiveFromMerchantDescription, tvReceiveFromMerchantTitle,
          tvReceiveFromQrCodeDescription, tvReceiveFromQrCodeTitle);
    }
    // The resource name of the last attempted id becomes part of the exception message, naming the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
