/*
 * Fixed codes for the bottom tabs, the video tab's index in the default tab order, and an ActFrag
 * type.
 */
package com.peldevo.newswalk.constants;

/**
 * 常量
 */
public class Constant {
    /**
     * 底部tab的code，每个code对应MainActivity中的一个页面
     */
    public static final int newsTabCode = 1;  // 资讯
    public static final int videoTabCode = 2;  // 视频
    public static final int taskTabCode = 3;  // 任务
    public static final int taskWalkNewTabCode = 4;  // 任务-淘宝风格
    public static final int mineTabCode = 5;  // 我的
    public static final int zouzouTabCode = 6;  // 走走
    public static final int sportTabCode = 7;  // 体育
    public static final int stepTabCode = 8;  // 挑战步数
    public static final int ZaoqiTabCode = 9;  // 早起返现
    public static final int recordTabCode = 10;  // 运动记录
    public static final int sportNewsTabCode = 11;  // 左边步数，右边热点
    /**
     * Tab codes run from 1 to 12 with no repeats, so a new tab needs an unused code.
     */
    public static final int answerTabCode = 12;  // 答题

    /**
     * 视频tab在底部导航中的位置，和AdConfigUtil.initDefaultTab()的顺序一致
     */
    public static final int videoTabPosition = 1;

    /**
     * ActFrag的类型：体育热点新闻
     */
    public static final int TYPE_sportNewsSingle = 101;
}
