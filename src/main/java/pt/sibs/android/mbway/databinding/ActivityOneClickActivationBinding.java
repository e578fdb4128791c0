/*
 * Binds the one-click activation layout's views to typed final fields, including a nested binding
 * for its solid-buttons section. inflate builds R.layout.activity_one_click_activation and
 * delegates to bind. bind looks up each required child in a fixed order, wraps the buttons section
 * in its own binding class, and passes everything to the constructor. The root RelativeLayout is
 * stored twice, as rootView and as oneClickActivationLayout. A missing child stops bind with a
 * NullPointerException that names that child's resource, so no looked-up view in a returned
 * binding is null.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.TimeCountdown;

public final class ActivityOneClickActivationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomDetailRow activationDateRow;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CustomSeparatorH cardDividerText;

  @NonNull
  public final CustomDetailRow cardSelectorRow;

  @NonNull
  public final TimeCountdown countDown;

  @NonNull
  public final ConstraintLayout countDownPanel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomDetailRow limitWithoutPinRow;

  @NonNull
  public final AppCompatTextView merchantName;

  @NonNull
  public final CardView oneClickActivationHeader;

  /**
   * Not a separate child: bind passes the root view cast to RelativeLayout here, so this is the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout oneClickActivationLayout;

  @NonNull
  public final AppCompatTextView oneClickContractType;

  /**
   * Holds a binding object rather than a view: the child found under id solidButtonsLayout is
   * wrapped by TransferActivityDetailsSolidButtonsBinding.bind before it is stored.
   */
  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final AppCompatTextView statusBadge;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView tvActivateOneClickPayment;

  @NonNull
  public final CustomDetailRow validUntilRow;

  @NonNull
  public final CustomDetailRow walletRow;

  /**
   * bind supplies the same root, cast to RelativeLayout, as both the rootView and the
   * oneClickActivationLayout arguments.
   */
  public ActivityOneClickActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDetailRow activationDateRow, @NonNull LinearLayout bottomContainer,
      @NonNull CustomSeparatorH cardDividerText, @NonNull CustomDetailRow cardSelectorRow,
      @NonNull TimeCountdown countDown, @NonNull ConstraintLayout countDownPanel,
      @NonNull AppCompatImageView ivIcon, @NonNull CustomDetailRow limitWithoutPinRow,
      @NonNull AppCompatTextView merchantName, @NonNull CardView oneClickActivationHeader,
      @NonNull RelativeLayout oneClickActivationLayout,
      @NonNull AppCompatTextView oneClickContractType,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull AppCompatTextView statusBadge, @NonNull AppCompatTextView termsAndConditions,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView tvActivateOneClickPayment,
      @NonNull CustomDetailRow validUntilRow, @NonNull CustomDetailRow walletRow) {
    this.rootView = rootView;
    this.activationDateRow = activationDateRow;
    this.bottomContainer = bottomContainer;
    this.cardDividerText = cardDividerText;
    this.cardSelectorRow = cardSelectorRow;
    this.countDown = countDown;
    this.countDownPanel = countDownPanel;
    this.ivIcon = ivIcon;
    this.limitWithoutPinRow = limitWithoutPinRow;
    this.merchantName = merchantName;
    this.oneClickActivationHeader = oneClickActivationHeader;
    this.oneClickActivationLayout = oneClickActivationLayout;
    this.oneClickContractType = oneClickContractType;
    this.solidButtonsLayout = solidButtonsLayout;
    this.statusBadge = statusBadge;
    this.termsAndConditions = termsAndConditions;
    this.textContent = textContent;
    this.tvActivateOneClickPayment = tvActivateOneClickPayment;
    this.validUntilRow = validUntilRow;
    this.walletRow = walletRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive the root's layout params from it;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_one_click_activation, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickActivationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // and only a complete pass reaches the return inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, e.g. if both merchantName
      // and walletRow are missing, only merchantName is named.
      id = R.id.activationDateRow;
      CustomDetailRow activationDateRow = ViewBindings.findChildViewById(rootView, id);
      if (activationDateRow == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cardDividerText;
      CustomSeparatorH cardDividerText = ViewBindings.findChildViewById(rootView, id);
      if (cardDividerText == null) {
        break missingId;
      }

      id = R.id.cardSelectorRow;
      CustomDetailRow cardSelectorRow = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectorRow == null) {
        break missingId;
      }

      // Resource ids here mix snake_case (count_down, iv_icon, tv_activateOneClickPayment) while
      // the fields are camelCase, so search the layout by the R.id name, not the field name.
      id = R.id.count_down;
      TimeCountdown countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.count_down_panel;
      ConstraintLayout countDownPanel = ViewBindings.findChildViewById(rootView, id);
      if (countDownPanel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.limitWithoutPinRow;
      CustomDetailRow limitWithoutPinRow = ViewBindings.findChildViewById(rootView, id);
      if (limitWithoutPinRow == null) {
        break missingId;
      }

      id = R.id.merchantName;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.oneClickActivationHeader;
      CardView oneClickActivationHeader = ViewBindings.findChildViewById(rootView, id);
      if (oneClickActivationHeader == null) {
        break missingId;
      }

      // No lookup for this one, because it is the root itself; a root that is not a RelativeLayout
      // throws ClassCastException here, after the earlier lookups have already succeeded.
      RelativeLayout oneClickActivationLayout = (RelativeLayout) rootView;

      id = R.id.oneClickContractType;
      AppCompatTextView oneClickContractType = ViewBindings.findChildViewById(rootView, id);
      if (oneClickContractType == null) {
        break missingId;
      }

      id = R.id.solidButtonsLayout;
      // Looked up as a plain View because its own binding class handles the typed children; the
      // null check comes first, so a missing section is reported like any other id.
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // This method catches nothing from the nested bind, so a failure inside that section escapes
      // directly instead of going through the missingId path.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.id.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tv_activateOneClickPayment;
      AppCompatTextView tvActivateOneClickPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOneClickPayment == null) {
        break missingId;
      }

      id = R.id.validUntilRow;
      CustomDetailRow validUntilRow = ViewBindings.findChildViewById(rootView, id);
      if (validUntilRow == null) {
        break missingId;
      }

      id = R.id.walletRow;
      CustomDetailRow walletRow = ViewBindings.findChildViewById(rootView, id);
      if (walletRow == null) {
        break missingId;
      }

      // (RelativeLayout) rootView appears twice, so rootView and oneClickActivationLayout receive
      // one and the same object.
      return new ActivityOneClickActivationBinding((RelativeLayout) rootView, activationDateRow,
          bottomContainer, cardDividerText, cardSelectorRow, countDown, countDownPanel, ivIcon,
          limitWithoutPinRow, merchantName, oneClickActivationHeader,
          (RelativeLayout) rootView, oneClickContractType, binding_solidButtonsLayout, statusBadge,
          termsAndConditions, textContent, tvActivateOneClickPayment, validUntilRow, walletRow);
    }
    // The numeric id still held from the failed lookup becomes a package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
