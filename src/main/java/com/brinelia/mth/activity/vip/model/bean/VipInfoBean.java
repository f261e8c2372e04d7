/*
 * Builds the items shown in VIP screen lists from a single class, where itemType marks the kind of
 * item and the same private fields hold different values for each kind. Package items are built by
 * the factory methods, from a VipPackageBean or from fixed defaults, and read through getVipTotal,
 * getVipName and the other package accessors. Ad items are parsed from a JSON string by the
 * (String, byte) constructor into arrayList and read through getCategory, getImgPath, getJump_type
 * and getUrl. Sign-in, title and coupon items have their own constructors and reuse the same
 * fields through further accessors.
 */
package com.brinelia.mth.activity.vip.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.activity.assignment.model.bean.SignInBean;
import com.brinelia.mth.config.IConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员数据攻略
 */
public class VipInfoBean {


    /**
     * 条目类型
     */
    private byte itemType;

    /**
     * 会员类型
     */
    private int sale_qty;

    /**
     * 会员价 要显示的价格，实付
     */
    private float vip_price;

    /**
     * 标题名称。会员级别
     */
    private String goods_id;

    /**
     * 显示信息
     */
    private String title;

    /**
     * 会员时长。
     * 文字提示
     */
    private String pic_info_url;

    /**
     * Holds the package's unit, or "1" in the default annual item.
     */
    private String unit;

    //不显示的字段
    private String caseBack;
    /**
     * 优惠券
     */
    private String coupons;
    /**
     * 按钮文字
     */
    private String beike_credit;
    /**
     * 会员级别
     */
    private float sale_price;

    /**
     * 广告数据解析出的条目
     */
    private ArrayList<VipInfoBean> arrayList;

    public VipInfoBean(){}
    public VipInfoBean(byte itemType){
        this.itemType=itemType;
    }

    /**
     * Only itemType -56 parses the ad JSON in week into arrayList; any other value leaves every
     * field at its default.
     */
    public VipInfoBean(String week, byte itemType) {
        if(itemType==-56){
            loadVipAdBean(week);
        }
    }

    public byte getItemType() {
        return itemType;
    }
    public void setItemType(byte itemType) {
        this.itemType = itemType;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }
    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }
    public void setSale_qty(int sale_qty) {
        this.sale_qty = sale_qty;
    }
    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }
    public float getVip_price() {
        return vip_price;
    }
    public String getUnit() {
        return unit;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getCaseBack() {
        return caseBack;
    }
    public void setCaseBack(String caseBack) {
        this.caseBack = caseBack;
    }
    public String getCoupons() {
        return coupons;
    }
    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }
    public void setBeike_credit(String beike_credit) {
        this.beike_credit = beike_credit;
    }
    public String getTitle() {
        return title;
    }
    public ArrayList<VipInfoBean> getArrayList() {
        return arrayList;
    }
    //-------------------------------------------------------------------
    public VipInfoBean getVipDataValue(VipPackageBean vipBean){
        // Builds a type-49 item that carries only the cash-back and coupon values from the
        // package. A null package gives the bare item. The method reads no state of this instance.
        VipInfoBean bean=new VipInfoBean((byte) 49);
        if (vipBean!=null){
            bean.setCaseBack(vipBean.getCaseback_one());
            bean.setCoupons(vipBean.getCoupons());
        }
        return bean;
    }
    /**
     * Returns a type-53 annual item. With a package, the price is parsed from amount by
     * Float.parseFloat, which throws if amount is null or not numeric, and the texts are built
     * from beike, coupons and vip_duration (a duration of "12" gives "12个月"). With a null package,
     * fixed defaults are used.
     */
    public VipInfoBean getVipDataBean399(VipPackageBean vipBean){
        VipInfoBean bean=new VipInfoBean((byte) 53);
        if (vipBean!=null){
            bean.setVip_price(Float.parseFloat(vipBean.getAmount()));
            bean.setGoods_id("年度会员");//会员级别
            bean.setTitle("送"+vipBean.getBeike()+"个礼券，送"+vipBean.getCoupons()+"礼券");//显示信息
            bean.setPic_info_url(vipBean.getVip_duration()+"个月");//会员时长
            bean.setBeike_credit("购买"+vipBean.getVip_duration()+"个月会员");//按钮文字
            bean.setSale_qty(IConstant.VipRechargeGrade.SSVIP.getValue());
            bean.setUnit(vipBean.getUnit());
            bean.setCaseBack(vipBean.getCaseback_one());
            bean.setCoupons(vipBean.getCoupons());
            // getVipLevel reads this back as level 0, while the trial item uses 1.
            bean.setSale_price(0);
        }else {
            bean.setCoupons("399");//优惠券
            bean.setVip_price(365f);//会员价 要显示的价格，实付
            bean.setGoods_id("年度会员");//会员级别
            bean.setTitle("送365个礼券，送399礼券");//显示信息
            bean.setPic_info_url("12个月");//会员时长。
            bean.setBeike_credit("购买12个月会员");//按钮文字
            bean.setSale_qty(IConstant.VipRechargeGrade.SSVIP.getValue());
            bean.setSale_price(0);
            bean.setUnit("1");
            bean.setCaseBack("100");
        }
        return bean;
    }
    /**
     * Fixed trial item of type 53 at level 1. Its unit, caseBack and coupons stay null, so callers
     * that read them must allow for null.
     */
    public VipInfoBean getVipDataBean49_9(){
        VipInfoBean bean=new VipInfoBean((byte) 53);

        bean.setVip_price(49.9f);//会员价
        bean.setGoods_id("体验会员");//会员级别
        bean.setTitle("送400个礼券，送399礼券");//显示信息
        bean.setPic_info_url("10天");//会员时长。
        bean.setBeike_credit("购买10天会员");//按钮文字
        bean.setSale_qty(IConstant.VipRechargeGrade.EXVIP.getValue());
        bean.setSale_price(1);
        return bean;
    }
    //----------------------------------

    public float getVipTotal(){
        return vip_price;
    }
    public String getVipName(){
        return goods_id;
    }
    public String getVipHint(){
        return title;
    }
    public String getVipTime(){
        return pic_info_url;
    }
    public String getVipBtnName(){
        return beike_credit;
    }
    public int getVipType(){
        return sale_qty;
    }
    /**
     * Truncates sale_price to int, so the factory values 0 and 1 come back unchanged.
     */
    public int getVipLevel(){
        return (int)sale_price;
    }

    //---------------------------------------
    /**
     * 解析会员页的广告数据
     */
    private void loadVipAdBean(String dat){
        // A fresh list replaces any earlier one. Index 0 is kept for a type-54 banner placeholder,
        // which is filled or removed after the loop.
        arrayList=new ArrayList<>();

        VipInfoBean bBanner = new VipInfoBean((byte) 54);
        bBanner.setTitle("");
        arrayList.add(bBanner);

        //Banner集合
        JSONArray banner=new JSONArray();
        JSONObject obj;
        VipInfoBean _b;
        try {
            JSONArray array=new JSONArray(dat);
            for (int i = 0; i <array.length() ; i++) {
                obj=array.optJSONObject(i);

                _b=new VipInfoBean();
                // json_data is itself JSON text. If it is missing or not an array, the
                // JSONException jumps to the catch and the remaining entries are skipped. The list
                // then stays as built so far, placeholder included.
                JSONArray arrJsonData = new JSONArray(obj.optString("json_data"));
                if (arrJsonData.length() > 0) {
                    String _title = arrJsonData.optJSONObject(0).optString("title");
                    _b.setTemp1(_title);
                    // Copies the first json_data title into the source entry, so the banner JSON
                    // kept below carries it as a top-level title field.
                    array.optJSONObject(i).put("title", _title);
                }

                // Entries of any other category are dropped.
                if(TextUtils.equals(obj.optString("category"),"vip_ads")){//VIP 活动
                    banner.put(array.optJSONObject(i));
                }else if(TextUtils.equals(obj.optString("category"),"vip_recommend")){//VIP 价格栏
                    // The type alternates with the current list size. With the placeholder
                    // present, the first recommendation sees size 1 and gets 50, and the second
                    // sees size 2 and gets 51. Types are fixed before the placeholder may be
                    // removed.
                    _b.setItemType(arrayList.size()%2==1?(byte) 50:(byte) 51);
                    _b.setGoods_id(obj.optString("category"));
                    _b.setPic_info_url(obj.optString("imgPath"));
                    _b.setTitle(obj.optString("jump_type"));
                    _b.setBeike_credit(obj.optString("url"));
                    arrayList.add(_b);
                }
            }
            // All vip_ads entries are stored as one JSON array string in the placeholder's title.
            // If there are none, the placeholder is removed, so the list starts with the
            // recommendations.
            if(banner.length()>0){
                arrayList.get(0).setTitle(banner.toString());
            }else {
                arrayList.remove(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //---------------------------------
    /**
     * 广告条目的数据
     */
    public String getCategory(){
        return goods_id;
    }

    public String getImgPath(){
        return pic_info_url;
    }

    public String getJump_type(){
        return title;
    }

    public String getUrl(){
        return beike_credit;
    }

    /**
     * Returns the first json_data title stored by loadVipAdBean, not the raw json_data text.
     */
    public String getJson_data(){
        return temp1;
    }

    //不显示
    private String temp1;

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    //---------------------------------

    public VipInfoBean(SignInBean bean){
        // Sign-in item of type 56. sale_qty holds 1 or 0 for today's sign-in, pic_info_url the
        // remaining days as text, title "Y" or "N" from have_next, and goods_id the coupon id.
        itemType=56;
        this.sale_qty=bean.isIs_signIn()?1:0;
        this.pic_info_url=String.valueOf(bean.getNeedSinInDays());  //未签到的签到天数。
        this.title=bean.getHave_next()?"Y":"N";
        this.goods_id=bean.getMember_coupons_id();
    }


    /**
     *  用于签到
     */
    public boolean isTodaySignIn(){
        return sale_qty==1;
    }

    public void setTodaySignIn(boolean isSignIn){
        sale_qty=isSignIn?1:0;
    }

    public String getUnSignInNum(){
        return pic_info_url;
    }
    public String getMember_coupons_id(){
        return goods_id;
    }

    /**
     * 当未签到的次数减去1次
     */
    public void setUnSignInNum(){
        // Decrements the count, which is stored as text, and stops at zero: "3" becomes "2" and
        // "0" stays "0". Null or non-numeric text makes parseInt throw NumberFormatException.
        if(Integer.parseInt(pic_info_url)==0){
            return;
        }
        pic_info_url=String.valueOf(Integer.parseInt(pic_info_url)-1);
    }

    public boolean getHasSignIn(){
        // True only for exactly "Y", as set from have_next by the sign-in constructor.
        return TextUtils.equals(title,"Y");
    }

    //------------------------------------------------------

    /**
     * 成长值界面的标题
     */
    public VipInfoBean(byte itemTypeFragmentTitle,String title){
        this.itemType=itemTypeFragmentTitle;
        this.title=title;
    }



    //-----------------------------------------
    /**
     * 优惠券的item
     */

    public VipInfoBean(int uselessNumber, int useNumber, int topTicketNumber) {
        // Coupon item of type 64. Its three counts are stored as strings in goods_id, title and
        // pic_info_url and read back by the ticket getters.
        itemType=64;
        goods_id=String.valueOf(uselessNumber);
        title=String.valueOf(useNumber);
        pic_info_url=String.valueOf(topTicketNumber);
    }

    public String getTicketUselessNum(){
        return goods_id;
    }

    public String getTicketUseNum(){
        return title;
    }

    public String getTicketTopticketNum() {
       return pic_info_url;
    }

    /**
     * Height shares sale_qty with the package type and the sign-in flag, so setting it also
     * changes what getVipType and isTodaySignIn return.
     */
    public int getHeight() {
        return sale_qty;
    }
    public void setHeight(int height) {
        this.sale_qty =height;
    }
}
