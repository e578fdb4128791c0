/*
 * Maps the item_devices_install layout, a LinearLayout root with one image view and one text view.
 * inflate builds the tree unattached and passes it to bind. bind checks iv_maisdispositivos_list,
 * then tv_maisdispositivos_line1, and returns a binding only if both are found. Otherwise a
 * NullPointerException names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ItemDevicesInstallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMaisdispositivosList;

  @NonNull
  public final AppCompatTextView tvMaisdispositivosLine1;

  /**
   * Only assigns fields; bind supplies views it has already checked for null.
   */
  public ItemDevicesInstallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMaisdispositivosList,
      @NonNull AppCompatTextView tvMaisdispositivosLine1) {
    this.rootView = rootView;
    this.ivMaisdispositivosList = ivMaisdispositivosList;
    this.tvMaisdispositivosLine1 = tvMaisdispositivosLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root, not parent.
    // Attaching on request happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_devices_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesInstallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.iv_maisdispositivos_list;
      ImageView ivMaisdispositivosList = ViewBindings.findChildViewById(rootView, id);
      if (ivMaisdispositivosList == null) {
        break missingId;
      }

      id = R.ViewIds.tv_maisdispositivos_line1;
      AppCompatTextView tvMaisdispositivosLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisdispositivosLine1 == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout root to be that type; otherwise it throws
      // ClassCastException.
      return new ItemDevicesInstallBinding((LinearLayout) rootView, ivMaisdispositivosList,
          tvMaisdispositivosLine1);
    }
    // getResourceName maps the stored id of the failed lookup to its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
