package com.calbeza.babylearn.Helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal carousel layout. Each shown item is scaled by how far its centre lies from the centre
 * of the list: the centred item is at full size, and one a whole list width away is at 70%.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    private static final float SHRINK = 0.3f;

    public CenterZoomLayoutManager() {
        super(HORIZONTAL);
    }

    @Override
    protected void onLaidOut(RecyclerView recyclerView) {
        float middle = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - middle);
            float scale = 1f - SHRINK * Math.min(1f, distance / recyclerView.getWidth());
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
