/*
 * Holds typed references to the views of the layout inflated from
 * R.layout.activity_transfer_summary, including a nested binding for an included sub-layout. The
 * inflate overloads inflate the layout and pass the result to bind; callers holding an existing
 * tree call bind directly. bind checks seventeen children in a fixed order and stops at the first
 * one missing, throwing with that view's resource name. For the solidButtonsLayout child, bind
 * does not keep the raw view. It hands that subtree to
 * TransferActivityDetailsSolidButtonsBinding.bind and stores the inner binding it returns. Unlike
 * some sibling bindings, the root is not also stored under a second field; it is cast to
 * RelativeLayout only when the binding is built.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.gifs.ConfirmGifView;
import pt.sibs.android.mbway.mobileui.gifs.GifView;

public final class ActivityTransferSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the only reference to the outermost view, set from the cast at
   * construction.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomDetailRow accountNameRow;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final IconButton btnGif;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout cardChildLayout;

  @NonNull
  public final GifView ivGif;

  @NonNull
  public final LinearLayout llContactsWrapper;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDateQRCodeRead;

  @NonNull
  public final CustomDetailRow rowFee;

  /**
   * An inner binding for the included layout rather than a view, so its own views are reached as
   * solidButtonsLayout.<field>.
   */
  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final CustomSeparatorH tvCardDivider;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final ConfirmGifView viewGifConfirm;

  public ActivityTransferSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDetailRow accountNameRow, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btn, @NonNull IconButton btnGif, @NonNull CardView card,
      @NonNull LinearLayout cardChildLayout, @NonNull GifView ivGif,
      @NonNull LinearLayout llContactsWrapper, @NonNull FrameLayout loading,
      @NonNull CustomDetailRow rowCard, @NonNull CustomDetailRow rowDateQRCodeRead,
      @NonNull CustomDetailRow rowFee,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull AppCompatTextView tvAmount, @NonNull CustomSeparatorH tvCardDivider,
      @NonNull AppCompatTextView tvDescription, @NonNull ConfirmGifView viewGifConfirm) {
    // Stores each argument unchecked; only bind guarantees the non-null references the annotations
    // promise.
    this.rootView = rootView;
    this.accountNameRow = accountNameRow;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.btnGif = btnGif;
    this.card = card;
    this.cardChildLayout = cardChildLayout;
    this.ivGif = ivGif;
    this.llContactsWrapper = llContactsWrapper;
    this.loading = loading;
    this.rowCard = rowCard;
    this.rowDateQRCodeRead = rowDateQRCodeRead;
    this.rowFee = rowFee;
    this.solidButtonsLayout = solidButtonsLayout;
    this.tvAmount = tvAmount;
    this.tvCardDivider = tvCardDivider;
    this.tvDescription = tvDescription;
    this.viewGifConfirm = viewGifConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller is responsible for
    // adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout's root itself, which bind
    // requires; parent is passed only to size the root's layout params.
    View root = inflater.inflate(R.layout.activity_transfer_summary, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was missing when
    // the block was left.
    missingId: {
      // Unlike the layouts whose root is itself a named view, every field here comes from a child
      // lookup.
      id = R.ViewIds.accountNameRow;
      // findChildViewById returns null when no view below rootView has the id, which sends control
      // to the error path after the block.
      CustomDetailRow accountNameRow = ViewBindings.findChildViewById(rootView, id);
      if (accountNameRow == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.btnGif;
      IconButton btnGif = ViewBindings.findChildViewById(rootView, id);
      if (btnGif == null) {
        break missingId;
      }

      id = R.ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.ViewIds.cardChildLayout;
      LinearLayout cardChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardChildLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ivGif;
      GifView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.ViewIds.llContactsWrapper;
      LinearLayout llContactsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llContactsWrapper == null) {
        break missingId;
      }

      id = R.ViewIds.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowDateQRCodeRead;
      CustomDetailRow rowDateQRCodeRead = ViewBindings.findChildViewById(rootView, id);
      if (rowDateQRCodeRead == null) {
        break missingId;
      }

      id = R.ViewIds.rowFee;
      CustomDetailRow rowFee = ViewBindings.findChildViewById(rootView, id);
      if (rowFee == null) {
        break missingId;
      }

      id = R.ViewIds.solidButtonsLayout;
      // Looked up as a plain View, because the included layout's root type does not matter here;
      // only its subtree is used.
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups over the included subtree. It is called only after
      // the null check above, so it always receives a real view.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      // Lookups resume after the nested binding in the same fixed order. For example, if tvAmount
      // and tvDescription are both missing, only tvAmount is reported.
      id = R.ViewIds.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardDivider;
      CustomSeparatorH tvCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDivider == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.viewGifConfirm;
      ConfirmGifView viewGifConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewGifConfirm == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seventeen lookups pass, so a root of the
      // wrong type surfaces as ClassCastException at this point, not earlier.
      return new ActivityTransferSummaryBinding((RelativeLayout) rootView, accountNameRow,
          bottomContainer, btn, btnGif, card, cardChildLayout, ivGif, llContactsWrapper, loading,
          rowCard, rowDateQRCodeRead, rowFee, binding_solidButtonsLayout, tvAmount, tvCardDivider,
          tvDescription, viewGifConfirm);
    }
    // The numeric id is resolved to a name of the form package:id/entry for the message. An id the
    // resources do not know would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required child aborts binding with NullPointerException; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
