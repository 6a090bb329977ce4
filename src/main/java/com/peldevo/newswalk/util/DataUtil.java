/*
 * Default channel lists for the news and video tabs. Each entry is a NewsBean.Classify with an id,
 * a name and an H5 page address built from the id, and the lists are returned in display order.
 */
package com.peldevo.newswalk.util;

import android.content.Context;

import com.peldevo.newswalk.model.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的新闻和视频栏目
 */
public class DataUtil {

    public static List<NewsBean.Classify> initDefaultNewsTab(Context context) {
        List<NewsBean.Classify> list = new ArrayList<>();
        list.add(classify(1022, "推荐"));
        list.add(classify(1001, "娱乐"));
        list.add(classify(1002, "体育"));
        list.add(classify(1006, "财经"));
        list.add(classify(1013, "科技"));
        list.add(classify(1043, "健康"));
        return list;
    }

    /**
     * 两个栏目：第二个是小视频
     */
    public static List<NewsBean.Classify> initDefaultVideoTab(Context context) {
        List<NewsBean.Classify> list = new ArrayList<>();
        list.add(classify(1057, "视频"));
        list.add(classify(1085, "小视频"));
        return list;
    }

    private static NewsBean.Classify classify(int id, String name) {
        NewsBean.Classify classify = new NewsBean.Classify();
        classify.setClassify_id(id);
        classify.setClassify_name(name);
        // The channel id is inserted into a fixed page address, so each channel opens its own H5
        // feed.
        classify.setH5Url("https://cpu.baidu.com/" + id + "/fb614c35?scid=99833");
        return classify;
    }
}
