/*
 * Binds the ATM success screen. The inflate overloads inflate R.layout.activity_use_atmsucess and
 * pass the root to bind. bind keeps the root as both rootView and activityUseAtmsucessRoot, then
 * finds the close button, the icon, and the title and description texts under it. The returned
 * object only holds the references it was given, so a caller can keep it for as long as the views
 * live and reach the tree through getRoot.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityUseAtmsucessBinding implements ViewBinding {
  /**
   * The layout root is returned by getRoot. It is the same ConstraintLayout as
   * activityUseAtmsucessRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityUseAtmsucessRoot;

  @NonNull
  public final AppCompatButton btClose;

  @NonNull
  public final ImageView iconSucesso;

  @NonNull
  public final AppCompatTextView qrcodeSucessoDesc;

  @NonNull
  public final AppCompatTextView qrcodeSucessoTitle;

  public ActivityUseAtmsucessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityUseAtmsucessRoot, @NonNull AppCompatButton btClose,
      @NonNull ImageView iconSucesso, @NonNull AppCompatTextView qrcodeSucessoDesc,
      @NonNull AppCompatTextView qrcodeSucessoTitle) {
    this.rootView = rootView;
    this.activityUseAtmsucessRoot = activityUseAtmsucessRoot;
    this.btClose = btClose;
    this.iconSucesso = iconSucesso;
    this.qrcodeSucessoDesc = qrcodeSucessoDesc;
    this.qrcodeSucessoTitle = qrcodeSucessoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseAtmsucessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseAtmsucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_use_atmsucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseAtmsucessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    ConstraintLayout activityUseAtmsucessRoot = (ConstraintLayout) rootView;

    // The root cast above comes first, so a root of the wrong class fails with ClassCastException
    // before any child is searched. id then tracks each lookup so a failure can be named.
    int id;
    missingId: {
      // The ID constant is bt_close, but the binding field is btClose. The lookup uses the
      // constant as written.
      id = R.ViewIds.bt_close;
      AppCompatButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.iconSucesso;
      ImageView iconSucesso = ViewBindings.findChildViewById(rootView, id);
      if (iconSucesso == null) {
        break missingId;
      }

      id = R.ViewIds.qrcodeSucessoDesc;
      AppCompatTextView qrcodeSucessoDesc = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSucessoDesc == null) {
        break missingId;
      }

      id = R.ViewIds.qrcodeSucessoTitle;
      AppCompatTextView qrcodeSucessoTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSucessoTitle == null) {
        break missingId;
      }

      // The same root object fills both of the first two parameters. This line runs only when all
      // four lookups returned a view.
      return new ActivityUseAtmsucessBinding((ConstraintLayout) rootView,
          activityUseAtmsucessRoot, btClose, iconSucesso, qrcodeSucessoDesc, qrcodeSucessoTitle);
    }
    // For example, if bt_close and iconSucesso are found but qrcodeSucessoDesc is not, id still
    // holds R.ViewIds.qrcodeSucessoDesc. Its resource name is what appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
