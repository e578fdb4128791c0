/*
 * Wraps the item_gif layout, a ConstraintLayout root holding two GifView children. inflate creates
 * the tree unattached and hands it to bind. bind looks up gvFirst, then gvSecond, and constructs
 * the binding only when both exist. The first absent view aborts binding with a
 * NullPointerException naming its resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.gifs.GifView;

public final class ItemGifBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GifView gvFirst;

  @NonNull
  public final GifView gvSecond;

  public ItemGifBinding(@NonNull ConstraintLayout rootView, @NonNull GifView gvFirst,
      @NonNull GifView gvSecond) {
    this.rootView = rootView;
    this.gvFirst = gvFirst;
    this.gvSecond = gvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the item root rather than parent. Attaching on request
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both GifViews are missing, only gvFirst is reported, since its check runs first and breaks
   * out of the block.
   */
  @NonNull
  public static ItemGifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.gvFirst;
      GifView gvFirst = ViewBindings.findChildViewById(rootView, id);
      if (gvFirst == null) {
        break missingId;
      }

      id = R.ViewIds.gvSecond;
      GifView gvSecond = ViewBindings.findChildViewById(rootView, id);
      if (gvSecond == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemGifBinding((ConstraintLayout) rootView, gvFirst, gvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
