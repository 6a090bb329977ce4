/*
 * Stand-in for the horizontal navigation bar library (com.liuyk), which no registry serves: a
 * scrolling row of the adapter's item views; a tap tells the listeners the position.
 */
package com.liuyk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.liuyk.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizontalNavigationBar extends HorizontalScrollView {
    private final LinearLayout row;
    private final List<OnHorizontalNavigationSelectListener> listeners = new ArrayList<>();
    private BaseAdapter<?, ?> adapter;

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        listeners.add(listener);
    }

    public void setAdapter(BaseAdapter<?, ?> adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        adapter.createViews(row);
        for (int i = 0; i < adapter.getViews().size(); i++) {
            final int position = i;
            View item = adapter.getViews().get(i);
            item.setOnClickListener(v -> {
                setCurrentChannelItem(position);
                for (OnHorizontalNavigationSelectListener listener : listeners) {
                    listener.select(position);
                }
            });
            row.addView(item);
        }
    }

    /** Scrolls the item at position into view. */
    public void setCurrentChannelItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getViews().size()) {
            return;
        }
        final View item = adapter.getViews().get(position);
        post(() -> smoothScrollTo(Math.max(0, item.getLeft() - (getWidth() - item.getWidth()) / 2), 0));
    }

    public interface OnHorizontalNavigationSelectListener {
        void select(int position);
    }
}
