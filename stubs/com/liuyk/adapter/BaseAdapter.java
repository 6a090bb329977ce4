/*
 * Stand-in for the horizontal navigation bar library (com.liuyk), which no registry serves: the
 * adapter that builds and binds the bar's item views.
 */
package com.liuyk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, V extends View> {
    private List<T> items;
    private final List<V> views = new ArrayList<>();

    public abstract V builderItemView(@NonNull ViewGroup parent, int viewType);

    public abstract void bindItemView(V itemView, int position);

    /** A tap on the item at position; the bar calls it before telling its listeners. */
    public void clickItem(int position) {
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<V> getViews() {
        return views;
    }

    public V getItemView(int position) {
        return views.get(position);
    }

    /** Builds and binds one view an item, in order. */
    public void createViews(ViewGroup parent) {
        views.clear();
        for (int i = 0; i < getCount(); i++) {
            V view = builderItemView(parent, 0);
            views.add(view);
            bindItemView(view, i);
        }
    }
}
