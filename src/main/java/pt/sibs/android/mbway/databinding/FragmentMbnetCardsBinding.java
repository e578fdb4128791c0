/*
 * Wraps the MB NET cards screen's layout, whose root is a SwipeRefreshLayout, in typed fields.
 * inflate builds the tree and calls bind. bind looks up twelve child views by id: the app bar
 * parts, the filter bar and icon, the create button, the cards list, three message texts, a
 * ConstraintLayout Group and a ViewPager2. swipeRefreshMBNet is not looked up but taken from the
 * root, so it and rootView are the same object. A failed lookup ends bind with a
 * NullPointerException naming that id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class FragmentMbnetCardsBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshMBNet. Both fields are filled from the root view passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMBNet;

  @NonNull
  public final RelativeLayout barFilterMBNet;

  @NonNull
  public final AppCompatButton btnMBNetCreateCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarMBNet;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutMBNet;

  @NonNull
  public final AppCompatImageView ivFilterMBNet;

  @NonNull
  public final CustomRecyclerView rvMBNetCards;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshMBNet;

  @NonNull
  public final AppCompatTextView tvMBNetActivitiesNoVirtualCardsAssociated;

  @NonNull
  public final AppCompatTextView tvMBNetCardsError;

  @NonNull
  public final AppCompatTextView tvMBNetNoCardsAllowed;

  /**
   * Typed as a ConstraintLayout Group, not a text view, despite its tv prefix. Code using it
   * should treat it as a Group.
   */
  @NonNull
  public final Group tvMBNetNoVirtualCardsContainer;

  @NonNull
  public final ViewPager2 vpActivitiesCards;

  /**
   * Assigns every argument to its field without checks. Only bind guarantees that none is null.
   */
  public FragmentMbnetCardsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayoutMBNet, @NonNull RelativeLayout barFilterMBNet,
      @NonNull AppCompatButton btnMBNetCreateCard,
      @NonNull CollapsingToolbarLayout collapsingToolbarMBNet,
      @NonNull CoordinatorLayout coordinatorLayoutMBNet, @NonNull AppCompatImageView ivFilterMBNet,
      @NonNull CustomRecyclerView rvMBNetCards, @NonNull SwipeRefreshLayout swipeRefreshMBNet,
      @NonNull AppCompatTextView tvMBNetActivitiesNoVirtualCardsAssociated,
      @NonNull AppCompatTextView tvMBNetCardsError, @NonNull AppCompatTextView tvMBNetNoCardsAllowed,
      @NonNull Group tvMBNetNoVirtualCardsContainer, @NonNull ViewPager2 vpActivitiesCards) {
    this.rootView = rootView;
    this.appBarLayoutMBNet = appBarLayoutMBNet;
    this.barFilterMBNet = barFilterMBNet;
    this.btnMBNetCreateCard = btnMBNetCreateCard;
    this.collapsingToolbarMBNet = collapsingToolbarMBNet;
    this.coordinatorLayoutMBNet = coordinatorLayoutMBNet;
    this.ivFilterMBNet = ivFilterMBNet;
    this.rvMBNetCards = rvMBNetCards;
    this.swipeRefreshMBNet = swipeRefreshMBNet;
    this.tvMBNetActivitiesNoVirtualCardsAssociated = tvMBNetActivitiesNoVirtualCardsAssociated;
    this.tvMBNetCardsError = tvMBNetCardsError;
    this.tvMBNetNoCardsAllowed = tvMBNetNoCardsAllowed;
    this.tvMBNetNoVirtualCardsContainer = tvMBNetNoVirtualCardsContainer;
    this.vpActivitiesCards = vpActivitiesCards;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMbnetCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMbnetCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned is the layout's own SwipeRefreshLayout. parent
    // is used only for layout params until the manual addView below.
    View root = inflater.inflate(R.layout.fragment_mbnet_cards, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMbnetCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The first of twelve lookups. Each sets id before searching, so the error path reports the
      // first view in this order that is absent.
      id = R.ViewIds.appBarLayoutMBNet;
      AppBarLayout appBarLayoutMBNet = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutMBNet == null) {
        break missingId;
      }

      id = R.ViewIds.barFilterMBNet;
      RelativeLayout barFilterMBNet = ViewBindings.findChildViewById(rootView, id);
      if (barFilterMBNet == null) {
        break missingId;
      }

      id = R.ViewIds.btnMBNetCreateCard;
      AppCompatButton btnMBNetCreateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnMBNetCreateCard == null) {
        break missingId;
      }

      id = R.ViewIds.collapsingToolbarMBNet;
      CollapsingToolbarLayout collapsingToolbarMBNet = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarMBNet == null) {
        break missingId;
      }

      id = R.ViewIds.coordinatorLayoutMBNet;
      CoordinatorLayout coordinatorLayoutMBNet = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutMBNet == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterMBNet;
      AppCompatImageView ivFilterMBNet = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterMBNet == null) {
        break missingId;
      }

      id = R.ViewIds.rvMBNetCards;
      CustomRecyclerView rvMBNetCards = ViewBindings.findChildViewById(rootView, id);
      if (rvMBNetCards == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, with no null check. A root that is not
      // a SwipeRefreshLayout throws ClassCastException before the last five lookups run, even if
      // one of those views is also missing.
      SwipeRefreshLayout swipeRefreshMBNet = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast. A failure from here on reports one of the message
      // texts, the Group or the pager.
      id = R.ViewIds.tvMBNetActivitiesNoVirtualCardsAssociated;
      AppCompatTextView tvMBNetActivitiesNoVirtualCardsAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvMBNetActivitiesNoVirtualCardsAssociated == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBNetCardsError;
      AppCompatTextView tvMBNetCardsError = ViewBindings.findChildViewById(rootView, id);
      if (tvMBNetCardsError == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBNetNoCardsAllowed;
      AppCompatTextView tvMBNetNoCardsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvMBNetNoCardsAllowed == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBNetNoVirtualCardsContainer;
      // findChildViewById is generic, so this assigns to the Group type without a cast. A view of
      // another class under this id would fail with ClassCastException here rather than as a
      // missing view.
      Group tvMBNetNoVirtualCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvMBNetNoVirtualCardsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.vpActivitiesCards;
      ViewPager2 vpActivitiesCards = ViewBindings.findChildViewById(rootView, id);
      if (vpActivitiesCards == null) {
        break missingId;
      }

      // The root appears twice, cast again as rootView and already held as swipeRefreshMBNet, so
      // both fields refer to one view.
      return new FragmentMbnetCardsBinding((SwipeRefreshLayout) rootView, appBarLayoutMBNet,
          barFilterMBNet, btnMBNetCreateCard, collapsingToolbarMBNet, coordinatorLayoutMBNet,
          ivFilterMBNet, rvMBNetCards, swipeRefreshMBNet, tvMBNetActivitiesNoVirtualCardsAssociated,
          tvMBNetCardsError, tvMBNetNoCardsAllowed, tvMBNetNoVirtualCardsContainer,
          vpActivitiesCards);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only through a break, so a returned binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
