/*
 * Lists news categories in a popup RecyclerView, inflating item_newschannel_pop for each row. A
 * tap on a row's parent layout reports that row's position to the listener set through
 * setCallBackListener.
 */
package com.peldevo.newswalk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.model.NewsBean;

import java.util.List;

public class PopNewsChAdapter2 extends RecyclerView.Adapter<PopNewsChAdapter2.ViewHolder> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    clickCallBackListener callBackListener;

    public void setCallBackListener(clickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show up after a notify call;
     * it must not be null, because getItemCount calls size.
     */
    private List<NewsBean.Classify> list;

    public PopNewsChAdapter2(Context context, List<NewsBean.Classify> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PopNewsChAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newschannel_pop, parent, false);
        return new PopNewsChAdapter2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopNewsChAdapter2.ViewHolder holder, int position) {
        NewsBean.Classify classify = list.get(position);
        // Concatenating with "" shows a null category name as "null".
        holder.channel_title.setText("" + classify.getClassify_name());
        holder.item_pop_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (callBackListener != null) {
                        // Reports the position this row was bound with.
                        callBackListener.onClickCallback(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_pop_parent;
        private TextView channel_title;

        public ViewHolder(View itemView) {
            super(itemView);
            item_pop_parent = itemView.findViewById(R.id.item_pop_parent);
            channel_title = itemView.findViewById(R.id.tv_ch_title);
        }
    }

    public interface clickCallBackListener {
        void onClickCallback(int position);
    }
}
