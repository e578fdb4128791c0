/*
 * Gives typed access to the views of the fragment_phonenumber layout, so callers need no
 * findViewById calls. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a view tree that is already built. bind resolves twelve children by id in a fixed
 * order, then casts the root to CustomScrollView and passes everything to the constructor. The
 * first id that is not found stops the search and raises an exception naming that id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

/**
 * Implements ViewBinding so that generic code can reach the layout's root through getRoot without
 * knowing this concrete class.
 */
public final class FragmentPhonenumberBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so binding a tree whose root is some other view
   * type fails with ClassCastException.
   */
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final AppCompatImageView arrowBack;

  @NonNull
  public final AppCompatImageView arrowNext;

  @NonNull
  public final AppCompatTextView footer;

  @NonNull
  public final AppCompatTextView frgPhoneNumberTvConfirmPurchase;

  @NonNull
  public final AppCompatTextView frgPhoneNumberTvOnlineDesc;

  @NonNull
  public final CustomSeparatorH frgPhoneNumberTvOr;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final FrameLayout layoutArrowBack;

  @NonNull
  public final FrameLayout layoutArrowNext;

  @NonNull
  public final AppCompatTextView phoneTitle;

  public FragmentPhonenumberBinding(@NonNull CustomScrollView rootView,
      @NonNull AppCompatImageView arrowBack, @NonNull AppCompatImageView arrowNext,
      @NonNull AppCompatTextView footer,
      @NonNull AppCompatTextView frgPhoneNumberTvConfirmPurchase,
      @NonNull AppCompatTextView frgPhoneNumberTvOnlineDesc,
      @NonNull CustomSeparatorH frgPhoneNumberTvOr, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ViewPager imagePager,
      @NonNull FrameLayout layoutArrowBack, @NonNull FrameLayout layoutArrowNext,
      @NonNull AppCompatTextView phoneTitle) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.arrowNext = arrowNext;
    this.footer = footer;
    this.frgPhoneNumberTvConfirmPurchase = frgPhoneNumberTvConfirmPurchase;
    this.frgPhoneNumberTvOnlineDesc = frgPhoneNumberTvOnlineDesc;
    this.frgPhoneNumberTvOr = frgPhoneNumberTvOr;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imagePager = imagePager;
    this.layoutArrowBack = layoutArrowBack;
    this.layoutArrowNext = layoutArrowNext;
    this.phoneTitle = phoneTitle;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    // Returns the same object that bind received as its argument, after the cast.
    return rootView;
  }

  @NonNull
  public static FragmentPhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated with no parent to generate layout params from, and
    // it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the layout's own root rather than the parent; attaching, if asked for, is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_phonenumber, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhonenumberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any break lands just past this block, in the error path; only the path where every lookup
    // succeeds returns from inside it.
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root element would not be found.
      id = R.ViewIds.arrow_back;
      AppCompatImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.ViewIds.arrow_next;
      AppCompatImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.ViewIds.footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.ViewIds.frg_phoneNumber_tv_confirmPurchase;
      AppCompatTextView frgPhoneNumberTvConfirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (frgPhoneNumberTvConfirmPurchase == null) {
        break missingId;
      }

      id = R.ViewIds.frg_phoneNumber_tv_onlineDesc;
      AppCompatTextView frgPhoneNumberTvOnlineDesc = ViewBindings.findChildViewById(rootView, id);
      if (frgPhoneNumberTvOnlineDesc == null) {
        break missingId;
      }

      id = R.ViewIds.frg_phoneNumber_tv_or;
      CustomSeparatorH frgPhoneNumberTvOr = ViewBindings.findChildViewById(rootView, id);
      if (frgPhoneNumberTvOr == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.imagePager;
      ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.ViewIds.layoutArrowBack;
      FrameLayout layoutArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowBack == null) {
        break missingId;
      }

      id = R.ViewIds.layoutArrowNext;
      FrameLayout layoutArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowNext == null) {
        break missingId;
      }

      id = R.ViewIds.phone_title;
      AppCompatTextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the cast holds only if the
      // layout's top element is a CustomScrollView.
      return new FragmentPhonenumberBinding((CustomScrollView) rootView, arrowBack, arrowNext,
          footer, frgPhoneNumberTvConfirmPurchase, frgPhoneNumberTvOnlineDesc, frgPhoneNumberTvOr,
          guidelineLeft, guidelineRight, imagePager, layoutArrowBack, layoutArrowNext, phoneTitle);
    }
    // id still holds the id of the lookup that failed: if arrow_back was found but arrow_next was
    // not, the name resolved here is that of arrow_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, even when several views are absent,
    // because the search stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
