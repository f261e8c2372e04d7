/*
 * Static helpers that turn prices and 礼券 counts into display text: numbers are formatted with
 * DecimalFormat patterns and prefixed with ¥, combined with a 礼券 count joined by + or 送, and
 * styled as Spannable text sized either in fixed pixels or from dimension resources read through
 * BApplication. It also builds HTML font markup, converts dp to px, picks a URL from a JSON map by
 * path_id, and computes a discount label. convertPrice and convertPriceSize choose the + or 送 form
 * from a type code, and the setHumpPrice methods size the ¥ sign, the amount and the 礼券 suffix
 * separately.
 */
package com.brinelia.mth.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brinelia.mth.R;
import com.brinelia.mth.application.BApplication;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 字符串处理工具类
 *
 */

public class StringUtil {
    /**
     * Private so the class serves only its static methods.
     */
    private StringUtil() {
    }

    /**
     * 获取礼券数
     * @param price 礼券数字符串
     * @return
     */
    public static int getBeike(String price){
        if(TextUtils.isEmpty(price))
            return 0;
        // Only null or empty maps to 0; text such as 1.5 or abc makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(price);
    }

    /**
     * 获取浮点型价格
     */
    public static float getFloatPrice(String price){
        if(TextUtils.isEmpty(price))
            return 0;
        // As above, null or empty gives 0 and non-numeric text throws.
        return Float.parseFloat(price);
    }

    /**
     * 格式化数字 保留1位小数
     *
     * @param price
     * @return
     */
    public static String getFormat1(float price) {
        DecimalFormat df;         // 保留一位小数
        // Rounds half-even to one decimal, so 3 gives 3.0 and 1.25 gives 1.2.
        df = new DecimalFormat("#0.0");
        String dd = df.format(price);
        return dd;
    }


    /**
     * 格式化数字，保留两位小数点
     * @param price
     * @return
     */
    public static String getFormatPrice(float price) {
        DecimalFormat df;         // 保留两位小数
        df = new DecimalFormat("#0.00");
        String dd = df.format(price);
        return dd;
    }
    /**
     * 格式化数字，保留两位小数点，无法解析时返回原数据
     * @param price
     * @return
     */
    public static String getFormatPrice(String price) {
        try {
            // A null or non-numeric string throws inside the try and is returned unchanged, so abc
            // stays abc while 3 becomes 3.00.
            Double aDouble = Double.valueOf(price);
            DecimalFormat fnum = new DecimalFormat("#0.00");
            String dd = fnum.format(aDouble);
            return dd;
        }catch (Exception e){
            return price;
        }
    }

    /**
     * 格式化数字，保留0位小数点
     * @param price
     * @return
     */
    public static String getFormatAgio(float price) {
        DecimalFormat df;         //转型取整
        // Rounds half-even to a whole number, so 2.5 gives 2 and 3.5 gives 4.
        df = new DecimalFormat("#0");
        String dd = df.format(price);
        return dd;

    }

    /**
     * 带¥符号的价格，保留两位小数
     * @param price 总金额
     * @return
     */
    public static String getPrice(String price) {
        return "¥" + getFormatPrice(price);
    }

    public static String getPrice(float price) {
        return "¥" + getFormatPrice(price);
    }


    /**
     * 价格
     * 保留有效位
     *
     * @return
     */
    public static String getSmallPrice(float price) {
        int newPrice = (int) price;
        // Whole amounts drop the decimals: 12 gives ¥12, 12.5 gives ¥12.50.
        if(price - newPrice > 0)
            return "¥" + getFormatPrice(price);
        return "¥" + getFormatAgio(price);
    }


    /**
     * 价格
     * 保留有效位
     *
     * @return
     */
    public static String getSmallPrice(String price) {
        // Unlike the float overload this adds no ¥ sign, and non-numeric text throws
        // NumberFormatException.
        float price1 = Float.parseFloat(price);
        int newPrice = (int) price1;
        if(price1 - newPrice > 0)
            return getFormatPrice(price1);
        return getFormatAgio(price1);
    }

    /**
     * 价格字体
     * @return
     */
    public static Spannable getSmallSizeY(String price){
        Spannable textSpan = new SpannableStringBuilder(price);
        // Sizes (50 px) the amount between the leading sign and +, then the count between + and 礼;
        // in ¥12+5礼券 the spans cover 12 and 5. Both characters must be present, or indexOf returns
        // -1 and setSpan throws.
        textSpan.setSpan(new AbsoluteSizeSpan(50), 1
                , price.indexOf("+"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textSpan.setSpan(new AbsoluteSizeSpan(50), price.indexOf("+") + 1
                , price.indexOf("礼"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

    /**
     * 价格字体
     * @return
     */
    public static Spannable getSmallSizeN(String price){
        Spannable textSpan = new SpannableStringBuilder(price);
        // Same as getSmallSizeY with 送 as the separator, so ¥12送5礼券 sizes 12 and 5.
        textSpan.setSpan(new AbsoluteSizeSpan(50), 1
                , price.indexOf("送"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textSpan.setSpan(new AbsoluteSizeSpan(50), price.indexOf("送") + 1
                , price.indexOf("礼"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

    public static Spannable getSmallSize(String price){
        Spannable textSpan = new SpannableStringBuilder(price);
        // Everything after the first character, the ¥ sign, is set to 50 px.
        textSpan.setSpan(new AbsoluteSizeSpan(50), 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

    /**
     * 格式化价格带单位
     * @param nfPrice 价格
     * @param beike 礼券数
     * @return
     */
    public static  String showBKPrice(float nfPrice,int beike){
        // 12.5 and 3 give ¥12.50+3礼券.
        return getPrice(nfPrice) + "+" + beike + "礼券";
    }
    public static  String showBKPriceN(float nfPrice,int beike){
        return getPrice(nfPrice) + "送" + beike + "礼券";
    }

    /**
     * 改变部分文字颜色
     * @param str 改变的字符串
     * @param text 字符串总内容
     * @return
     */
    public static Spannable changeTextColor(String str,String text){
        // Only the first occurrence is coloured red; if str is absent the text comes back
        // unstyled.
        int index = text.indexOf(str);
        Spannable textSpan = new SpannableStringBuilder(text);
        if (index == -1) {
            return textSpan;
        }
        textSpan.setSpan(new ForegroundColorSpan(Color.RED), index, str.length() + index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

    /**
     * 打折 改变字体大小
     * @param nfRMB
     * @return
     */
    public static Spannable setHumpPrice(float nfRMB, int dimenSizeNumber, int beeke, int dimenSizeBeeke){
        // Compares the hundredths: 12.5 gives 1250 % 100 = 50, so decimals are kept, while 12
        // gives 0 and prints as ¥12.
        boolean _isHasDecimal = nfRMB * 100 % 100 != 0;
        String strPrice;
        Spannable sp;
        if(nfRMB != 0) {
            if(beeke == 0){
                if (_isHasDecimal)
                    strPrice = StringUtil.getPrice(nfRMB);
                else
                    strPrice = "¥" + (int) nfRMB;
                sp = new SpannableString(strPrice);
                // The size arguments are dimension resource ids, and 0 leaves that part unstyled;
                // the ¥ sign gets the smaller size from setSpannable2.
                if(dimenSizeNumber > 0){
                    setSpannable2(sp,dimenSizeNumber,0, 1);
                    setSpannable(sp,dimenSizeNumber,1, strPrice.length());
                }
            }
            else {
                if (_isHasDecimal)
                    strPrice = StringUtil.showBKPrice(nfRMB, beeke);
                else
                    strPrice = "¥" + (int) nfRMB + "+" + beeke + "礼券";
                sp = new SpannableString(strPrice);
                if(dimenSizeNumber > 0) {
                    setSpannable2(sp,dimenSizeNumber, 0, 1);
                    // The last two characters are always 礼券, so ¥12+3礼券 (length 7) sizes 12+3 over
                    // 1 to 5 and 礼券 over 5 to 7.
                    setSpannable(sp,dimenSizeNumber, 1, strPrice.length() - 2);
                }
                if(dimenSizeBeeke > 0) {
                    setSpannable(sp,dimenSizeBeeke, strPrice.length() - 2, strPrice.length());
                }
            }
        }
        else if(beeke == 0){
            // A zero amount with no 礼券 shows a bare 0 with no sign or spans.
            strPrice = "0";
            sp = new SpannableString(strPrice);
            return sp;
        }
        else{
            // Only 礼券: 5 gives 5礼券, with the number and the suffix sized separately.
            strPrice = beeke + "礼券";
            sp = new SpannableString(strPrice);
            if(dimenSizeNumber > 0)
                setSpannable(sp,dimenSizeNumber,0, strPrice.length() - 2);
            if(dimenSizeBeeke > 0)
                setSpannable(sp,dimenSizeBeeke,strPrice.length() - 2, strPrice.length());
        }
        return sp;
    }

    public static Spannable setHumpPriceN(float nfRMB, int dimenSizeNumber, int beeke
            , int dimenSizeBeeke, String type){
        // Same layout as setHumpPrice, except a non-empty type joins the 礼券 count with 送 instead
        // of +.
        boolean _isHasDecimal = nfRMB * 100 % 100 != 0;
        String strPrice;
        Spannable sp;
        if(nfRMB != 0) {
            if(beeke == 0){
                if (_isHasDecimal)
                    strPrice = StringUtil.getPrice(nfRMB);
                else
                    strPrice = "¥" + (int) nfRMB;
                sp = new SpannableString(strPrice);
                if(dimenSizeNumber > 0){
                    setSpannable2(sp,dimenSizeNumber,0, 1);
                    setSpannable(sp,dimenSizeNumber,1, strPrice.length());
                }
            }
            else {
                if (_isHasDecimal) {
                    if(TextUtils.isEmpty(type))
                        strPrice = StringUtil.showBKPrice(nfRMB, beeke);
                    else
                        strPrice = StringUtil.showBKPriceN(nfRMB, beeke);
                }
                else {
                    if(TextUtils.isEmpty(type))
                        strPrice = "¥" + (int) nfRMB + "+" + beeke + "礼券";
                    else
                        strPrice = "¥" + (int) nfRMB + "送" + beeke + "礼券";
                }
                sp = new SpannableString(strPrice);
                if(dimenSizeNumber > 0) {
                    setSpannable2(sp,dimenSizeNumber, 0, 1);
                    setSpannable(sp,dimenSizeNumber, 1, strPrice.length() - 2);
                }
                if(dimenSizeBeeke > 0) {
                    setSpannable(sp,dimenSizeBeeke, strPrice.length() - 2, strPrice.length());
                }
            }
        }
        else if(beeke == 0){
            strPrice = "0";
            sp = new SpannableString(strPrice);
            return sp;
        }
        else{
            strPrice = beeke + "礼券";
            sp = new SpannableString(strPrice);
            if(dimenSizeNumber > 0)
                setSpannable(sp,dimenSizeNumber,0, strPrice.length() - 2);
            if(dimenSizeBeeke > 0)
                setSpannable(sp,dimenSizeBeeke,strPrice.length() - 2, strPrice.length());
        }
        return sp;
    }

    public static void setSpannable(Spannable sp, int resDimen, int start, int end) {
        // getDimension returns pixels for the resource id; the cast truncates, and false marks the
        // size as pixels, not dip.
        sp.setSpan(new AbsoluteSizeSpan((int)
                BApplication.getInstance().getResources().getDimension(resDimen), false), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public static void setSpannable2(Spannable sp, int resDimen, int start, int end) {
        // Shrinks the size by the space_size_3 dimension, used for the ¥ sign so it sits smaller
        // than the digits.
        sp.setSpan(new AbsoluteSizeSpan((int)
                (BApplication.getInstance().getResources().getDimension(resDimen)
                 -BApplication.getInstance().getResources().getDimension(R.dimen.space_size_3))
                , false), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * 获取价格的整数部分和小数部分
     *
     * @param price
     * @return
     */
    public static String[] getPricePart(float price) {
        // 12.5 formats as 12.50 and splits into 12, ., 50; if the default locale formats without a
        // dot, the split yields one part and the 0, ., 00 parts are returned instead.
        String[] arr = getFormatPrice(price).split("\\.");
        if (arr.length > 1)
            return new String[]{arr[0], ".", arr[1]};
        return new String[]{"0", ".", "00"};
    }

    public static String color(String txt, String color) {
        // Builds a font tag for Html.fromHtml; txt and color are inserted as given.
        return "<font color=\"" + color + "\">" + txt + "</font>";
    }

    /**
     * 解析富文本
     *
     * @param htmlTxt
     * @return
     */
    public static Spanned setHtmlTxt(String htmlTxt) {
        return Html.fromHtml(htmlTxt);
    }

    /**
     * 解析富文本
     *
     * @param txt1
     * @param color1
     * @param txt2
     * @param color2
     * @return
     */
    public static Spanned setHtmlTxt(String txt1, String color1, String txt2, String color2) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=\"").append(color1).append("\">").append(txt1).append("</font>")
                .append("<font color=\"").append(color2).append("\">").append(txt2).append("</font>");
        return Html.fromHtml(sb.toString());
    }

    /**
     * 将dp转换px
     *
     * @param dipValue
     * @return
     */
    public static float dp2px(float dipValue) {
        float scale = BApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round to nearest, so 10 dp at density 2.75 gives 28.0.
        return (dipValue * scale + 0.5f);
    }

    public static String getBeekeJSONUrl(JSONObject doc_url, String jsonText) {
        String path_id = "";
        // Strips every backslash so escaped JSON parses, turning {\"path_id\":\"7\"} into
        // {"path_id":"7"}; a null jsonText throws NullPointerException here, outside the try.
        String text = jsonText.replaceAll("\\\\", "");
        String url = "";
        try {
            if (!TextUtils.isEmpty(text)) {
                // nextValue only detects whether the text is an object or an array; for an array
                // the first element's path_id is used.
                Object json = new JSONTokener(text).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject objGoods = new JSONObject(text);
                    path_id = objGoods.optString("path_id");
                } else if (json instanceof JSONArray) {
                    JSONObject objGoods = new JSONArray(text).optJSONObject(0);
                    if (objGoods != null)
                        path_id = objGoods.optString("path_id");
                }
                // The result is empty when path_id has no entry in doc_url or when parsing fails.
                if (doc_url.has(path_id)) {
                    url = doc_url.optString(path_id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String convertPrice(String type, float vipPrice, int beikeGive, int beike) {
        // A type of 0 counts as empty: empty types use the + form with beike, any other type the 送
        // form with beikeGive. (empty, 12, 0, 3) gives ¥12+3礼券, (empty, 0, 0, 3) gives 3礼券, and
        // (1, 12.5, 2, 0) gives ¥12.50送2礼券.
        if (TextUtils.equals(type, "0"))
            type = "";

        if (TextUtils.isEmpty(type) && !TextUtils.equals(type, "1")) {
            if (beike == 0)
                return StringUtil.getSmallPrice(vipPrice);
            else if (vipPrice == 0)
                return beike+"礼券";
            return StringUtil.getSmallPrice(vipPrice) + "+" + beike + "礼券";
        }

        if (beikeGive == 0)
            return StringUtil.getSmallPrice(vipPrice);
        return StringUtil.getSmallPrice(vipPrice) + "送" + beikeGive + "礼券";
    }

    public static Spannable convertPriceSize(String type, float vipPrice, int beikeGive, int beike) {
        if (TextUtils.equals(type, "0"))
            type = "";

        if (TextUtils.isEmpty(type) && !TextUtils.equals(type, "1")) {
            // Mirrors convertPrice but has no zero-price case, so price 0 with 3 礼券 renders
            // ¥0+3礼券.
            if (beike == 0)
                return StringUtil.getSmallSize(StringUtil.getSmallPrice(vipPrice));
            return StringUtil.getSmallSizeY(StringUtil.getSmallPrice(vipPrice) + "+" + beike + "礼券");
        }

        if (beikeGive == 0)
            return StringUtil.getSmallSize(StringUtil.getSmallPrice(vipPrice));
        return StringUtil.getSmallSizeN(StringUtil.getSmallPrice(vipPrice) + "送" + beikeGive + "礼券");
    }

    public static  String removeSpace(String s){
      // \s* removes every whitespace character, including tabs and line breaks; a null s throws.
      String regex ="\\s*";
      Pattern pattern = Pattern.compile(regex);
      return pattern.matcher(s).replaceAll("");
    };

    public static String getPriceDiscount(float price,float vip){
        String discount = "";
        // No discount label when the member price is not below the price; otherwise the ratio
        // times ten is shown to one decimal, so price 100 and vip 85 give 8.5 折.
        if(vip >= price)
            return discount;
        float result = vip/price;
        return getFormat1(result * 10)+" 折";
    }
}
