/*
 * Binds the activity_bank_information_loading layout to typed references: a ConstraintLayout root,
 * a back button image, a LottieAnimationView and two text views. inflate builds the tree and hands
 * it to bind, which finds each child by id and passes them all to the constructor. The root fills
 * both rootView and bankInformationLoadingRootLayout, and a missing child makes bind throw.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class ActivityBankInformationLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout bankInformationLoadingRootLayout;

  @NonNull
  public final LottieAnimationView loadingAnimationView;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final AppCompatTextView skipLoadingText;

  public ActivityBankInformationLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull ConstraintLayout bankInformationLoadingRootLayout,
      @NonNull LottieAnimationView loadingAnimationView, @NonNull AppCompatTextView loadingText,
      @NonNull AppCompatTextView skipLoadingText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bankInformationLoadingRootLayout = bankInformationLoadingRootLayout;
    this.loadingAnimationView = loadingAnimationView;
    this.loadingText = loadingText;
    this.skipLoadingText = skipLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as bankInformationLoadingRootLayout.
    return rootView;
  }

  @NonNull
  public static ActivityBankInformationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankInformationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_information_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankInformationLoadingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Unlike the other roots, the back button is searched before the root cast, so a missing
      // back button is reported even when the root is not a ConstraintLayout.
      id = R.ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, before
      // loadingAnimationView is searched.
      ConstraintLayout bankInformationLoadingRootLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.loadingAnimationView;
      LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      id = R.ViewIds.loadingText;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.ViewIds.skipLoadingText;
      AppCompatTextView skipLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (skipLoadingText == null) {
        break missingId;
      }

      // Reached only when the four lookups all succeeded.
      return new ActivityBankInformationLoadingBinding((ConstraintLayout) rootView, backButton,
          bankInformationLoadingRootLayout, loadingAnimationView, loadingText, skipLoadingText);
    }
    // id still holds the lookup that returned null when a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
