/*
 * Binds the views of the payment-options layout to typed final fields. The inflate overloads build
 * the tree from the layout and pass it to bind. bind finds eleven child views by ID, casts the
 * root to ConstraintLayout and hands thirteen references to the constructor, with the root filling
 * two of the slots. If any lookup finds nothing, bind throws instead of returning a partial
 * binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivitySetPaymentOptionsBinding implements ViewBinding {
  /**
   * Holds the root that getRoot returns. bind passes the same view here and to rootView, so the
   * two fields are one object under two names.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivOpPagamento;

  /**
   * Despite its name, getRoot does not return this field, though bind makes it the same view as
   * rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomSeparatorH seperator;

  @NonNull
  public final MaterialSwitch swBlockedPhone;

  @NonNull
  public final MaterialSwitch swPin;

  @NonNull
  public final AppCompatTextView tvOpPagamentoLine2;

  @NonNull
  public final AppCompatTextView tvOpPagamentoLine3;

  @NonNull
  public final AppCompatTextView tvOpPagamentoLine4;

  @NonNull
  public final AppCompatTextView tvOpPagamentoLine5;

  @NonNull
  public final AppCompatTextView tvopPagamentoSettingsLine1;

  /**
   * Parameter order matches the call in bind, where the root comes first and the same root again
   * in fifth place.
   */
  public ActivitySetPaymentOptionsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivOpPagamento, @NonNull ConstraintLayout rootView,
      @NonNull CustomSeparatorH seperator,
      @NonNull MaterialSwitch swBlockedPhone, @NonNull MaterialSwitch swPin,
      @NonNull AppCompatTextView tvOpPagamentoLine2, @NonNull AppCompatTextView tvOpPagamentoLine3,
      @NonNull AppCompatTextView tvOpPagamentoLine4, @NonNull AppCompatTextView tvOpPagamentoLine5,
      @NonNull AppCompatTextView tvopPagamentoSettingsLine1) {
    this.rootView_ = rootView_;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivOpPagamento = ivOpPagamento;
    this.rootView = rootView;
    this.seperator = seperator;
    this.swBlockedPhone = swBlockedPhone;
    this.swPin = swPin;
    this.tvOpPagamentoLine2 = tvOpPagamentoLine2;
    this.tvOpPagamentoLine3 = tvOpPagamentoLine3;
    this.tvOpPagamentoLine4 = tvOpPagamentoLine4;
    this.tvOpPagamentoLine5 = tvOpPagamentoLine5;
    this.tvopPagamentoSettingsLine1 = tvopPagamentoSettingsLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_, not the field named rootView.
    return rootView_;
  }

  @NonNull
  public static ActivitySetPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back. Attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPaymentOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Control leaves this block through the return only when all eleven lookups succeed; any break
    // skips to naming the missing ID.
    missingId: {
      // Lookups run top to bottom and stop at the first absent view, so only that one is reported
      // even if several are missing.
      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.iv_opPagamento;
      // The generic lookup does no type check itself, so a view with this ID that is not an
      // ImageView fails at this assignment with a ClassCastException.
      ImageView ivOpPagamento = ViewBindings.findChildViewById(rootView, id);
      if (ivOpPagamento == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a tree missing one of those views reports the
      // missing ID before a wrong root type could raise a ClassCastException.
      ConstraintLayout setPaymentOption = (ConstraintLayout) rootView;

      id = R.ViewIds.seperator;
      CustomSeparatorH seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.ViewIds.sw_blocked_phone;
      MaterialSwitch swBlockedPhone = ViewBindings.findChildViewById(rootView, id);
      if (swBlockedPhone == null) {
        break missingId;
      }

      id = R.ViewIds.sw_pin;
      MaterialSwitch swPin = ViewBindings.findChildViewById(rootView, id);
      if (swPin == null) {
        break missingId;
      }

      id = R.ViewIds.tv_opPagamento_line2;
      AppCompatTextView tvOpPagamentoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpPagamentoLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_opPagamento_line3;
      AppCompatTextView tvOpPagamentoLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpPagamentoLine3 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_opPagamento_line4;
      AppCompatTextView tvOpPagamentoLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpPagamentoLine4 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_opPagamento_line5;
      AppCompatTextView tvOpPagamentoLine5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpPagamentoLine5 == null) {
        break missingId;
      }

      id = R.ViewIds.tvopPagamento_settings_line1;
      AppCompatTextView tvopPagamentoSettingsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvopPagamentoSettingsLine1 == null) {
        break missingId;
      }

      // setPaymentOption is passed for both root parameters, first and fifth.
      return new ActivitySetPaymentOptionsBinding(setPaymentOption, guidelineLeft,
          guidelineRight, ivOpPagamento, setPaymentOption,
          seperator, swBlockedPhone, swPin, tvOpPagamentoLine2, tvOpPagamentoLine3,
          tvOpPagamentoLine4, tvOpPagamentoLine5, tvopPagamentoSettingsLine1);
    }
    // This line is reached only through a break. getResourceName resolves the recorded ID to a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
