/*
 * Renders one store entry in a RecyclerView row. The constructor inflates the row layout, binds
 * its views with ButterKnife and, if given, attaches a shared click listener to the row container.
 * set fills the image, name, address and optional distance from a StoreHistoryBean and stores the
 * position as the container's tag, so the shared listener can tell which row was tapped.
 * showDistance formats a metre value as metres below 1000 and as kilometres from 1000 up.
 */
package com.brinelia.mth.activity.search;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.search.store.StoreHistoryBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

/**
 * 门店搜索结果条目
 */
public class StoreSearchHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.item_history_layout)
  protected RelativeLayout item;
  @BindView(R.id.item_history_img)
  protected ImageView img;
  @BindView(R.id.item_history_title)
  protected TextView title;
  @BindView(R.id.item_history_address)
  protected TextView address;
  @BindView(R.id.item_history_distance)
  protected TextView distance;

  public StoreSearchHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
    // attachToRoot is false because the RecyclerView adds the row itself; the parent only supplies
    // layout parameters.
    super(liFlater.inflate(R.layout.item_history_result, parent, false));
    ButterKnife.bind(this, itemView);

    // With a null listener the row stays unclickable.
    if (clickListener != null) {
      item.setOnClickListener(clickListener);
    }
  }

  /**
   * @param bean     历史记录门店
   * @param position 当前位置
   */
  public void set(StoreHistoryBean bean, int position) {
    GlideImageUtil.loadFilletImg(img, 20, bean.getPic_info_url());
    title.setText(bean.getStoresName());
    address.setText(bean.getAddress());
    if (!TextUtils.isEmpty(bean.getDistance())) {
      // The distance string must be numeric, since parseDouble throws on other text; it is treated
      // as metres.
      distance.setText(showDistance(Double.parseDouble(bean.getDistance())));
      distance.setVisibility(View.VISIBLE);
    } else {
      // GONE instead of INVISIBLE, so a row without a distance takes no space for it.
      distance.setVisibility(View.GONE);
    }

    item.setTag(position);
  }

  /**
   * 距离 显示为0.0km的处理方式
   */
  public String showDistance(double ndLoc) {
    String dx;
    if (ndLoc < 1000) {
      // The cast truncates, so 850.7 becomes 距您850m.
      dx = "距您" + (int) ndLoc + "m";
    } else {

      // Kilometres from 1000 up, for example 2500 gives 2.5 and 距您2.5km.
      String df1 = StringUtil.getFormat1((float) (ndLoc / 1000));
      if (df1.endsWith(".0")) {
        // A formatted value such as 2.0 loses its last two characters, giving 距您2km.
        dx = "距您" + TextUtils.substring(df1, 0, df1.length() - 2) + "km";
      } else {
        dx = "距您" + df1 + "km";
      }
    }
    return dx;
  }
}
