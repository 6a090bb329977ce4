/*
 * The ad SDK app id and the rewarded video and express feed unit ids passed to GroMore.
 */
package com.peldevo.newswalk.constants;

/**
 * 广告参数
 */
public class ConstantParam {
    public static final String CSJ_App_ID = "YOUR_CSJ_APP_ID";
    public static final String GROMORE_VIDEO_ID = "YOUR_VIDEO_AD_UNIT_ID";
    public static final String GROMORE_Express_ID = "YOUR_EXPRESS_AD_UNIT_ID";
}
