package com.evvaren.housekeeper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out so that its rows exist as views. */
public final class TestLists {

    private TestLists() {
    }

    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
