/*
 * Shows a row of five category tabs built from a fixed title list inside llayoutOrderBar, keeping
 * exactly one selected at a time, and sets a no-data image and text. findViews fills titles, and
 * init depends on it having run first because it sizes txtToolBar from titles. The setup loop and
 * every tab's click listener share niFrameStatus, the index of the selected tab, which must always
 * point at a valid slot in txtToolBar.
 */
package com.brinelia.mth.activity.market.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;

public class StoreRightFragment extends BaseFragment {
    @BindView(R.id.fm_beikeshangcheng_bar)
    protected LinearLayout llayoutOrderBar;
    @BindView(R.id.fm_beikeshangcheng_srl)
    protected PtrFrameALayout srl;
    @BindView(R.id.fm_beikeshangcheng_xrv)
    protected RecyclerView xrv;
    @BindView(R.id.fm_beikeshangcheng_nodata)
    protected View noData;

    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    /**
     * Selected tab index; the loop sets it to 0 and each tap replaces it after deselecting the
     * previous tab.
     */
    private int niFrameStatus;
    private String[] titles;
    private TextView[] txtToolBar;

    public static StoreRightFragment newInstance() {
        StoreRightFragment fragment = new StoreRightFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_store_right;
    }

    @Override
    protected void findViews(View view) {
        // These five titles fix the tab count, and txtToolBar gets one slot per title.
        titles = new String[]{"精品严选", "家乡王牌", "礼券兑换", "礼券礼包", "全部"};
    }

    @Override
    protected void init() {
        txtToolBar = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            View v = View.inflate(getContext(), R.layout.view_store_layout, null);
            // Every tab gets the same weight of 1, so the bar shares its space evenly among them.
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            txtToolBar[i] = (TextView) v.findViewById(R.id.view_store_type_txt);
            txtToolBar[i].setText(titles[i]);
            // Only index 0 starts selected, matching the initial value of niFrameStatus.
            txtToolBar[i].setSelected(i == 0);
            if (i == 0) niFrameStatus = i;
            txtToolBar[i].setTag(i);
            llayoutOrderBar.addView(v);

            // The listener sits on the inflated root; it reads the tag from the TextView inside
            // that root and sets selection on that TextView.
            v.setOnClickListener(clicked -> {
                int tag = (int) clicked.findViewById(R.id.view_store_type_txt).getTag();
                // With the last tab (index 4) selected, a tap on the second tab gives tag 1: slot
                // 4 loses selection, niFrameStatus becomes 1, and slot 1 gains it.
                txtToolBar[niFrameStatus].setSelected(false);
                niFrameStatus = tag;
                txtToolBar[tag].setSelected(true);
            });
        }
        //初始无数据
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }
}
