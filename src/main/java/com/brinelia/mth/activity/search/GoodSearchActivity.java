/*
 * Runs a goods search screen: it keeps a search history list that is saved through SPUtil under
 * "sp_search"/"sp_goods_history" and shown as chips in a FlowLayout. As the user types, the
 * presenter is asked for hint goods, and its answer returns through showSearch into a ListView.
 * Tapping a hint records its title in the history and opens a detail screen chosen by the goods
 * source. Tapping a chip or the search button opens the result screen. Every history change
 * rebuilds myList, clears and refills the flow, and saves the list again.
 */
package com.brinelia.mth.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.search.goods.GoodsHistoryBean;
import com.brinelia.mth.activity.search.goods.GoodsHistoryPresenter;
import com.brinelia.mth.activity.search.goods.GoodsHistoryView;
import com.brinelia.mth.activity.search.store.BkHistoryAdapter;
import com.brinelia.mth.activity.tribe.BkTribeDetailActivity;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodSearchActivity extends BaseV2Activity implements GoodsHistoryView {
    @BindView(R.id.bk_goods_search_input)
    protected EditText input_et;
    @BindView(R.id.bk_goods_search_flow)
    protected FlowLayout flow;
    @BindView(R.id.bk_goods_search_show)
    protected RelativeLayout item_show;
    @BindView(R.id.bk_goods_search_list)
    protected ListView item_list;
    private LayoutInflater layoutInflater;
    /**
     * History titles, newest first when added through addValue. Null until initData loads it from
     * SPUtil.
     */
    private ArrayList<String> myList;
    private GoodsHistoryPresenter historyPresenter;
    /**
     * Last non-empty input with spaces removed. It is passed to BkHistoryAdapter together with the
     * hint results.
     */
    private String searchWord;
    /**
     * Latest hint list from the presenter. Row positions index into it because showAdapter builds
     * the adapter from this same list.
     */
    private ArrayList<GoodsHistoryBean> historyBeans;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_good_search;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_good_search_bar));
        ImmersionBars.getInstance().initTop(this, true);
        layoutInflater = LayoutInflater.from(this);
        // The presenter gets this activity as its view and delivers hint results through
        // showSearch.
        historyPresenter = new GoodsHistoryPresenter(this);
    }

    @Override
    protected void initEvent() {
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 20 or more characters the method returns before requesting hints, so the
                // previous suggestions stay on screen and the toast repeats on each further edit.
                if (s.length() >= 20) {
                    ToastUtil.showToastShort("最多可输入20字符");
                    return;
                }


                // An empty box passes null, which showAdapter turns into an empty list, bringing
                // the history back if it has entries.
                if (TextUtils.isEmpty(s)) {
                    showAdapter(null);
                } else {
                    searchWord = StringUtil.removeSpace(s.toString());
                    historyPresenter.requestHintGoods(searchWord);
                }
            }
        });
        item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click arriving before any hint list has been stored.
                if (historyBeans == null || historyBeans.size() == 0) {
                    return;
                }
                // The title is recorded first, so the history chips are rebuilt before the detail
                // screen opens.
                addValue(historyBeans.get(position).getTitle());

                gotoGoodsDetail(position);

            }
        });
    }

    private void gotoGoodsDetail(int position) {
        String goodType = historyBeans.get(position).getGoods_source();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", historyBeans.get(position).getGoods_id());

        // Each goods source picks the activity_type and check_type extras. For example, "libao"
        // sends activity_type 2 with an empty check_type, and any unlisted source falls to default
        // with "beikeMallHomePage".
        switch (goodType) {

            case "merchants":
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "selection");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;

            case "hometownAceGoods":

                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "hometown");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            case "libao":
                bundle.putByte("activity_type", (byte) 2);
                bundle.putString("check_type", "");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            case "exchange":
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            // Tribe goods open a different activity and carry only goods_id.
            case "beikeTribeGoods":
                IntentUtil.gotoActivity(this, BkTribeDetailActivity.class, bundle);
                break;

            default:
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "beikeMallHomePage");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
        }

    }

    /**
     * Removes the first entry equal to title, then rewrites myList, the saved copy and the chips.
     */
    private void delValue(String title) {

        //拷贝之前的记录
        List<String> nData = new ArrayList<>(myList.size());
        nData.addAll(myList);

        // Only the first match is removed. addValue keeps one copy per title, so there is normally
        // at most one.
        if (nData.size() > 0) {
            for (int i = 0; i < nData.size(); i++) {
                if (TextUtils.equals(title, nData.get(i))) {
                    nData.remove(i);
                    break;
                }
            }
        }
        myList.clear();


        myList.addAll(nData);
        // The flow must be emptied before showFlowLayout, which only appends; otherwise every chip
        // would appear twice.
        flow.removeAllViews();

        SPUtil.saveObject("sp_search", "sp_goods_history", myList);

        // When the last entry is gone, the history area is hidden and showFlowLayout adds nothing.
        if (myList == null || myList.size() == 0) {
            showView(0);
        }
        showFlowLayout();


    }


    @Override
    protected void initData() {
        // Nothing saved yet yields null, which is replaced by an empty list below.
        myList = (ArrayList<String>) SPUtil.readObject("sp_search", "sp_goods_history");
        if (myList == null) {
            myList = new ArrayList<>();
        }
        if (myList.size() == 0) {
            showView(0);
        } else {
            showView(1);
            showFlowLayout();
        }

    }

    /**
     * Adds one inflated chip per history entry in list order. It never clears the flow, so callers
     * clear it first.
     */
    private void showFlowLayout() {


        for (int i = 0; i < myList.size(); i++) {
            View view = layoutInflater.inflate(R.layout.item_search_history, null);
            final TextView text = (TextView) view.findViewById(R.id.auto_tv);
            // The index is captured and looked up in myList at click time. This stays correct
            // because every history change rebuilds all chips.
            final int index = i;
            text.setText(myList.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSearchResult(myList.get(index));
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Type 1 asks to delete just this chip's entry.
                    showDelDialog(index, 1);
                    return true;
                }
            });
            flow.addView(view);
        }


    }

    /**
     * A value of 1 shows the history header and chips; any other value hides both.
     */
    public void showView(int show) {
        if (show == 1) {
            item_show.setVisibility(View.VISIBLE);
            flow.setVisibility(View.VISIBLE);
        } else {
            item_show.setVisibility(View.GONE);
            flow.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.bk_goods_search_back, R.id.bk_goods_search_tv, R.id.bk_goods_search_delete})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bk_goods_search_back:
                onBackPressed();
                break;
            case R.id.bk_goods_search_tv:
                // The search button trims spaces from the typed text. Empty text only shows a
                // prompt toast.
                String title = input_et.getText().toString();
                title = StringUtil.removeSpace(title);
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToastShort("请输入搜索内容");
                } else {
                    // The term is saved to history before the result screen opens.
                    addValue(title);
                    gotoSearchResult(title);
                }
                break;

            case R.id.bk_goods_search_delete:

                // Type 2 means delete everything; the index 0 is not used in that case.
                showDelDialog(0, 2);
                break;
        }
    }

    /**
     * Type 1 confirms removal of the entry at index i; any other type confirms clearing the whole
     * history. The message is chosen to match.
     */
    private void showDelDialog(int i, int type) {
        String msg = "是否删除全部历史记录？";
        if (type == 1) {
            msg = "是否删除当前历史记录？";
        } else {
            msg = "是否删除全部历史记录？";
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "温馨提示", msg, "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle data) {

            }

            @Override
            public void btnRight(Bundle data) {
                // Only the right button acts (RIGHT_CONFIRM); the left one just closes.
                // myList.get(i) is read when the user confirms, not when the dialog opens.
                if (type == 1) {
                    delValue(myList.get(i));
                } else {
                    deleteAll();
                }

            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Clearing the input after myList is emptied fires afterTextChanged with empty text. That
     * calls showAdapter(null), which finds no history, hides the history area and shows an empty
     * list.
     */
    private void deleteAll() {
        showView(0);
        myList.clear();

        flow.removeAllViews();
        input_et.getText().clear();
        SPUtil.remove("sp_search", "sp_goods_history");
    }

    /***************************************
     * 功能描述：跳转到搜索结果
     ***************************************/
    private void gotoSearchResult(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("search_title", title);
        IntentUtil.gotoActivity(this, GoodsSearchResultActivity.class, bundle);
    }

    /***************************************
     * 功能描述：添加数据，新记录放在最前并去掉重复项
     ***************************************/
    private void addValue(String title) {
        // The new title goes in front, then the first later copy is dropped. For example, myList
        // [b, a] plus "a" gives [a, b, a], the loop finds "a" at index 2, and the result is [a,
        // b].
        List<String> nData = new ArrayList<>(myList.size() + 1);
        nData.add(title);
        nData.addAll(myList);

        if (nData.size() > 1) {
            for (int i = 1; i < nData.size(); i++) {
                if (TextUtils.equals(title, nData.get(i))) {
                    nData.remove(i);
                    break;
                }
            }
        }
        myList.clear();

        myList.addAll(nData);
        flow.removeAllViews();

        SPUtil.saveObject("sp_search", "sp_goods_history", myList);
        showFlowLayout();

    }

    /**
     * With no hints but some history, the history is shown and the list hidden. Otherwise the list
     * is shown and the history hidden, including when both are empty.
     */
    public void showAdapter(ArrayList<GoodsHistoryBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        if (data.size() == 0 && myList != null && myList.size() > 0) {
            showView(1);
            item_list.setVisibility(View.GONE);
        } else {
            showView(0);
            item_list.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is built on every call. The argument 2 and searchWord are passed as they
        // stand.
        BkHistoryAdapter adapter = new BkHistoryAdapter<GoodsHistoryBean>(this, 2, data, searchWord);
        item_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showSearch(ArrayList<GoodsHistoryBean> data) {

        // Stored so row clicks resolve against the same list the adapter shows.
        historyBeans = data;
        showAdapter(data);

    }

    /**
     * Left empty: this screen renders only the hint list.
     */
    @Override
    public void showSearchList(ArrayList<GoodsHistoryBean> data, String title) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns null; this screen uses a ListView.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }
}
