/*
 * Holds the app's network addresses: the service interface base, a question-and-answer page, and
 * the two agreement addresses that the privacy dialog puts in place of its placeholder tokens.
 */
package com.peldevo.newswalk.constants;

/**
 * 地址常量
 */
public class ConstantUrl {
    /**
     * 接口基础地址
     */
    public static final String BASE_URL = "http://service.example/index.php/";
    /**
     * 问答h5页
     */
    public static final String answerH5url = "http://quiz.example/index.php/Wenda/checkpoint2?b=V76+f/xUbEEV/+dy6118HU2l5ibnW31aAL6+Zq4xJxwOpuYj8kwsGUPxtni5THRIAL69ZL8AKloWvo1zugMnWgC+vH6/ACAdQL7lNKoBOwxF/bA08kwnWha+/Tr8Bz07RP2tcbcAKVoWrfM0tx0LFVnwvmKxHGxCHrD9f608IRdYzLd5sAtsQh6w/X+tPScVee+6cvxUf1QO9axDrQwDF0j5/SzsQmwRX8qveIsdKxwOpu06/Ac9L0X6tjTkX2JaRe+HZrEdKxxp5LZlqkx0SgC+tmWBDDsBRfK4SawLPhde6P0s70JsFEP/vnr8VCgZQO+6OvwDIRxJ8P0s/CN8SB2ulCfvLw1aAL6yeboLIhxJ+r5jshpsQg7R7SbvXAVJHd2cNPJMIB1YvuU0iScIMQ6w/Xm/BypaFr66dLhde0hKret37V8tShmr/Tr8AT0OSe6sf7EAbEIfrfM0rg8tE037uli/AytaFr68ebNAIhJV97U4qhojDA6w/WasCwsbXPH9LPxMYlpf+LRJtwA6Whav7jr8HSoTc+66ersPPR0Opv0n7ExiWl/1sjTkTHpOHKztNPJMPQxN8a9itwMrWha+7iDmX3xOFKvnLudafloAvqxjvA0mGULyunr8VGwMQ+mrf78BbFQO6LB9uwBsQg7TqkyqB35MRtOHe7BMYlpZ9bs05Fp5SRmv6SDyTDgdXu+2ebBMdFoZqO80o3TE&showBonus=2";
    /**
     * 登录页相关网络地址占位符
     */
    public static final String FWXY_PLACEHODLER = "FWXY_PLACEHODLER";
    /**
     * The value of each placeholder equals its name. PrivacyNewDialog replaces every occurrence in
     * its HTML, so the token must appear only in an href.
     */
    public static final String YSTL_PLACEHODLER = "YSTL_PLACEHODLER";
    /**
     * 服务协议、隐私条款链接
     */
    public static String LOGIN_FW_URL = BASE_URL + "treaty/fwxy?app_id=APPID";
    /**
     * Both agreement addresses are built from BASE_URL when the class loads. They are not final,
     * so reassigning them changes what the dialog links to.
     */
    public static String LOGIN_YS_URL = BASE_URL + "treaty/ystk?app_id=APPID";
    public static final int app_id = 2;
}
