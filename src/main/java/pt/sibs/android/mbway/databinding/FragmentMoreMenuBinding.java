/*
 * Keeps typed references to the sixteen child views of the fragment_more_menu layout and to its
 * ConstraintLayout root, so callers reach each view through a field instead of repeated id
 * lookups. Callers get an instance from either inflate method, which inflates the layout and hands
 * the new view to bind, or by calling bind on a view already inflated from that layout. bind
 * resolves every child id in a fixed order and builds the object only when all of them are
 * present. Otherwise the first id that finds nothing is turned into its resource name and thrown
 * as a NullPointerException. All fields are final and set once in the constructor.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.FloatingHelpButton;
import pt.sibs.android.mbway.mobileui.components.GenericTabs;
import pt.sibs.android.mbway.mobileui.components.verifiedbanner.VerifiedBanner;

public final class FragmentMoreMenuBinding implements ViewBinding {
  /**
   * Root of the layout, the same object that was passed to bind, cast to ConstraintLayout; getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingHelpButton floatingHelp;

  @NonNull
  public final FrameLayout frameHelp;

  @NonNull
  public final LinearLayoutCompat ivProfile;

  @NonNull
  public final AppCompatImageView ivVerifiedBadge;

  @NonNull
  public final Space ivVerifiedBadgeEnd;

  @NonNull
  public final CustomRecyclerView rvMore;

  @NonNull
  public final CustomSeparatorH separator1;

  @NonNull
  public final GenericTabs tabsMore;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvMenuEmail;

  @NonNull
  public final AppCompatImageView tvMenuEmailPending;

  @NonNull
  public final AppCompatTextView tvMenuName;

  @NonNull
  public final AppCompatTextView tvMenuPhone;

  @NonNull
  public final VerifiedBanner verifiedBanner;

  /**
   * Stores the views as given without checking them; only bind guarantees that each argument was
   * found in the layout, so a direct caller must supply non-null views itself.
   */
  public FragmentMoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FloatingHelpButton floatingHelp, @NonNull FrameLayout frameHelp,
      @NonNull LinearLayoutCompat ivProfile, @NonNull AppCompatImageView ivVerifiedBadge,
      @NonNull Space ivVerifiedBadgeEnd, @NonNull CustomRecyclerView rvMore,
      @NonNull CustomSeparatorH separator1, @NonNull GenericTabs tabsMore,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvMenuEmail, @NonNull AppCompatImageView tvMenuEmailPending,
      @NonNull AppCompatTextView tvMenuName, @NonNull AppCompatTextView tvMenuPhone,
      @NonNull VerifiedBanner verifiedBanner) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.floatingHelp = floatingHelp;
    this.frameHelp = frameHelp;
    this.ivProfile = ivProfile;
    this.ivVerifiedBadge = ivVerifiedBadge;
    this.ivVerifiedBadgeEnd = ivVerifiedBadgeEnd;
    this.rvMore = rvMore;
    this.separator1 = separator1;
    this.tabsMore = tabsMore;
    this.textDescription = textDescription;
    this.tvAppVersion = tvAppVersion;
    this.tvMenuEmail = tvMenuEmail;
    this.tvMenuEmailPending = tvMenuEmailPending;
    this.tvMenuName = tvMenuName;
    this.tvMenuPhone = tvMenuPhone;
    this.verifiedBanner = verifiedBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while
    // attach=false makes inflate return this layout's own root instead of parent, which is what
    // bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_more_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup jumps past the return to the throw, with id still holding the id just
    // tried. Example: if barrier and floatingHelp resolve but frameHelp does not, id is
    // R.ViewIds.frameHelp at the throw, and later lookups never run.
    missingId: {
      id = R.ViewIds.barrier;
      // The result type is inferred from the variable, so a view with this id that is not a
      // Barrier surfaces as a ClassCastException rather than as the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.floatingHelp;
      FloatingHelpButton floatingHelp = ViewBindings.findChildViewById(rootView, id);
      if (floatingHelp == null) {
        break missingId;
      }

      id = R.ViewIds.frameHelp;
      FrameLayout frameHelp = ViewBindings.findChildViewById(rootView, id);
      if (frameHelp == null) {
        break missingId;
      }

      id = R.ViewIds.ivProfile;
      LinearLayoutCompat ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.ViewIds.ivVerifiedBadge;
      AppCompatImageView ivVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBadge == null) {
        break missingId;
      }

      id = R.ViewIds.ivVerifiedBadgeEnd;
      Space ivVerifiedBadgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBadgeEnd == null) {
        break missingId;
      }

      id = R.ViewIds.rvMore;
      CustomRecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.ViewIds.separator1;
      CustomSeparatorH separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.ViewIds.tabsMore;
      GenericTabs tabsMore = ViewBindings.findChildViewById(rootView, id);
      if (tabsMore == null) {
        break missingId;
      }

      id = R.ViewIds.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.ViewIds.tvMenuEmail;
      AppCompatTextView tvMenuEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuEmail == null) {
        break missingId;
      }

      id = R.ViewIds.tvMenuEmailPending;
      AppCompatImageView tvMenuEmailPending = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuEmailPending == null) {
        break missingId;
      }

      id = R.ViewIds.tvMenuName;
      AppCompatTextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.ViewIds.tvMenuPhone;
      AppCompatTextView tvMenuPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuPhone == null) {
        break missingId;
      }

      // The lookup uses the id verified_banner while the field is verifiedBanner; the id name is
      // what must match the layout.
      id = R.ViewIds.verified_banner;
      VerifiedBanner verifiedBanner = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBanner == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast to ConstraintLayout comes
      // last, so a root of another type fails with ClassCastException only after every child was
      // found.
      return new FragmentMoreMenuBinding((ConstraintLayout) rootView, barrier, floatingHelp,
          frameHelp, ivProfile, ivVerifiedBadge, ivVerifiedBadgeEnd, rvMore, separator1, tabsMore,
          textDescription, tvAppVersion, tvMenuEmail, tvMenuEmailPending, tvMenuName, tvMenuPhone,
          verifiedBanner);
    }
    // getResourceName maps the numeric id to its package:type/name form so the message names the
    // view; id is always assigned here because the block's first statement sets it before any
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
