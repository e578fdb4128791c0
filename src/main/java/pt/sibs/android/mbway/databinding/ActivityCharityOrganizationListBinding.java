/*
 * Binds the charity organization list layout. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child, wraps the included header in its own binding and passes
 * everything to the constructor. The resulting object keeps final references for the life of that
 * tree, and a missing required id ends bind with a NullPointerException naming it.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldSearch;

public final class ActivityCharityOrganizationListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OmegaRecyclerView donationOrganizationsAll;

  @NonNull
  public final ConstraintLayout emptyListMessage;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final InputFieldSearch ifSearch;

  @NonNull
  public final ConstraintLayout organizationListContainer;

  /**
   * A nested binding rather than a view, so callers reach the header's own views through it.
   */
  @NonNull
  public final HeaderOrganizationBinding stickyHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  public ActivityCharityOrganizationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull OmegaRecyclerView donationOrganizationsAll,
      @NonNull ConstraintLayout emptyListMessage, @NonNull TextView emptyListTitle,
      @NonNull InputFieldSearch ifSearch, @NonNull ConstraintLayout organizationListContainer,
      @NonNull HeaderOrganizationBinding stickyHeader, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.donationOrganizationsAll = donationOrganizationsAll;
    this.emptyListMessage = emptyListMessage;
    this.emptyListTitle = emptyListTitle;
    this.ifSearch = ifSearch;
    this.organizationListContainer = organizationListContainer;
    this.stickyHeader = stickyHeader;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharityOrganizationListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharityOrganizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only informs layout params, and attaching is done
    // by the explicit addView below. That means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_charity_organization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharityOrganizationListBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.donationOrganizationsAll;
      OmegaRecyclerView donationOrganizationsAll = ViewBindings.findChildViewById(rootView, id);
      if (donationOrganizationsAll == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      ConstraintLayout emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.emptyListTitle;
      TextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      id = R.id.ifSearch;
      InputFieldSearch ifSearch = ViewBindings.findChildViewById(rootView, id);
      if (ifSearch == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups. If one of those views is missing, the
      // NullPointerException comes first even when the root has the wrong type; if all four are
      // present, a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout organizationListContainer = (ConstraintLayout) rootView;

      id = R.id.stickyHeader;
      // Looked up as a plain View because the header is an included layout; only after the null
      // check is it handed to HeaderOrganizationBinding.bind, whose result the constructor
      // receives.
      View stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }
      HeaderOrganizationBinding binding_stickyHeader = HeaderOrganizationBinding.bind(stickyHeader);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textView;
      // Example: with swipeRefresh present but textView absent, id holds R.id.textView at the
      // break and the message ends in id/textView.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityCharityOrganizationListBinding((ConstraintLayout) rootView,
          donationOrganizationsAll, emptyListMessage, emptyListTitle, ifSearch,
          organizationListContainer, binding_stickyHeader, swipeRefresh, textView);
    }
    // getResourceName maps the numeric id stored at the break to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
