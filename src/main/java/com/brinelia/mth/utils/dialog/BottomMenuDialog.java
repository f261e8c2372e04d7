/*
 * Builds a bottom menu of buttons from a list of strings, stacked vertically in a LinearLayout
 * created in code, with a matching list of click listeners assigned by index. setMenuTextList
 * rebuilds every button, so listeners and text colors must be set after the texts, and the
 * selector flags before them; removeItem, addItem and setItem edit the lists, then rebuild the
 * buttons and reattach listeners. The text and listener lists are held by reference, so these
 * edits also change the lists the caller passed in. show() pins the window to the bottom with a
 * slide-in animation.
 */
package com.brinelia.mth.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinelia.mth.R;

import java.util.ArrayList;

/**
 * 弹出底部菜单
 *
 */
public class BottomMenuDialog extends Dialog{
    private final int mDefaultMargin = 10;
    private final int mDefaultHeight = 45;
    private final int two = 2;
    private final float mDefaultTextSize = 17.0f;
    private final int mDefaultTextColor = 0xff3381e3;
    /**
     * Buttons in on-screen order; recreated on each rebuild, so earlier Button references go
     * stale.
     */
    private ArrayList<Button> mBtnList;
    private ArrayList<String> mBtnTextList;
    private ArrayList<View.OnClickListener> mListenerList;
    private LinearLayout mChooseMenu;
    /**
     * Alias the current text and listener lists; the item edit methods mutate through them and
     * then copy them back.
     */
    private ArrayList<String> mTempTextList;
    private ArrayList<View.OnClickListener> mTempListenerList;

    private boolean isSelector=false;
    private int selectorIndex;

    /**相关活动需要的requestCode(如照片获取(拍照和相册)，字符串获取等。。。。。)*/
    public final static int REQUEST_CODE=0X11;
    /**用拍照方式获取图片时的requestCode*/
    public final static int CAMER_CODE = 2;
    /**用相册方式获取图片时的requestCode*/
    public final static int LOCAL_CODE = 3;

    public BottomMenuDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public BottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BottomMenuDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private int formatDimension(int dip) {
        @SuppressWarnings("deprecation")
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        TypedValue value = new TypedValue();
        // Converts dp to pixels and truncates, e.g. 45 dp at density 3.0 gives 135 px and 10 dp at
        // density 1.5 gives 15 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
        return size;
    }

    private int formatTextSize(int sp) {
        @SuppressWarnings("deprecation")
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        TypedValue value = new TypedValue();
        // Same conversion for sp, which also follows the user's font scale.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
        return size;
    }

    private void init() {
        mChooseMenu = new LinearLayout(getContext());
        mChooseMenu.setOrientation(LinearLayout.VERTICAL);
        setContentView(mChooseMenu);
        setCanceledOnTouchOutside(true);
        mBtnList = new ArrayList<Button>();
        mBtnTextList = new ArrayList<String>();
        mListenerList = new ArrayList<View.OnClickListener>();
        // The temp lists start as aliases of the real ones, so addItem and removeItem work before
        // any setter is called.
        mTempTextList = mBtnTextList;
        mTempListenerList = mListenerList;
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        // Gravity and animation are set before super.show(), so the window opens at the bottom
        // with the slide-in.
        dialogWindow.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_in);  //添加动画
        super.show();
    }


    private Button createButton(String text, int drawable) {
        Button btn = new Button(getContext());
        setButtonStyle(btn);
        btn.setBackgroundResource(drawable);
        btn.setText(text);

        return btn;
    }


    private Button creatFirstButton(String text) {
        return createButton(text, R.drawable.selector_bottomdialog_up_button);
    }

    private Button createMiddleButton(String text) {
        return createButton(text, R.drawable.selector_bottomdialog_center_button);
    }

    private Button createLastSecondButton(String text, boolean isOnlyTwoButton) {
        if (isOnlyTwoButton) {
            return createButton(text, R.drawable.selector_bottomdialog_bottom_button);
        }
        return createButton(text, R.drawable.selector_bottomdialog_bottom_button);
    }

    private Button createLastButton(String text) {
        Button lastBtn = createButton(text, R.drawable.selector_bottomdialog_button);
        // The cast holds because setButtonStyle inside createButton has already given the button
        // LinearLayout params; the extra top and bottom margins set the last button apart from the
        // rest.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lastBtn.getLayoutParams();
        layoutParams.topMargin = formatDimension(mDefaultMargin);
        layoutParams.bottomMargin = formatDimension(mDefaultMargin);
        lastBtn.setLayoutParams(layoutParams);
        return lastBtn;
    }

    private void setButtonStyle(Button button) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                formatDimension(mDefaultHeight));
        layoutParams.leftMargin = formatDimension(mDefaultMargin);
        layoutParams.rightMargin = formatDimension(mDefaultMargin);
        layoutParams.gravity = Gravity.CENTER;
        button.setLayoutParams(layoutParams);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 17 sp.
        button.setTextSize(two, mDefaultTextSize);
        button.setTextColor(mDefaultTextColor);
    }

    public void setMenuOnClickListeners(ArrayList<View.OnClickListener> listeners) {
        mListenerList = listeners;
        setMenuOnClickListeners();
    }

    private void setMenuOnClickListeners() {
        if (mListenerList != null) {
            // Listener i goes to button i, so the listener list must not be longer than the button
            // list or get throws; call setMenuTextList first.
            for (int i = 0; i < mListenerList.size(); i++) {
                mBtnList.get(i).setOnClickListener(mListenerList.get(i));
            }
        }
        mTempTextList = mBtnTextList;
        mTempListenerList = mListenerList;
    }

    public void setMenuTextList(ArrayList<String> list) {
        mBtnTextList = list;
        mTempTextList = mBtnTextList;
        setMenuText();
    }

    /**
     * 是否显示单选
     * @param isSelector
     */
    public void setSeletor(boolean isSelector){
       this.isSelector=isSelector;
    }
    /**
     * 设置默认的单选
     * @param selectorIndex
     */
    public void setSeleted(int selectorIndex){
        this.selectorIndex=selectorIndex;
    }


    private void setMenuText() {

        mBtnList = new ArrayList<Button>();
        mChooseMenu.removeAllViews();
        Button btn;
        String text;
        int size = mBtnTextList.size();
        for (int i = 0; i < size; i++) {
            text = mBtnTextList.get(i);
            // Picks the background by position: with 3 items, index 0 gets the top style, 1 the
            // second-to-last style and 2 the last style with extra margins; with exactly 2, index
            // 0 goes straight to the second-to-last style; with 1, the lone item gets the top
            // style.
            if (i == 0 && size != two) {// 处理first位置
                btn = creatFirstButton(text);
            } else if (i == 0) {// 处理size=two的情况
                btn = createLastSecondButton(text, true);
            } else if (i == size - 1) {// 处理last位置
                btn = createLastButton(text);
            } else if (i == size - two) {// 处理lastSecond的情况
                btn = createLastSecondButton(text, false);
            } else {// 其它位置
                btn = createMiddleButton(text);
            }
            // Selector state is read only during this rebuild, so setSeletor and setSeleted must
            // come before setMenuTextList or an item edit; the chosen item gets a right-hand check
            // drawable and less right padding, given in pixels.
            if(isSelector) {
                if (selectorIndex == i) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.img_card_on);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    btn.setPadding(40,0,10,0);
                }else{
                    btn.setPadding(40,0,40,0);
                }
            }
            mBtnList.add(btn);
            mChooseMenu.addView(btn);
        }

    }

    private void refereshMenu() {
        setMenuText();
        setMenuOnClickListeners();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored; a position beyond the listener list removes only the
        // text.
        if (position < 0 || position >= mTempTextList.size()) {
            return;
        }
        mTempTextList.remove(position);
        if (position < mTempListenerList.size()) {
            mTempListenerList.remove(position);
        }
        mBtnTextList = mTempTextList;
        mListenerList = mTempListenerList;
        refereshMenu();

    }

    public void addItem(int position, String text, View.OnClickListener listener) {
        mTempTextList.add(position, text);
        // Pads the listener list with nulls up to position so the insert lines up; a position past
        // the end of the text list still throws from the add above.
        while (mTempListenerList.size() < position) {
            mTempListenerList.add(null);
        }
        mTempListenerList.add(position, listener);
        mBtnTextList = mTempTextList;
        mListenerList = mTempListenerList;
        refereshMenu();
    }

    public void setItem(int position, String text, View.OnClickListener listener) {
        // Both lists must already hold position, or set throws.
        mBtnTextList.set(position, text);
        mListenerList.set(position, listener);
        refereshMenu();
    }

    public void setTextColor(int position, int color) {
        // Applies only to the current buttons; the next rebuild restores the default color.
        mBtnList.get(position).setTextColor(color);
    }
}
