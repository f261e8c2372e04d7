/*
 * Shows the logged-in user's invitation code on a sideways-scrolling stack of cards and shares a
 * snapshot of the current card. Each bind fills the five code letters, a background image and a QR
 * image, and records the card's layout in map under its position. The QR bitmap is built once,
 * after the first bound card has been laid out, and is reused by later binds. The share click asks
 * the layout manager for the current position, looks that card up in map and shares a bitmap of
 * it.
 */
package com.brinelia.mth.activity.distribution;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BitmapUtil;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.wxapi.ShareToWX;
import com.umeng.analytics.MobclickAgent;
import com.v2.resouselib.view.skidright.SkidRightLayoutManager;

/**
 * API 19 is the level at which android.util.ArrayMap, used for map, became available.
 */
@RequiresApi(api = 19)
public class InvitationCodeActivity extends BaseV2Activity {
  @BindView(R.id.activity_invitation_code_llayoyt)
  protected LinearLayout linearLayout;
  @BindView(R.id.activity_invitation_code_rv)
  protected RecyclerView codeRv;
  private SkidRightLayoutManager mSkidRightLayoutManager;
  /**
   * Background image names, one per card; getItemCount returns this length, so there are two
   * cards.
   */
  private String[] imagesUrl = new String[] {"invitationcode_11", "invitationcode_12"};
  /**
   * Card layout per adapter position, filled during binding and read when sharing; a later bind of
   * the same position replaces its entry.
   */
  private ArrayMap<Integer, LinearLayout> map = new ArrayMap<>();

  @Override
  protected int getContentFragmentView() {
    return R.layout.activity_invitationcode;
  }

  @Override
  protected void initView() {
    // Sets the text of the title view inherited from the base activity.
    txtTitle.setText("礼券号");
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initData() {
    LoadingProcessUtil.getInstance().showProcess(this);
    linearLayout.setVisibility(View.VISIBLE);
    LoadingProcessUtil.getInstance().closeProcess();
    // The reference is kept because the share handler asks this manager which card is current.
    mSkidRightLayoutManager = new SkidRightLayoutManager(1.8f,0.85f);
    codeRv.setLayoutManager(mSkidRightLayoutManager);
    codeRv.setAdapter(new MyAdapter());
  }

  @Override
  protected void onClickEvent(View v) {

  }

  /**
   * Inner class so that binding can write to the activity's map and bitmap fields.
   */
  class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(BApplication.getInstance()).inflate(R.layout.item_invitationcode1, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
      // The letters are read by index 0 to 4, so the invitation code must have at least five
      // characters; a shorter code throws StringIndexOutOfBoundsException here.
      holder.tv1.setText(String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode().charAt(0)));
      holder.tv2.setText(String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode().charAt(1)));
      holder.tv3.setText(String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode().charAt(2)));
      holder.tv4.setText(String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode().charAt(3)));
      holder.tv5.setText(String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode().charAt(4)));
      map.put(position,holder.linearLayout);
      // With two cards, positions 0 and 1 give indices 0 and 1 into imagesUrl.
      GlideImageUtil.showImageWebp(holder.iv, imagesUrl[position % 5]);
      if (bitmap == null) {
        // the QR code needs the view's measured size, so build it after layout
        holder.erweima.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Removing the listener first makes this callback run once; without it every later
            // layout pass would rebuild the QR bitmap.
            holder.erweima.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            int height = holder.erweima.getHeight();
            int weight = holder.erweima.getWidth();
            // The URL carries the member id and is encoded at the view's measured size, e.g. a 300
            // by 300 view gives a 300 by 300 image; if both cards are bound before the first
            // layout, each builds a bitmap and the last one assigned stays in the field.
            bitmap = ZXingUtils.createQRImage("http://a.app.qq.com/o/simple.jsp?pkgname=com.wzhl.beikechuanqi&member_id=" + BApplication.getInstance().getLoginToken().getMember_id(), weight, height);
            Glide.with(InvitationCodeActivity.this).load(bitmap).into(holder.erweima);
          }
        });
      } else {
        // Later binds reuse the stored bitmap and skip the wait for layout.
        Glide.with(InvitationCodeActivity.this).load(bitmap).into(holder.erweima);
      }
    }

    @Override
    public int getItemCount() {
      return imagesUrl.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
      TextView tv1;
      TextView tv2;
      TextView tv3;
      TextView tv4;
      TextView tv5;
      ImageView iv;
      LinearLayout linearLayout;
      ImageView erweima;
      public ViewHolder(View itemView) {
        super(itemView);
        tv1 = itemView.findViewById(R.id.item_invitationcode1_tv1);
        tv2 = itemView.findViewById(R.id.item_invitationcode1_tv2);
        tv3 = itemView.findViewById(R.id.item_invitationcode1_tv3);
        tv4 = itemView.findViewById(R.id.item_invitationcode1_tv4);
        tv5 = itemView.findViewById(R.id.item_invitationcode1_tv5);
        iv = itemView.findViewById(R.id.item_invitationcode1_iv);
        linearLayout = itemView.findViewById(R.id.item_invitationcode1_ll);
        erweima = itemView.findViewById(R.id.item_invitationcode1_erweima);
      }
    }

  }


  /**
   * Shared QR image, null until the first layout callback sets it; binding checks it to choose
   * between waiting for layout and loading at once.
   */
  private Bitmap bitmap;

  @OnClick(R.id.invitationcode_share)
  public void onViewClicked() {
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.SCallback() {
          @Override
          public void onShareWx(Bundle shareParams) {
            // Snapshots the layout stored for the current position; map.get returns null if that
            // position has not been bound. The flag is false on this path and true on the circle
            // path below.
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(map.get(mSkidRightLayoutManager.getPosition1())),false);
            // Both share targets log the same analytics event.
            MobclickAgent.onEvent(InvitationCodeActivity.this, "share_invite_code");

          }

          @Override
          public void onShareWxCircle(Bundle shareParams) {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(map.get(mSkidRightLayoutManager.getPosition1())),true);
            MobclickAgent.onEvent(InvitationCodeActivity.this, "share_invite_code");

          }

          @Override
          public void onCancel() {

          }
        }, null);
        shareDialog.show();
  }

}
