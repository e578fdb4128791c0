/*
 * Binds a layout whose root is itself the only bound view, a RecyclerView. bind casts the given
 * view instead of searching its children, so there is no missing-id path, and both fields point to
 * the same object.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class FragmentOneClickContractMovementsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView oneClickMovementsList;

  public FragmentOneClickContractMovementsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView oneClickMovementsList) {
    this.rootView = rootView;
    this.oneClickMovementsList = oneClickMovementsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneClickContractMovementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneClickContractMovementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_click_contract_movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneClickContractMovementsBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts unchanged and end up in the fields; here it
    // fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself; a root of any other type throws ClassCastException here.
    RecyclerView oneClickMovementsList = (RecyclerView) rootView;

    return new FragmentOneClickContractMovementsBinding((RecyclerView) rootView,
        oneClickMovementsList);
  }
}
