/*
 * Gives typed access to the layout_dashboard layout, whose root is a DashboardCards container
 * holding nine DashboardItem cards. inflate creates the tree from the layout and passes its root
 * to bind. bind resolves each card by ID in a fixed order and builds the binding by casting the
 * root only when all nine are present. Every field is final and filled only through that path, so
 * a binding from inflate or bind has all nine cards set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic.DashboardCards;
import pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic.DashboardItem;

public final class LayoutDashboardBinding implements ViewBinding {
  /**
   * The root is typed as DashboardCards, so callers reach its own methods through getRoot without
   * a cast.
   */
  @NonNull
  public final DashboardCards rootView;

  /**
   * All nine cards share the DashboardItem type; only the ID each was found by tells them apart.
   */
  @NonNull
  public final DashboardItem lytDashboardCardAtmAuth;

  @NonNull
  public final DashboardItem lytDashboardCardBillSplit;

  @NonNull
  public final DashboardItem lytDashboardCardDonation;

  @NonNull
  public final DashboardItem lytDashboardCardGenerate;

  @NonNull
  public final DashboardItem lytDashboardCardOneClick;

  @NonNull
  public final DashboardItem lytDashboardCardPay;

  @NonNull
  public final DashboardItem lytDashboardCardRequestMoney;

  @NonNull
  public final DashboardItem lytDashboardCardTransfer;

  @NonNull
  public final DashboardItem lytDashboardCardWearables;

  public LayoutDashboardBinding(@NonNull DashboardCards rootView,
      @NonNull DashboardItem lytDashboardCardAtmAuth,
      @NonNull DashboardItem lytDashboardCardBillSplit,
      @NonNull DashboardItem lytDashboardCardDonation,
      @NonNull DashboardItem lytDashboardCardGenerate,
      @NonNull DashboardItem lytDashboardCardOneClick,
      @NonNull DashboardItem lytDashboardCardPay,
      @NonNull DashboardItem lytDashboardCardRequestMoney,
      @NonNull DashboardItem lytDashboardCardTransfer,
      @NonNull DashboardItem lytDashboardCardWearables) {
    this.rootView = rootView;
    this.lytDashboardCardAtmAuth = lytDashboardCardAtmAuth;
    this.lytDashboardCardBillSplit = lytDashboardCardBillSplit;
    this.lytDashboardCardDonation = lytDashboardCardDonation;
    this.lytDashboardCardGenerate = lytDashboardCardGenerate;
    this.lytDashboardCardOneClick = lytDashboardCardOneClick;
    this.lytDashboardCardPay = lytDashboardCardPay;
    this.lytDashboardCardRequestMoney = lytDashboardCardRequestMoney;
    this.lytDashboardCardTransfer = lytDashboardCardTransfer;
    this.lytDashboardCardWearables = lytDashboardCardWearables;
  }

  @Override
  @NonNull
  public DashboardCards getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are ignored until it is attached somewhere.
   */
  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes the inflater return the dashboard root itself, while a non-null
   * parent still supplies layout params. A true attachToParent requires a non-null parent, because
   * the root is added to it directly.
   */
  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it holds the first card that was not
    // found. The order is atmAuth, billSplit, donation, generate, oneClick, pay, requestMoney,
    // transfer, wearables. If pay and wearables are both missing, only pay is reported.
    missingId: {
      id = R.ViewIds.lyt_dashboardCard_atmAuth;
      DashboardItem lytDashboardCardAtmAuth = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardAtmAuth == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_billSplit;
      DashboardItem lytDashboardCardBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_donation;
      DashboardItem lytDashboardCardDonation = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardDonation == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_generate;
      DashboardItem lytDashboardCardGenerate = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardGenerate == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_oneClick;
      DashboardItem lytDashboardCardOneClick = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardOneClick == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_pay;
      DashboardItem lytDashboardCardPay = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardPay == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_requestMoney;
      DashboardItem lytDashboardCardRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardRequestMoney == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_transfer;
      DashboardItem lytDashboardCardTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardTransfer == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_dashboardCard_wearables;
      DashboardItem lytDashboardCardWearables = ViewBindings.findChildViewById(rootView, id);
      if (lytDashboardCardWearables == null) {
        break missingId;
      }

      // The cast to DashboardCards runs only after all nine lookups. A missing card is reported
      // first, and a root of another type then throws ClassCastException here.
      return new LayoutDashboardBinding((DashboardCards) rootView, lytDashboardCardAtmAuth,
          lytDashboardCardBillSplit, lytDashboardCardDonation, lytDashboardCardGenerate,
          lytDashboardCardOneClick, lytDashboardCardPay, lytDashboardCardRequestMoney,
          lytDashboardCardTransfer, lytDashboardCardWearables);
    }
    // getResourceName converts the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
