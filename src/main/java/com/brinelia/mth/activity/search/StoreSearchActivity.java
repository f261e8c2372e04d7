/*
 * Searches stores by keyword and keeps a search history saved through SPUtil under sp_search and
 * sp_store_history. Typing sends the trimmed text to StoreHistoryPresenter, whose matches come
 * back through showSearch to showAdapter, which switches between the match list and the history
 * tags. The search button and a history tag open MarketSearchActivity with the keyword, and a
 * matched store opens BkStoreInfoActivity. The button and a matched store add to the history
 * before leaving, but tapping a history tag does not. The page draws its own header, so the base
 * title bar is off and clicks come through butterknife's @OnClick.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.AutoFlowLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.market.MarketSearchActivity;
import com.brinelia.mth.activity.search.store.BkHistoryAdapter;
import com.brinelia.mth.activity.search.store.StoreHistoryBean;
import com.brinelia.mth.activity.search.store.StoreHistoryPresenter;
import com.brinelia.mth.activity.search.store.StoreHistoryView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索：历史记录 + 关键字匹配店铺
 */
public class StoreSearchActivity extends BaseV2Activity implements StoreHistoryView {
    @BindView(R.id.bk_store_search_input)
    protected EditText input_et;
    @BindView(R.id.bk_store_search_history)
    protected AutoFlowLayout auto_flow;
    @BindView(R.id.bk_market_search_show)
    protected RelativeLayout item_show;
    @BindView(R.id.bk_store_search_list)
    protected ListView item_list;
    private LayoutInflater layoutInflater;
    private ArrayList<String> myList;
    private StoreHistoryPresenter historyPresenter;
    private String searchWord;
    private ArrayList<StoreHistoryBean> historyBeans;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_search;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(this);
        historyPresenter = new StoreHistoryPresenter(this);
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
                // At 20 or more characters only a toast shows and no search is sent, so the last
                // results stay.
                if (s.length() >= 20) {
                    ToastUtil.showToastShort("最多可输入20字符");
                    return;
                }
                // Clearing the text drops the matches, which brings the history back if there is
                // any.
                if (TextUtils.isEmpty(s)) {
                    showAdapter(null);
                } else {
                    // searchWord is also handed to the adapter in showAdapter, together with the
                    // match rows.
                    searchWord = StringUtil.removeSpace(s.toString());
                    historyPresenter.requestHintStore(searchWord);
                }
            }
        });
        item_list.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores a click whose position has no entry in historyBeans.
            if (historyBeans == null || position >= historyBeans.size()) {
                return;
            }
            // The store name is recorded as a history term before the store page opens.
            addValue(historyBeans.get(position).getStoresName());
            gotoStoreHome(historyBeans.get(position));
        });
    }

    @Override
    protected void initData() {
        // A null read starts an empty history, and an empty history hides the history area.
        myList = (ArrayList<String>) SPUtil.readObject("sp_search", "sp_store_history");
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
     * Butterknife routes these three clicks straight to onClickEvent, because the base title bar
     * listener is not present here.
     */
    @OnClick({R.id.bk_store_search_back, R.id.bk_store_search_tv, R.id.bk_market_search_delete})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bk_store_search_back:
                onBackPressed();
                break;
            case R.id.bk_store_search_tv:
                String title = StringUtil.removeSpace(input_et.getText().toString());
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToastShort("请输入搜索内容");
                } else {
                    addValue(title);
                    gotoSearchResult(title);
                }
                break;
            case R.id.bk_market_search_delete:
                // Type 2 means delete all, and the index is unused in that case.
                showDelDialog(0, 2);
                break;
        }
    }

    private void showFlowLayout() {
        // Each tag captures its index, so the tags must be rebuilt after every change. The callers
        // remove all views first.
        for (int i = 0; i < myList.size(); i++) {
            View view = layoutInflater.inflate(R.layout.item_search_history, null);
            TextView text = view.findViewById(R.id.auto_tv);
            final int index = i;
            text.setText(myList.get(i));
            view.setOnClickListener(v -> gotoSearchResult(myList.get(index)));
            view.setOnLongClickListener(v -> {
                showDelDialog(index, 1);
                return true;
            });
            auto_flow.addView(view);
        }
    }

    public void showView(int show) {
        if (show == 1) {
            item_show.setVisibility(View.VISIBLE);
            auto_flow.setVisibility(View.VISIBLE);
        } else {
            item_show.setVisibility(View.GONE);
            auto_flow.setVisibility(View.GONE);
        }
    }

    private void showDelDialog(int i, int type) {
        String msg = type == 1 ? "是否删除当前历史记录？" : "是否删除全部历史记录？";
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "温馨提示", msg, "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle data) {

            }

            @Override
            public void btnRight(Bundle data) {
                if (type == 1) {
                    // Deletes by the text at the tag's index. List.remove removes the first equal
                    // entry.
                    delValue(myList.get(i));
                } else {
                    deleteAll();
                }
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void delValue(String title) {
        myList.remove(title);
        auto_flow.removeAllViews();
        SPUtil.saveObject("sp_search", "sp_store_history", myList);
        if (myList.size() == 0) {
            showView(0);
        }
        showFlowLayout();
    }

    private void deleteAll() {
        showView(0);
        myList.clear();
        auto_flow.removeAllViews();
        // Runs after myList is emptied, so a change event from clearing finds no history and keeps
        // the history area hidden.
        input_et.getText().clear();
        SPUtil.remove("sp_search", "sp_store_history");
    }

    /**
     * 添加数据，新记录放在最前并去掉重复项
     */
    private void addValue(String title) {
        // Empty titles are not recorded.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Example: history [a, b, c] plus b becomes [b, a, c], and a new d then gives [d, b, a,
        // c]. The list has no size cap.
        List<String> nData = new ArrayList<>(myList.size() + 1);
        nData.add(title);
        for (String s : myList) {
            if (!TextUtils.equals(title, s)) {
                nData.add(s);
            }
        }
        myList.clear();
        myList.addAll(nData);
        auto_flow.removeAllViews();
        SPUtil.saveObject("sp_search", "sp_store_history", myList);
        showFlowLayout();
    }

    /**
     * 跳转到店铺搜索结果
     */
    private void gotoSearchResult(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(MarketSearchActivity.SEARCH_TITLE, title);
        IntentUtil.gotoActivity(this, MarketSearchActivity.class, bundle);
    }

    private void gotoStoreHome(StoreHistoryBean bean) {
        Bundle b = new Bundle();
        b.putString(BkStoreInfoActivity.STORE_ID, bean.getStoresId());
        b.putString(BkStoreInfoActivity.STORE_NAME, bean.getStoresName());
        IntentUtil.gotoActivity(this, BkStoreInfoActivity.class, b);
    }

    public void showAdapter(ArrayList<StoreHistoryBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        historyBeans = data;
        // With no matches and some history, the history shows and the list hides. Otherwise the
        // list shows, even when empty, and the history hides.
        if (data.size() == 0 && myList != null && myList.size() > 0) {
            showView(1);
            item_list.setVisibility(View.GONE);
        } else {
            showView(0);
            item_list.setVisibility(View.VISIBLE);
        }
        BkHistoryAdapter<StoreHistoryBean> adapter = new BkHistoryAdapter<>(this, 1, data, searchWord);
        item_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSearch(ArrayList<StoreHistoryBean> arrayList) {
        // 输入框已清空时丢弃迟到的匹配结果
        if (TextUtils.isEmpty(input_et.getText())) {
            return;
        }
        showAdapter(arrayList);
    }

    @Override
    public void showSearchList(ArrayList<StoreHistoryBean> arrayList) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }
}
