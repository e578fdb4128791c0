/*
 * Binds the activity_one_click_contract_list layout to typed view references. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID and hands them all to the constructor. The resulting object holds only final references and
 * adds no behaviour. Every lookup must succeed: if the layout lacks any listed ID, bind throws an
 * exception naming the first absent ID, so no instance ever has a null field.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityOneClickContractListBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind stores this same object in
   * rootView too, so the two fields are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Group contractListGroup;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final RelativeLayout filterParams;

  @NonNull
  public final ImageView ivClearOneClickFilter;

  @NonNull
  public final AppCompatImageView ivFilterOneClick;

  @NonNull
  public final AppCompatImageView ivOneClickNoContract;

  @NonNull
  public final LinearLayout llOneClickEmptyList;

  @NonNull
  public final ProgressBar progressPagination;

  /**
   * The same ConstraintLayout instance as rootView_. bind gets it by casting the root, not by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOneClickContracts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOneClick;

  @NonNull
  public final AppCompatTextView tvFilteredOneClickOptions;

  @NonNull
  public final AppCompatTextView tvOneClickActiveFilter;

  @NonNull
  public final AppCompatTextView tvOneClickActiveFilterText;

  @NonNull
  public final AppCompatTextView tvOneClickNoContract;

  @NonNull
  public final AppCompatTextView tvOneClickNoContractSubtitle;

  @NonNull
  public final AppCompatTextView tvOneClickWhereToUseLink;

  public ActivityOneClickContractListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Group contractListGroup, @NonNull RelativeLayout filterContainer,
      @NonNull RelativeLayout filterParams, @NonNull ImageView ivClearOneClickFilter,
      @NonNull AppCompatImageView ivFilterOneClick, @NonNull AppCompatImageView ivOneClickNoContract,
      @NonNull LinearLayout llOneClickEmptyList, @NonNull ProgressBar progressPagination,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOneClickContracts,
      @NonNull SwipeRefreshLayout swipeRefreshOneClick,
      @NonNull AppCompatTextView tvFilteredOneClickOptions,
      @NonNull AppCompatTextView tvOneClickActiveFilter,
      @NonNull AppCompatTextView tvOneClickActiveFilterText,
      @NonNull AppCompatTextView tvOneClickNoContract,
      @NonNull AppCompatTextView tvOneClickNoContractSubtitle,
      @NonNull AppCompatTextView tvOneClickWhereToUseLink) {
    this.rootView_ = rootView_;
    this.contractListGroup = contractListGroup;
    this.filterContainer = filterContainer;
    this.filterParams = filterParams;
    this.ivClearOneClickFilter = ivClearOneClickFilter;
    this.ivFilterOneClick = ivFilterOneClick;
    this.ivOneClickNoContract = ivOneClickNoContract;
    this.llOneClickEmptyList = llOneClickEmptyList;
    this.progressPagination = progressPagination;
    this.rootView = rootView;
    this.rvOneClickContracts = rvOneClickContracts;
    this.swipeRefreshOneClick = swipeRefreshOneClick;
    this.tvFilteredOneClickOptions = tvFilteredOneClickOptions;
    this.tvOneClickActiveFilter = tvOneClickActiveFilter;
    this.tvOneClickActiveFilterText = tvOneClickActiveFilterText;
    this.tvOneClickNoContract = tvOneClickNoContract;
    this.tvOneClickNoContractSubtitle = tvOneClickNoContractSubtitle;
    this.tvOneClickWhereToUseLink = tvOneClickWhereToUseLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() in the window or
   * hierarchy itself.
   */
  @NonNull
  public static ActivityOneClickContractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent.
    // The parent only supplies the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_one_click_contract_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickContractListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the ID of the view that was missing.
    int id;
    // Each break skips the constructor call. Only a run in which every lookup succeeds reaches the
    // return.
    missingId: {
      id = R.ViewIds.contract_list_group;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The result takes the declared type by inference, so a view of another class carrying
      // this ID would throw ClassCastException here.
      Group contractListGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractListGroup == null) {
        break missingId;
      }

      id = R.ViewIds.filter_container;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.ViewIds.filter_params;
      RelativeLayout filterParams = ViewBindings.findChildViewById(rootView, id);
      if (filterParams == null) {
        break missingId;
      }

      id = R.ViewIds.iv_clear_one_click_filter;
      ImageView ivClearOneClickFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearOneClickFilter == null) {
        break missingId;
      }

      id = R.ViewIds.iv_filter_one_click;
      AppCompatImageView ivFilterOneClick = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterOneClick == null) {
        break missingId;
      }

      id = R.ViewIds.iv_one_click_no_contract;
      AppCompatImageView ivOneClickNoContract = ViewBindings.findChildViewById(rootView, id);
      if (ivOneClickNoContract == null) {
        break missingId;
      }

      id = R.ViewIds.ll_one_click_empty_list;
      LinearLayout llOneClickEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (llOneClickEmptyList == null) {
        break missingId;
      }

      id = R.ViewIds.progress_pagination;
      ProgressBar progressPagination = ViewBindings.findChildViewById(rootView, id);
      if (progressPagination == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it can never take the missing-ID branch. A root that
      // is not a ConstraintLayout throws ClassCastException instead, but only after the eight
      // earlier lookups have succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.ViewIds.rv_one_click_contracts;
      RecyclerView rvOneClickContracts = ViewBindings.findChildViewById(rootView, id);
      if (rvOneClickContracts == null) {
        break missingId;
      }

      id = R.ViewIds.swipeRefresh_one_click;
      SwipeRefreshLayout swipeRefreshOneClick = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOneClick == null) {
        break missingId;
      }

      id = R.ViewIds.tv_filtered_one_click_options;
      AppCompatTextView tvFilteredOneClickOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvFilteredOneClickOptions == null) {
        break missingId;
      }

      id = R.ViewIds.tv_one_click_active_filter;
      AppCompatTextView tvOneClickActiveFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickActiveFilter == null) {
        break missingId;
      }

      id = R.ViewIds.tv_one_click_active_filter_text;
      AppCompatTextView tvOneClickActiveFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickActiveFilterText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_one_click_no_contract;
      AppCompatTextView tvOneClickNoContract = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickNoContract == null) {
        break missingId;
      }

      id = R.ViewIds.tv_one_click_no_contract_subtitle;
      AppCompatTextView tvOneClickNoContractSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickNoContractSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_one_click_where_to_use_link;
      AppCompatTextView tvOneClickWhereToUseLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickWhereToUseLink == null) {
        break missingId;
      }

      // The cast root is passed twice: directly as the rootView_ parameter, and through the local
      // rootView_ as the rootView parameter. Both root fields therefore refer to one object.
      return new ActivityOneClickContractListBinding((ConstraintLayout) rootView, contractListGroup,
          filterContainer, filterParams, ivClearOneClickFilter, ivFilterOneClick,
          ivOneClickNoContract, llOneClickEmptyList, progressPagination, rootView_,
          rvOneClickContracts, swipeRefreshOneClick, tvFilteredOneClickOptions,
          tvOneClickActiveFilter, tvOneClickActiveFilterText, tvOneClickNoContract,
          tvOneClickNoContractSubtitle, tvOneClickWhereToUseLink);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form for the message.
    // Example: if filter_container is absent, the first lookup succeeds and the second breaks, so
    // the message names filter_container and the remaining fourteen lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, matching the @NonNull contract the fields
    // advertise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
