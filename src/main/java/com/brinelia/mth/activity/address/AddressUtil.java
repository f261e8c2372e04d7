/*
 * Turns an area id into its province, city and district names, joined into one string, using a
 * region tree parsed from the raw region resource. The tree lives in a static list shared by every
 * call and is parsed only while that list is empty.
 */
package com.brinelia.mth.activity.address;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.address.bean.Region;
import com.brinelia.mth.oldhttp.BaseCallBack;
import com.brinelia.mth.utils.JsonPaserUitls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressUtil {

    /**
     * Static cache shared by every call; it only grows, being appended to by the parse callback.
     */
    private static List<Region> regionList = new ArrayList<>();

    public static String getRegionData(Context mContext, String s_a_id) {
        String s_sheng = "", s_shi = "", s_qu = "";
        try {
            // A parse is attempted only while the cache is empty; parse failures are ignored, so a
            // later call tries again.
            if (regionList == null || regionList.size() == 0) {
                Type type = new TypeToken<List<Region>>() {
                }.getType();
                JsonPaserUitls.getInstance().parserRegionJson(mContext, R.raw.duihuan, type, new BaseCallBack() {
                    @Override
                    public void failed(String errCode, String errMsg) {

                    }

                    @Override
                    public void success(Object data) {
                        List<Region> _regionList = (List<Region>) data;
                        regionList.addAll(_regionList);
                    }
                });
            }
            // Same prefix matching as the activity: two characters for the province, four for the
            // city, the full id for the district.
            if (!TextUtils.isEmpty(s_a_id)) {
                String s_id = s_a_id.substring(0, 2);
                for (int i = 0; i < regionList.size(); i++) {
                    Region rg = regionList.get(i);
                    if (rg.getId().startsWith(s_id)) {
                        s_sheng = rg.getValue();
                        List<Region.Children> list_c = rg.getChildren();
                        String ss_id = s_a_id.substring(0, 4);
                        for (int j = 0; j < list_c.size(); j++) {
                            Region.Children r_c = list_c.get(j);
                            if (r_c.getId().startsWith(ss_id) || (r_c.getId().startsWith("3101") && TextUtils.equals("3102", ss_id))) {
                                s_shi = r_c.getValue();
                                List<Region.Children.ChildClass> list_s = r_c.getChildren();
                                for (int k = 0; k < list_s.size(); k++) {
                                    Region.Children.ChildClass r_c_c = list_s.get(k);
                                    if (r_c_c.getId().equals(s_a_id)) {
                                        s_qu = r_c_c.getValue();
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Names are joined with no separator. Any exception, such as an id shorter than four
        // characters, is swallowed, and the names found so far are returned, possibly an empty
        // string.
        return s_sheng + s_shi + s_qu;
    }
}
