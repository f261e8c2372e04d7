/*
 * Holds a user's profile, membership and points data as a Serializable bean. The type code string
 * drives the membership checks and getVipTypeName. The tests use TextUtils.equals, so a null type
 * simply fails each of them, while getVipTypeName switches on type directly. clear resets the text
 * fields to empty strings and the level, growth and recharge counters to -1. totalGood and
 * totalStore keep their values through clear.
 */
package com.brinelia.mth.activity.login.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ConsumerBean implements Serializable {
    private String birthday;
    private String head_pic_path;
    private String nick_name;
    private String sex_key;
    private String type;//用户类型，见 getVipTypeName
    private String vip_end_time;//会员过期时间
    private String vip_start_time;//会员开始时间
    private String openid;
    private String unionid;
    /**
     * Starts at 0. It can only go down through setMember_recharge_cnt, and clear sets it to -1.
     */
    private int member_recharge_cnt = 0;//会员充值次数
    private int level;//等级
    private String invitationCode;//邀请码
    private int growth_value;//成长值
    private String invitation_mobile;//邀请人手机号
    private int totalGood;//获积分数量
    private int totalStore;//赠送给别人积分数量

    public int getTotalStore() {
        return totalStore;
    }

    public void setTotalStore(int totalStore) {
        this.totalStore = totalStore;
    }

    public int getTotalGood() {
        return totalGood;
    }

    public void setTotalGood(int totalGood) {
        this.totalGood = totalGood;
    }

    public int getLevel() {
        return level;
    }

    public int getGrowth_value() {
        return growth_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 是否为会员
     * 类型 0、1、2、5、6、7 视为会员
     */
    public boolean isVip(){
        // A null or empty type gives false. Type "8" is named in getVipTypeName but does not count
        // here, and neither do "3" and "4".
        if(TextUtils.equals(type,"0") || TextUtils.equals(type,"1") || TextUtils.equals(type,"5")|| TextUtils.equals(type,"7")|| TextUtils.equals(type,"6")|| TextUtils.equals(type,"2")){
            return true;
        }else{
            return false;
        }
    }

    public boolean isOverTimeVip(){
        // Only "4" is true, and isVip is false for "4", so an expired member is never both at
        // once.
        if (TextUtils.equals(type, "4")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isExperienceVip(){
        // Type "5" is also accepted by isVip, so an experience member is always a VIP as well.
        if (TextUtils.equals(type, "5")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWhiteUser(){
        // Tests the same code as getIsOrdinaryUser, so the two always agree.
        if (TextUtils.equals(type, "3")) {
            return true;
        } else {
            return false;
        }
    }

    /***是否显示签到*/
    public boolean getIsShowSignIn(){
        // Only "0" and "1" qualify, so the other VIP types from isVip, namely "2", "5", "6" and
        // "7", do not show sign-in.
        if(TextUtils.equals(type,"0") || TextUtils.equals(type,"1")){
            return true;
        }else{
            return false;
        }
    }

    /***是否显示普通用户页面*/
    public boolean getIsOrdinaryUser(){
        if(TextUtils.equals(type,"3")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取VIP类型名称
     */
    public String getVipTypeName(){
        String string = "";
        // Switching on a null String throws NullPointerException, so type must be set before this
        // call, unlike the TextUtils checks above. After clear, type is "" and falls to default.
        switch (type){
            case "0":
                string =  "超级会员";
                break;
            case "1":
                string =  "内侧会员";
                break;
            case "2":
                string =  "免费会员";
                break;
            case "3":
                string =  "普通用户";
                break;
            case "4":
                string =  "会员过期";
                break;
            case "5":
                string =  "体验会员";
                break;
            case "6":
                string =  "社区管理员";
                break;
            case "7":
                string =  "社区合伙人";
                break;
            case "8":
                string =  "区域代理商";
                break;
            // Any code outside "0" to "8", including the "" left by clear, yields an empty name.
            default:string =  "";
        }
        return string;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGrowth_value(int growth_value) {
        this.growth_value = growth_value;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
    public String getBirthday() {
        return birthday;
    }
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }


    public String getHead_pic_path() {
        return head_pic_path;
    }
    public void setHead_pic_path(String head_pic_path) {
        this.head_pic_path = head_pic_path;
    }
    public String getNick_name() {
        return nick_name;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public String getSex_key() {
        return sex_key;
    }
    public void setSex_key(String sex_key) {
        this.sex_key = sex_key;
    }
    public String getVip_end_time() {
        return vip_end_time;
    }
    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getInvitation_mobile() {
        return invitation_mobile;
    }

    public void setInvitation_mobile(String invitation_mobile) {
        this.invitation_mobile = invitation_mobile;
    }

    public int getMember_recharge_cnt() {
        return member_recharge_cnt;
    }
    /** 充值次数减一，不低于 0 */
    public void setMember_recharge_cnt() {
        // The guard keeps the count from going below zero: 2 becomes 1, and 0 stays 0. After clear
        // it is -1, and since -1 is not greater than 0 it stays -1.
        if(member_recharge_cnt > 0){
            this.member_recharge_cnt = member_recharge_cnt -1;
        }
    }


    public String getVip_start_time() {
        return vip_start_time;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Because type becomes "", every membership check returns false afterwards and getVipTypeName
     * returns "".
     */
    public void clear() {
        birthday = "";
        head_pic_path = "";
        nick_name = "";
        sex_key = "";
        vip_end_time = "";
        openid = "";
        unionid = "";
        type = "";
        // Using -1 instead of 0 means a later setMember_recharge_cnt call leaves the count at -1
        // rather than changing it.
        member_recharge_cnt = -1;
        level = -1;
        invitationCode = "";
        growth_value = -1;
        invitation_mobile = "";
        vip_start_time = "";
    }

}
