/*
 * Builds the documents list row and holds typed references to its eight required children inside a
 * ConstraintLayout root: two image views, two LinearLayouts and four AppCompatTextViews. inflate
 * creates the tree from the layout and delegates to bind, and bind can also wrap an existing tree.
 * bind fetches each child by id in the same order as the constructor parameters and stops at the
 * first one it cannot find, throwing an exception that carries that child's resource name. A
 * binding is only constructed once all eight lookups succeed.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ListItemDocumentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvWalletLabel;

  @NonNull
  public final AppCompatTextView tvWalletName;

  @NonNull
  public final LinearLayout walletContainer;

  /**
   * The parameters follow the same order in which bind performs its lookups, so bind can pass its
   * locals straight through.
   */
  public ListItemDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowNext, @NonNull ImageView ivItem, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvWalletLabel, @NonNull AppCompatTextView tvWalletName,
      @NonNull LinearLayout walletContainer) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.ivItem = ivItem;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvWalletLabel = tvWalletLabel;
    this.tvWalletName = tvWalletName;
    this.walletContainer = walletContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent, when present, only supplies layout
    // params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDocumentsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step first stores its id, then looks up the view and breaks on null, so the throw
      // below knows which lookup failed.
      id = R.ViewIds.arrowNext;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.ViewIds.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.ViewIds.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.ViewIds.tvWalletLabel;
      AppCompatTextView tvWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvWalletName;
      AppCompatTextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      // walletContainer and llContent are both LinearLayouts found by id. The layout must keep
      // both ids, or binding fails even if the row would still draw.
      id = R.ViewIds.walletContainer;
      LinearLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // is thrown here.
      return new ListItemDocumentsBinding((ConstraintLayout) rootView, arrowNext, ivItem, llContent,
          tvDate, tvName, tvWalletLabel, tvWalletName, walletContainer);
    }
    // As an example, if the first six views are found and tvWalletName is absent, id holds the
    // tvWalletName id, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
