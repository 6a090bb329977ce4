/*
 * Lists step-reward exercise tasks whose status controls each row. Status 1 or 2 shows "去运动" (go
 * exercise) or a running countdown, 3 shows "点击领取" (claim), and 4 shows "已完成" (done). Starting a
 * task first checks StoreSportTask for a task already running. It then moves the bean to status 2,
 * starts a countdown of cdtime seconds, and saves the start time. When the countdown ends, the
 * bean moves to status 3, StoreSportTask is updated and every row is rebound. A claim tap is only
 * passed to clickCallBackListener.onAddStep; the listener decides what happens next.
 */
package com.peldevo.newswalk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.widget.AnimTextView;

import java.util.List;

/**
 * 运动任务列表：去运动后倒计时，结束后可领取步数
 */
public class SportListAdapter extends RecyclerView.Adapter<SportListAdapter.ViewHolder> {
    /**
     * Receives claim taps for status 3 rows; taps are dropped while it is null.
     */
    public clickCallBackListener callBackListener;

    public void setCallBackListener(clickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    private Activity activity;
    private List<SportBean> list;

    public SportListAdapter(Activity activity, List<SportBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SportBean bean = list.get(position);
        // Read once per bind, so the click listener acts on the status from the last bind; this is
        // why onEnd calls notifyDataSetChanged.
        int taskStatue = bean.getTask_status();
        try {
            holder.task_title.setText("" + bean.getTitle());
            holder.task_desc.setText("" + bean.getDesc());
            // For example, stepAddNum 500 is shown as "+500步".
            holder.coinNum.setText("+" + bean.getStepAddNum() + "步");
            // Only a positive resource id is applied; otherwise the view keeps its existing
            // background.
            if (bean.getIcon() > 0) {
                holder.task_icon.setBackgroundResource(bean.getIcon());
            }
            holder.btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskStatue == 3) {
                        //领取
                        if (callBackListener != null) {
                            callBackListener.onAddStep(bean, position);
                        }
                    } else if (taskStatue == 1 || taskStatue == 2) {
                        //去运动
                        //如果点击了，需要检测是否有正在进行的运动任务
                        if (StoreSportTask.ifHasTaskRunning(activity, list)) {
                            Toast.makeText(activity, "您还有未完成的运动，完成以后才可以进行下一个运动", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // canInvite is cleared right away, so a second tap before the countdown
                        // ends cannot restart the task.
                        if (bean.isCanInvite()) {
                            bean.setSy_time(bean.getCdtime());
                            bean.setTask_status(2);
                            bean.setCanInvite(false);
                            holder.btn_play.setVisibility(View.GONE);
                            holder.item_timer_cv_layout.setVisibility(View.VISIBLE);
                            // cdtime is multiplied by 1000 before start, for example 60 becomes
                            // 60000.
                            holder.itemTimerCv.start(bean.getCdtime() * 1000);
                            beginSport(bean, position);
                        }
                    }
                }
            });
            holder.itemTimerCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    holder.btn_play.stopAnimScale();
                    holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg));
                    holder.btn_play.setText("点击领取");
                    holder.btn_play.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.btn_play.setVisibility(View.VISIBLE);
                    holder.item_timer_cv_layout.setVisibility(View.GONE);
                    bean.setCanInvite(true);
                    bean.setTask_status(3);
                    // Rebinds all rows so this one is redrawn in the status 3 style and its click
                    // listener sees status 3.
                    notifyDataSetChanged();
                    // Passes -1L where beginSport passes the start time.
                    StoreSportTask.storeSportTask(activity, bean.getTaskId(), -1L, list);
                }

                @Override
                public void onPregress(int time) {
                    // Keeps sy_time in step with the running countdown, so a rebind restarts from
                    // the remaining time.
                    bean.setSy_time(time);
                }
            });
            // A reused holder drops the countdown of the task it showed before; a running one is
            // started again below from this bean's remaining time.
            holder.itemTimerCv.stop();
            if (taskStatue == 1 || taskStatue == 2) {
                holder.btn_play.setText("去运动");
                int time_left = bean.getSy_time();
                // No time left means the task can be started again, so the button is shown instead
                // of the timer.
                if (time_left <= 0) {
                    holder.btn_play.setVisibility(View.VISIBLE);
                    holder.item_timer_cv_layout.setVisibility(View.GONE);
                    bean.setCanInvite(true);
                } else {
                    bean.setCanInvite(false);
                    holder.btn_play.setVisibility(View.GONE);
                    holder.item_timer_cv_layout.setVisibility(View.VISIBLE);
                    // Uses the same ×1000 conversion as the start tap, for example 25 remaining
                    // becomes 25000.
                    holder.itemTimerCv.start(time_left * 1000);
                }
                holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg));
                holder.btn_play.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (taskStatue == 3) {
                holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg_yellow));
                holder.btn_play.setText("点击领取");
                holder.btn_play.setVisibility(View.VISIBLE);
                holder.item_timer_cv_layout.setVisibility(View.GONE);
                holder.btn_play.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (taskStatue == 4) {
                holder.btn_play.setText("已完成");
                holder.btn_play.setVisibility(View.VISIBLE);
                holder.item_timer_cv_layout.setVisibility(View.GONE);
                holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg_gray));
                holder.btn_play.setTextColor(activity.getResources().getColor(R.color.task_tv_go_grayc3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void beginSport(SportBean bean, int position) {
        //开始运动
        bean.setTaskBeginTime(System.currentTimeMillis());
        // Saves the start time together with the list, so ifHasTaskRunning can find this task on
        // later taps.
        StoreSportTask.storeSportTask(activity, bean.getTaskId(), System.currentTimeMillis(), list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_parent_layout;
        private LinearLayout item_timer_cv_layout;
        private CountdownView itemTimerCv;
        private ImageView task_icon;
        private TextView task_title;
        private LinearLayout title_coin_bar;
        private ImageView coin_icon;
        private TextView coinNum;
        private TextView task_desc;
        private AnimTextView btn_play;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_parent_layout = itemView.findViewById(R.id.item_parent_layout);
            item_timer_cv_layout = itemView.findViewById(R.id.item_timer_cv_layout);
            itemTimerCv = itemView.findViewById(R.id.item_timer_cv);
            task_icon = itemView.findViewById(R.id.task_icon);
            task_title = itemView.findViewById(R.id.task_title);
            title_coin_bar = itemView.findViewById(R.id.title_coin_bar);
            coin_icon = itemView.findViewById(R.id.coin_icon);
            coinNum = itemView.findViewById(R.id.coin);
            task_desc = itemView.findViewById(R.id.task_desc);
            btn_play = itemView.findViewById(R.id.btn_play);
        }
    }

    public interface clickCallBackListener {
        /**
         * Called for status 3 rows; the position is the one the row was bound with.
         */
        void onAddStep(SportBean bean, int position);
    }
}
