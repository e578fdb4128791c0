/*
 * Abstract data-binding base for a result screen. A subclass passes the root view and each child
 * view to the constructor, which keeps them in public final fields, so callers reach the views
 * without looking them up.
 */
package id.telvatra.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of the result layout (activity_kyc_result) shown by FaceResultFragment; the simple and
 * document result bindings hand it their views, one field per view id.
 */
public abstract class ActivityBinding extends ViewDataBinding {

  @NonNull public final ImageView btnClose;
  @NonNull public final AppCompatImageView ivResultIdentity;
  @NonNull public final ShapeableImageView ivUserPhoto;
  @NonNull public final LinearLayoutCompat llDocumentAndUserPhoto;
  @NonNull public final TextView titleTextView;
  /**
   * Typed as a plain View, so any kind of view can serve as the top bar.
   */
  @NonNull public final View topBarLayout;
  @NonNull public final TextView tvClose;
  @NonNull public final TextView tvMessage;

  protected ActivityBinding(DataBindingComponent bindingComponent, View root, ImageView btnClose,
      AppCompatImageView ivResultIdentity, ShapeableImageView ivUserPhoto,
      LinearLayoutCompat llDocumentAndUserPhoto, TextView titleTextView, View topBarLayout,
      TextView tvClose, TextView tvMessage) {
    // The 0 is the number of observable local fields the binding watches, so none are tracked.
    super(bindingComponent, root, 0);
    this.btnClose = btnClose;
    this.ivResultIdentity = ivResultIdentity;
    this.ivUserPhoto = ivUserPhoto;
    this.llDocumentAndUserPhoto = llDocumentAndUserPhoto;
    this.titleTextView = titleTextView;
    this.topBarLayout = topBarLayout;
    this.tvClose = tvClose;
    this.tvMessage = tvMessage;
  }
}
