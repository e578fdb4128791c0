/*
 * Holds typed references to the views of the GIF-choosing layout: a search field, a list inside a
 * swipe-refresh container, an empty-state group and a confirmation view. inflate creates the tree
 * and delegates to bind. bind casts the root, resolves nine children by id in order, and
 * constructs the binding only when all of them are present. Because the fields are final, one
 * instance always reflects the tree it was bound to; an absent child makes bind throw a
 * NullPointerException naming its id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldSearch;
import pt.sibs.android.mbway.mobileui.gifs.ConfirmGifView;

public final class ActivityChooseGifBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityChooseGifRoot;

  @NonNull
  public final AppCompatButton btnGifsEmptyContinue;

  /**
   * A ConstraintLayout Group, a helper that applies visibility to the views it references; it is
   * found by id like any other child.
   */
  @NonNull
  public final Group grpEmpty;

  @NonNull
  public final InputFieldSearch ifSearch;

  @NonNull
  public final AppCompatImageView ivGifsEmpty;

  @NonNull
  public final CustomRecyclerView rvGifs;

  @NonNull
  public final SwipeRefreshLayout srGifs;

  @NonNull
  public final AppCompatTextView tvGifsEmptyDescription;

  @NonNull
  public final AppCompatTextView tvGifsEmptyTitle;

  @NonNull
  public final ConfirmGifView viewGifConfirm;

  public ActivityChooseGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityChooseGifRoot,
      @NonNull AppCompatButton btnGifsEmptyContinue, @NonNull Group grpEmpty,
      @NonNull InputFieldSearch ifSearch, @NonNull AppCompatImageView ivGifsEmpty,
      @NonNull CustomRecyclerView rvGifs, @NonNull SwipeRefreshLayout srGifs,
      @NonNull AppCompatTextView tvGifsEmptyDescription,
      @NonNull AppCompatTextView tvGifsEmptyTitle, @NonNull ConfirmGifView viewGifConfirm) {
    // Only assigns fields; bind is the path that checks each argument for null first.
    this.rootView = rootView;
    this.activityChooseGifRoot = activityChooseGifRoot;
    this.btnGifsEmptyContinue = btnGifsEmptyContinue;
    this.grpEmpty = grpEmpty;
    this.ifSearch = ifSearch;
    this.ivGifsEmpty = ivGifsEmpty;
    this.rvGifs = rvGifs;
    this.srGifs = srGifs;
    this.tvGifsEmptyDescription = tvGifsEmptyDescription;
    this.tvGifsEmptyTitle = tvGifsEmptyTitle;
    this.viewGifConfirm = viewGifConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChooseGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view comes back detached, with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_choose_gif, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseGifBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout activityChooseGifRoot = (ConstraintLayout) rootView;

      id = R.id.btnGifsEmptyContinue;
      AppCompatButton btnGifsEmptyContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnGifsEmptyContinue == null) {
        break missingId;
      }

      id = R.id.grpEmpty;
      Group grpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (grpEmpty == null) {
        break missingId;
      }

      id = R.id.ifSearch;
      InputFieldSearch ifSearch = ViewBindings.findChildViewById(rootView, id);
      if (ifSearch == null) {
        break missingId;
      }

      id = R.id.ivGifsEmpty;
      AppCompatImageView ivGifsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivGifsEmpty == null) {
        break missingId;
      }

      id = R.id.rvGifs;
      // rvGifs and srGifs are resolved independently; this code does not check that one sits
      // inside the other.
      CustomRecyclerView rvGifs = ViewBindings.findChildViewById(rootView, id);
      if (rvGifs == null) {
        break missingId;
      }

      id = R.id.srGifs;
      SwipeRefreshLayout srGifs = ViewBindings.findChildViewById(rootView, id);
      if (srGifs == null) {
        break missingId;
      }

      id = R.id.tvGifsEmptyDescription;
      AppCompatTextView tvGifsEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGifsEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvGifsEmptyTitle;
      AppCompatTextView tvGifsEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGifsEmptyTitle == null) {
        break missingId;
      }

      id = R.id.viewGifConfirm;
      ConfirmGifView viewGifConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewGifConfirm == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned non-null.
      return new ActivityChooseGifBinding((ConstraintLayout) rootView, activityChooseGifRoot,
          btnGifsEmptyContinue, grpEmpty, ifSearch, ivGifsEmpty, rvGifs, srGifs,
          tvGifsEmptyDescription, tvGifsEmptyTitle, viewGifConfirm);
    }
    // Example: if tvGifsEmptyTitle is absent but every view before it is found, id still holds
    // R.id.tvGifsEmptyTitle here and the message ends in id/tvGifsEmptyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
