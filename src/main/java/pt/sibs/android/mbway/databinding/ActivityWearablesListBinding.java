package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the layout 'activity_wearables_list.xml'.
 */
public final class ActivityWearablesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final MaterialButton btnActivateEmpty;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnBuyEmpty;

  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final LinearLayoutCompat helpLink;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final AppCompatTextView orderDsc;

  @NonNull
  public final RecyclerView rvWearables;

  @NonNull
  public final AppCompatTextView tvOrderHelp;

  @NonNull
  public final ConstraintLayout wearablesListRootLayout;

  /**
   * When built by bind, wearablesListRootLayout and rootView are the same object.
   */
  public ActivityWearablesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull MaterialButton btnActivate,
      @NonNull MaterialButton btnActivateEmpty, @NonNull MaterialButton btnBuy,
      @NonNull MaterialButton btnBuyEmpty, @NonNull ConstraintLayout emptyListLayout,
      @NonNull LinearLayoutCompat helpLink, @NonNull RelativeLayout listLayout,
      @NonNull AppCompatTextView orderDsc, @NonNull RecyclerView rvWearables,
      @NonNull AppCompatTextView tvOrderHelp,
      @NonNull ConstraintLayout wearablesListRootLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnActivate = btnActivate;
    this.btnActivateEmpty = btnActivateEmpty;
    this.btnBuy = btnBuy;
    this.btnBuyEmpty = btnBuyEmpty;
    this.emptyListLayout = emptyListLayout;
    this.helpLink = helpLink;
    this.listLayout = listLayout;
    this.orderDsc = orderDsc;
    this.rvWearables = rvWearables;
    this.tvOrderHelp = tvOrderHelp;
    this.wearablesListRootLayout = wearablesListRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityWearablesListBinding without a parent.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @return A newly created instance of ActivityWearablesListBinding for 'activity_wearables_list.xml'.
   */
  @NonNull
  public static ActivityWearablesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to resolve against, so
    // the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityWearablesListBinding from the given LayoutInflater.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @param parent The optional parent to be used for the inflated hierarchy.
   * @param attachToParent Whether to attach the inflated hierarchy with the parent.
   * @return A newly created instance of ActivityWearablesListBinding for 'activity_wearables_list.xml'.
   */
  @NonNull
  public static ActivityWearablesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root's layout_ attributes are resolved
    // against it. Attaching is done separately, which keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_wearables_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided 'rootView' layout view to a newly created instance of ActivityWearablesListBinding.
   *
   * @param rootView The view with the 'activity_wearables_list.xml' layout.
   * @return A newly created instance of ActivityWearablesListBinding for 'activity_wearables_list.xml'.
   */
  @NonNull
  public static ActivityWearablesListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order and the first null leaves the block. A layout missing several
      // views reports only the earliest of them, here starting with bottom_container.
      id = R.ViewIds.bottom_container;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.ViewIds.btn_activate_empty;
      MaterialButton btnActivateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateEmpty == null) {
        break missingId;
      }

      id = R.ViewIds.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.ViewIds.btn_buy_empty;
      MaterialButton btnBuyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyEmpty == null) {
        break missingId;
      }

      id = R.ViewIds.empty_list_layout;
      ConstraintLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.ViewIds.help_link;
      LinearLayoutCompat helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.ViewIds.list_layout;
      RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.ViewIds.order_dsc;
      AppCompatTextView orderDsc = ViewBindings.findChildViewById(rootView, id);
      if (orderDsc == null) {
        break missingId;
      }

      id = R.ViewIds.rv_wearables;
      RecyclerView rvWearables = ViewBindings.findChildViewById(rootView, id);
      if (rvWearables == null) {
        break missingId;
      }

      id = R.ViewIds.tv_order_help;
      AppCompatTextView tvOrderHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHelp == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found. A missing child is therefore
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout wearablesListRootLayout = (ConstraintLayout) rootView;

      // Arguments must follow the constructor's parameter order. The four MaterialButtons share a
      // type, so swapping two compiles but binds the wrong buttons.
      return new ActivityWearablesListBinding((ConstraintLayout) rootView, bottomContainer,
          btnActivate, btnActivateEmpty, btnBuy, btnBuyEmpty, emptyListLayout, helpLink, listLayout,
          orderDsc, rvWearables, tvOrderHelp, wearablesListRootLayout);
    }
    // id is assigned before every break, so it names the view that was not found. getResourceName
    // throws Resources.NotFoundException if that ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
