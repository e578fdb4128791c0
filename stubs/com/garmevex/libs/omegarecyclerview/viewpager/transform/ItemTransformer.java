// Stand-in for OmegaRecyclerView (renamed com.garmevex.libs.omegarecyclerview): transforms a pager
// item for its scroll position.
package com.garmevex.libs.omegarecyclerview.viewpager.transform;

import android.view.View;

public interface ItemTransformer {

    void transformItem(View view, float position, boolean wasPrevious, int pivotX);
}
