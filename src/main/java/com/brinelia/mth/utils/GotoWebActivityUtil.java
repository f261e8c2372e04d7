/*
 * Maps activity type codes to numeric goods types and builds the web addresses used for sharing
 * and for shop services. Each URL builder picks its host from BuildConfig.BUILD_TYPE: the alpha
 * build gets the test front end, and any other build gets the production share host. getGoodsType
 * yields the same numbers that getShareUrl and getShareGoodsUrl switch on. The builders that add
 * user data read it from BApplication's login token.
 */
package com.brinelia.mth.utils;

import android.text.TextUtils;

import com.brinelia.mth.application.BApplication;

import java.net.URLEncoder;

public class GotoWebActivityUtil
{

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads. Only the instance methods need the instance; the static ones do not.
     */
    private static volatile GotoWebActivityUtil instance;
    /**
     * 单例模式对象
     */
    public static GotoWebActivityUtil getInstance()
    {
        if (instance == null)
        {
            synchronized (GotoWebActivityUtil.class)
            {
                if (instance == null)
                {
                    instance = new GotoWebActivityUtil();
                }
            }
        }
        return instance;
    }

    private GotoWebActivityUtil(){
    }

    private static final String HDMS_01="HDMS_01";
    private static final String HDMS_02="HDMS_02";
    private static final String HDMS_03="HDMS_03";
    private static final String HDMS_04="HDMS_04";
    private static final String HDMS_06="HDMS_06";
    private static final String HDMS_07="HDMS_07";
    private static final String HDMS_08="HDMS_08";

    public static int getGoodsType(String activityType)
    {
        // Null or empty codes fall back to 1, the same as the default branch.
        if(TextUtils.isEmpty(activityType))
        {
            return 1;
        }
        else
        {
            // Example: HDMS_03 gives 20 and HDMS_08 gives 2; any code not listed, such as HDMS_05,
            // gives 1.
            switch (activityType)
            {
                case HDMS_01://高返记录
                case HDMS_04://限时秒杀
                    return 1;
                case HDMS_02://套券礼包
                    return 3;
                case HDMS_03://精品推荐
                    return 20;
                case HDMS_06://周期购买
                case HDMS_08://团购抢券
                    return 2;
                case HDMS_07://爆品推荐
                    return 4;
                default:
                    return 1;          //默认高返记录
            }
        }
    }
    /*
	    	1 商城-高返记录
			2 商城-团购切券
			3 商城-红消积分或贝壳兑换（新人、老用户）
			4 商城-爆品推荐
			5 店铺个人信息页
			6 商城-拼团
			7 店-公派列车
			11，店主权益的分享
			12，妈妈联盟分享
			20 商城精品推荐
	    	 */
    public String getShareUrl(String goodsId,String goodSource,byte nbActivityType,String inviteCode)
    {
        String shareUrl = "";
        String url = "";
        String pullUrl="";//分享亦需要区分环境
        // Equality is checked against the exact string alpha; any other build type gets the
        // production hosts.
        if(com.brinelia.mth.BuildConfig.BUILD_TYPE.equals("alpha"))
        {
            pullUrl="http://test-front.example/js-dist/";
        }else
        {
            pullUrl="https://share.example/js-dist/";
        }

        String loadUrl="";//分享亦需要区分环境
        if(com.brinelia.mth.BuildConfig.BUILD_TYPE.equals("alpha"))
        {
            loadUrl="http://test-front.example/app-dist/";
        }else
        {
            loadUrl="https://share.example/app-dist/";
        }
        // url is the base of the outer redirect link. Only cases 11 and 12 switch it, so their
        // redirect page also lives under app-dist.
        url = pullUrl;
        // An unmatched type leaves shareUrl empty, so the result is still a redirect link, but
        // with an empty appRedirect value.
        switch (nbActivityType)
        {
            case 1://高返记录
                shareUrl = pullUrl+"#/goodsInfo?goodsId="+goodsId+"&goodsSource="+goodSource+"&shareType=share";
                break;
            case 2://团购切券
                shareUrl = pullUrl+"#/giftGoodsInfo?goodsId="+goodsId+"&shareType=share";
                break;
            case 3://贝壳商城
                shareUrl = pullUrl+"#/shellExchangeGoodsInfo?goodsId="+goodsId+"&shareType=share";
                break;
            case 4://爆品推荐
                shareUrl = pullUrl+"#/giftCouponInfo?goodsId="+goodsId+"&type=尖货礼包"+"&shareType=share";
                break;
            case 5://店铺个人信息页
                shareUrl = pullUrl+"#/storeIndex?storesId="+goodsId+"&shareType=share";
                break;
            case 6://拼团
                shareUrl = pullUrl+"#/streetGoodsInfo?goodsId="+goodsId+"&goodsSource="+goodSource+"&shareType=share";
                break;
            case 7://公派列车
                shareUrl = pullUrl+"#/shellTribeGoodsInfo?goodsId="+goodsId+"&shareType=share";
                break;
            case 11://店主权益的分享
                url = loadUrl;
                shareUrl = url+"#/shopkeeperEquity?memberId="+goodsId+"&shareType=share";
                break;
            case 12://妈妈联盟分享
                url =loadUrl;
                shareUrl = url+"#/shellMonther?memberId="+goodsId+"&shareType=share";
                break;
            case 20://精品推荐
                shareUrl = pullUrl+"#/giftCouponInfo?goodsId="+goodsId+"&type=精品礼包"+"&shareType=share";
                break;
        }
        // The inner link is URL-encoded with the platform default charset so that its # and & stay
        // inside appRedirect. goodsId and inviteCode are concatenated as given, and a null becomes
        // the text null. Example: type 2 with goods 9 gives base + redirect.html?appRedirect= +
        // the encoded form of base#/giftGoodsInfo?goodsId=9&shareType=share + &inviteCode= + the
        // code.
        String  URL = url+"redirect.html?appRedirect="+ URLEncoder.encode(shareUrl)+"&inviteCode="+inviteCode;
        return URL;
    }
    /**
     * 默认分享-进入商品详情
     * @param goodsId
     * @return
     */
    public String getShareGoodsUrl(String goodsId,byte nbActivityType)
    {
        String shareUrl = "";
        // Types 2 and 20 share one page; any other type returns an empty string without reading
        // the login token.
        switch (nbActivityType)
        {
            case 1://高返记录
                shareUrl="https://app.example/openapi/h5/c/payback/ziying-detail?goods_id="+goodsId;
                break;
            case 2://团购抢券
            case 20://精品推荐
                shareUrl="https://app.example/openapi/h5/c/redenvelope?goods_id="+goodsId;
                break;
            case 3://美店服务
                shareUrl="https://app.example/openapi/h5/c/shop_detail?item_store_id="+goodsId;
                break;
            default:
                return shareUrl;
        }
        // Every matched address already has a query, so the extra parameters start with &. A null
        // login token throws here.
        String  URL = shareUrl+"&type=h5"+"&member_id=" + BApplication.getInstance().getLoginToken().getMember_id();
        return URL;
    }


    /**
     *
     * @param serviceCode
     * 111 我的页面，
     * 112 收银台，
     * 113 订单列表
     * 114【快速记账】所有功能的入口
     * 115 收款码
     * 116 核销券  => 服务码
     * @return
     */
    public static String getShopServiceUrl(int serviceCode)
    {
        String serverUrl;
        if (com.brinelia.mth.BuildConfig.BUILD_TYPE.equals("alpha"))
        {
            serverUrl="http://test-front.example/sht-dist/";
        }else
        {
            serverUrl="https://share.example/sht-dist/";
        }
        String functionUrl="";
        // Codes outside 111 to 116 leave functionUrl empty, and the result is then only the query
        // string, with no host.
        switch (serviceCode)
        {
            case 111:
                functionUrl="#/account";//111 我的页面，
                break;
            case 112:
                functionUrl="#/index";//112 收银台，
                break;
            case 113:
                functionUrl="#/orderInder";//113 订单列表
                break;
            case 114:
                functionUrl="#/noteIndex";//114【快速记账】所有功能的入口
                break;
            case 115:
                functionUrl="#/receiptCode";//115 收款码
                break;
            case 116:
                functionUrl="#/voucher";//116 服务码
                break;
        }
        String pearmeterUrl="?phone="+BApplication.getInstance().getLoginToken().getMobile()+"&source=app";
        // Example: 112 gives the sht-dist base + #/index?phone= + mobile + &source=app. The
        // parameters sit after the #, so the page reads them from its hash route; the phone is not
        // URL-encoded.
        String url= (functionUrl.isEmpty() ? "" : serverUrl+functionUrl)+pearmeterUrl;
        return url;
    }
}
