/*
 * Holds the instant messaging base URL with its endpoint names, and maps member type codes to
 * display names.
 */
package com.brinelia.mth.utils;

/**
 * 常量
 */
public class BkConstants {

    /**
     * 即时通讯业务接口
     */
    public static final String URL_GET_TENCENT = "https://app.im-service.example/tencentim/";
    public static final String GET_URL_GENSIG = "genSig";
    public static final String GET_URL_USERGROUPLIST = "userGroupList";
    public static final String GET_URL_INITIALIZEPORTRAITSET = "initializePortraitSet";
    public static final String GET_URL_QUERYUSERGROUP = "queryUserGroup";
    public static final String GET_URL_BATCHSENDMSG = "batchSendMsg";

    /**
     * 会员类型名称，与 ConsumerBean.getVipTypeName 一致
     */
    public static String getVipTypeName(String type) {
        // A null code gives an empty name.
        if (type == null) {
            return "";
        }
        // A switch on a String compares with equals, so codes must match exactly, with no spaces.
        // Codes 0 to 8 have names, and "2" gives the free member name. Any other code falls to
        // default and gives an empty name.
        switch (type) {
            case "0":
                return "超级会员";
            case "1":
                return "内侧会员";
            case "2":
                return "免费会员";
            case "3":
                return "普通用户";
            case "4":
                return "会员过期";
            case "5":
                return "体验会员";
            case "6":
                return "社区管理员";
            case "7":
                return "社区合伙人";
            case "8":
                return "区域代理商";
            default:
                return "";
        }
    }
}
