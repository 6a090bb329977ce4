/*
 * Shows news categories as a horizontal navigation strip with one item selected at a time.
 * clickItem clears every item's isSelect flag through reset, marks the tapped item, and rebinds
 * all views so the checked, split and bold styling follows the flags.
 */
package com.peldevo.newswalk.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peldevo.newswalk.model.NewsBean;
import com.liuyk.adapter.BaseAdapter;
import com.liuyk.widget.HorizontalNavigationItemView;

import java.util.List;

public class ChannelNewsSelfAdapter extends BaseAdapter<NewsBean.Classify, HorizontalNavigationItemView> {

    @Override
    public HorizontalNavigationItemView builderItemView(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalNavigationItemView(parent.getContext());
    }

    @Override
    public void bindItemView(HorizontalNavigationItemView itemView, int position) {
        NewsBean.Classify item = getItem(position);
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        itemView.setChannelTitle("" + item.getClassify_name());
        itemView.setChecked(item.isSelect); // 选中状态
        itemView.setSplit(item.isSelect);
        itemView.setClick(true);
        itemView.setSelectBold(true);
        itemView.setSelectTextSize(18); // 选中标题的 sp值
        itemView.setSplitColor(Color.WHITE); // itemView 右侧的线
    }

    @Override
    public void clickItem(int position) {
        // Without items there is nothing to select, and getItem below is not reached.
        if (getItems() == null) {
            return;
        }

        reset();

        NewsBean.Classify item = getItem(position);
        if (item != null) {
            item.isSelect = true;
        }
        // Rebinds every view, not just the old and new selections, because reset may have cleared
        // a flag on any item.
        for (int i = 0; i < getViews().size(); i++) {
            bindItemView(getItemView(i), i);
        }
    }

    /**
     * A null or empty list is left as is; otherwise every flag is cleared, so at most one item is
     * selected after clickItem.
     */
    private void reset() {
        List<NewsBean.Classify> items = getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (NewsBean.Classify item : items) {
            item.isSelect = false;
        }
    }
}
