/*
 * Binds the view_gif layout by inflating it directly into a caller's parent and then wrapping that
 * parent. bind requires the three children ivError, ivGifInner and ltUnavailable and throws a
 * NullPointerException naming the first one missing. The root is kept as a plain View without a
 * cast.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ViewGifBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivGifInner;

  @NonNull
  public final LinearLayout ltUnavailable;

  public ViewGifBinding(@NonNull View rootView, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivGifInner, @NonNull LinearLayout ltUnavailable) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.ivGifInner = ivGifInner;
    this.ltUnavailable = ltUnavailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGifBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time with the message "parent", since the annotation alone does
    // not stop one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the layout's views to it, so bind can then search
    // parent for them.
    inflater.inflate(R.layout.view_gif, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGifBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with that child's id in "id".
    int id;
    // If ivError is found but ivGifInner is not, the break leaves id as R.ViewIds.ivGifInner.
    missingId: {
      id = R.ViewIds.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.ivGifInner;
      AppCompatImageView ivGifInner = ViewBindings.findChildViewById(rootView, id);
      if (ivGifInner == null) {
        break missingId;
      }

      id = R.ViewIds.ltUnavailable;
      LinearLayout ltUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ltUnavailable == null) {
        break missingId;
      }

      return new ViewGifBinding(rootView, ivError, ivGifInner, ltUnavailable);
    }
    // The resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
