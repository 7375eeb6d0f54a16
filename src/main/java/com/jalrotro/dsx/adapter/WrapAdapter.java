/*
 * Shows header views ahead of an inner adapter's items in one RecyclerView. Positions below
 * headers.size() are headers with view type Integer.MIN_VALUE plus their index; later ones go to
 * the inner adapter shifted by that count, so with 1 header, position 3 is inner item 2.
 * adjustSpanSize makes headers fill a grid row. addHeaderView sends no change notice.
 */
package com.jalrotro.dsx.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views above an inner adapter's items, which keep their own positions.
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final T adapter;
    private final List<View> headers = new ArrayList<>();

    public WrapAdapter(T adapter) {
        this.adapter = adapter;
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void adjustSpanSize(RecyclerView recyclerView) {
        // Only a GridLayoutManager works here; any other manager makes this cast throw.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < headers.size() ? manager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER_TYPE + position : adapter.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With 2 headers, types MIN_VALUE and MIN_VALUE + 1 pass this test and pick header 0 or 1;
        // any higher inner type goes to the inner adapter.
        if (viewType < HEADER_TYPE + headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            adapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount();
    }
}
