package com.brinelia.mth.mine;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.AccountActivity;
import com.brinelia.mth.activity.mine.InstallActivity;
import com.brinelia.mth.activity.vip.presenter.GrowthValuePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** J20 growth-value table. Nothing in the app builds GrowthValuePresenter; it is built here as a host screen would. */
public class GrowthValueTest extends MineTestBase {

    @Test
    public void tableGuideAndNextLevel() {
        loginAs("0");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout titles = new LinearLayout(host), tab = new LinearLayout(host), guide = new LinearLayout(host);
        int[] update = new int[2];
        boolean[] finished = {false};
        new GrowthValuePresenter(host, 2, 700, titles, tab, guide, new GrowthValuePresenter.Callback() {
            @Override
            public void onUpdateInterface(int czz, int vipLevel) {
                update[0] = czz;
                update[1] = vipLevel;
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        assertArrayEquals(new int[]{300, 3}, update);        // 1000 - 700 points to SVIP3
        assertEquals(9, titles.getChildCount());
        assertEquals(9, tab.getChildCount());
        assertEquals(8, guide.getChildCount());
        LinearLayout header = tab.getChildAt(0).findViewById(R.id.item_growthvalue_tab_ll);
        assertEquals("SVIP7", ((TextView) header.getChildAt(6).findViewById(R.id.item_growthvalue_tab_tv)).getText().toString());

        guide.getChildAt(5).findViewById(R.id.item_growthvalue_baodian_btn).performClick();   // 去绑定
        assertEquals(InstallActivity.class.getName(), next(host).getComponent().getClassName());
        guide.getChildAt(6).findViewById(R.id.item_growthvalue_baodian_btn).performClick();   // 去完善
        assertEquals(AccountActivity.class.getName(), next(host).getComponent().getClassName());
        guide.getChildAt(2).findViewById(R.id.item_growthvalue_baodian_btn).performClick();   // 去购物
        assertTrue(finished[0]);
    }
}
