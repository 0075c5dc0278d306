package com.rennevan.supertreasure.ui.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that BaseListFragment builds in code under its pull-to-refresh layout; a plain
 * RecyclerView.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }
}
