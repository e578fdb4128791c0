// Stand-in for OmegaRecyclerView (com.omega_r.libs.omegarecyclerview, served by no registry here): transforms a pager
// item for its scroll position.
package com.omega_r.libs.omegarecyclerview.viewpager.transform;

import android.view.View;

public interface ItemTransformer {

    void transformItem(View view, float position, boolean wasPrevious, int pivotX);
}
