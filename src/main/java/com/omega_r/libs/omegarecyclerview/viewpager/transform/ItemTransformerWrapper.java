/*
 * Adapts a ViewPager.PageTransformer to ItemTransformer by forwarding each item transform to it.
 */
package com.omega_r.libs.omegarecyclerview.viewpager.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ItemTransformerWrapper implements ItemTransformer {

    public ViewPager.PageTransformer mPageTransformer;

    public ItemTransformerWrapper(ViewPager.PageTransformer pageTransformer) {
        mPageTransformer = pageTransformer;
    }

    @Override
    public void transformItem(View view, float position, boolean wasPrevious, int pivotX) {
        // Only view and position reach the page transformer; wasPrevious and pivotX are ignored.
        mPageTransformer.transformPage(view, position);
    }
}
