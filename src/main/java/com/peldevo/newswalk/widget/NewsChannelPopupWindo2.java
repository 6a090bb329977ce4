/*
 * Popup that shows every news channel in a four-column grid; tapping a channel passes its list
 * position to H5NewsFragTab.selectChannel.
 */
package com.peldevo.newswalk.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.PopNewsChAdapter2;
import com.peldevo.newswalk.fragment.H5NewsFragTab;
import com.peldevo.newswalk.model.NewsBean;

import java.util.List;

/**
 * 全部栏目的弹窗，选中的栏目交给H5NewsFragTab
 */
public class NewsChannelPopupWindo2 extends PopupWindow {

    public NewsChannelPopupWindo2(Activity activity, List<NewsBean.Classify> list, final H5NewsFragTab fragTab) {
        // Inflated with no parent, then given full width, content height and focus so that it
        // takes input while shown.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_news_channel, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        RecyclerView ry_channel = contentView.findViewById(R.id.ry_channel);
        ry_channel.setLayoutManager(new GridLayoutManager(activity, 4));
        PopNewsChAdapter2 adapter = new PopNewsChAdapter2(activity, list);
        adapter.setCallBackListener(new PopNewsChAdapter2.clickCallBackListener() {
            @Override
            public void onClickCallback(int position) {
                // The position indexes the same list that was handed to the adapter.
                fragTab.selectChannel(position);
            }
        });
        ry_channel.setAdapter(adapter);
        // Outside touches combined with a set background drawable let a tap outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
