/*
 * Application object that starts the app's SDKs on launch and acts as the process-wide store for
 * session data. onCreate runs in a set order: display size, crash reporting, analytics, push, HTTP
 * client, image loader, WeChat API, then IM with callbacks that reopen the main activity or read
 * the consumer's head picture. Login token, app token and location are read lazily from SPUtil on
 * first access and written back on each set, while the consumer exists only in memory.
 * getLoginToken and getLocationBean never return null, but getAppToken can.
 */
package com.brinelia.mth.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.bean.AppToken;
import com.brinelia.mth.umeng.MessageHandler;
import com.brinelia.mth.umeng.MyUmengClick;
import com.brinelia.mth.utils.SPUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import dinn.logcat.utils.LogUtil;

import java.util.logging.Level;

import vip.beeke.imlib.uikit.PojoApplication;

public class BApplication extends BaseApplication {
  /**
   * Assigned in onCreate and read back through getInstance.
   */
  private static BApplication instance;
  /**
   * Null until first getLoginToken or setLoginToken; once getLoginToken has run it holds a
   * non-null object.
   */
  private LoginToken loginToken;
  /**
   * Never written to SPUtil, so it is gone after a process restart, logout or clearAllLoginInfo.
   */
  private ConsumerBean consumer;
  private LocationBean mLocationBean;
  private PushAgent mPushAgent;
  private AppToken appToken;

  public IWXAPI mWxApi;


  @Override
  public void onCreate() {
    // super.onCreate runs first so BaseApplication records the application and hands MTHSysUtil
    // its context before any SDK below starts.
    super.onCreate();
    instance = this;

    // 当前系统的宽、高
    initDisplayMetrics();

    // The crash reporter's debug flag follows LogUtil.isShowLog, like the other logging switches
    // set in this method.
    Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", LogUtil.isShowLog());
    //普通模式
    MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    // The common SDK is initialized here, before intPushAgent obtains and registers the push
    // agent.
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    UMConfigure.setEncryptEnabled(true);
    UMConfigure.setLogEnabled(LogUtil.isShowLog());

    intPushAgent();

    initOkGo();

    initImageLoaderConfig();

    mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", LogUtil.isShowLog());

    // Registers the same id that createWXAPI just received on the new API object.
    mWxApi.registerApp("YOUR_WECHAT_APP_ID");


    // The IM head-picture callback reads getConsumer(), which is null until setConsumer
    // runs and again after logout; in that case it returns null.
    PojoApplication.getInstance().initIM(this, this, new PojoApplication.Callback() {
      @Override
      public void imThirdLogin() {//im第三方登录回调

        // Started from the application rather than an Activity, so FLAG_ACTIVITY_NEW_TASK is
        // required; CLEAR_TASK removes existing activities so MainV3Activity starts a fresh task.
        Intent intent = new Intent();
        intent.setClass(BApplication.this,MainV3Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
      }

      @Override
      public String getMyHeadUrl() {//im获取用户头像路径
        ConsumerBean c = getConsumer();
        return c == null ? null : c.getHead_pic_path();
      }
    });
  }


  /**
   * Returns the instance assigned in onCreate, constructing one only while that field is still
   * null.
   */
  public static BApplication getInstance() {
    if (instance == null) {
      instance = new BApplication();
    }
    return instance;
  }

  @Override
  public Context getApplicationContext() {
    return this;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                BImageLoader
  ////////////////////////////////////////////////////////////////////////////////////////////////
  private void initImageLoaderConfig() {
    // Defaults for every display call: RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and
    // has no alpha, IN_SAMPLE_INT subsamples by an integer factor, and EXIF orientation is
    // honoured.
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    // Bitmaps decoded for the memory cache are capped at 750x1070, three loader threads run at
    // priority 3 (NORM_PRIORITY 5 minus 2), and the disk cache is limited to 52,428,800 bytes.
    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
        .memoryCacheExtraOptions(750, 1070) // default = device screen dimensions
        .threadPoolSize(3) // default
        .threadPriority(Thread.NORM_PRIORITY - 2) // default
        .diskCacheSize(50 * 1024 * 1024) // 50 Mb
        .defaultDisplayImageOptions(options)
        .build();
    // Must complete before any ImageLoader display call, which needs the singleton initialized
    // with a configuration.
    ImageLoader.getInstance().init(configuration);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                user info
  ////////////////////////////////////////////////////////////////////////////////////////////////
  public LoginToken getLoginToken() {
    // First access deserializes the token from SPUtil under USER_TOKEN_SHARED_KEY; later calls
    // return the cached field.
    if (loginToken == null) {
      try {
        loginToken = (LoginToken) SPUtil.readObject(
            "USER_TOKEN_SHARED_KEY",
            "USER_TOKEN_SHARED_KEY");
        // Runs only while the crash reporter's user id still reads "unknown", so later loads skip
        // it; the getLoginToken call nested in addAlias finds the field already set and does not
        // reload.
        if (TextUtils.equals(CrashReport.getUserId(), "unknown")) {
          CrashReport.setUserId(loginToken.getMobile());
          BApplication.getInstance().addAlias();
        }
      } catch (Exception e) {
        LogUtil.e("获取本地用户登录信息失败：" + e.getMessage());
      }
    }
    // Callers never receive null: with nothing stored, an empty LoginToken is created and cached.
    if (loginToken == null) {
      loginToken = new LoginToken();
    }
    return loginToken;
  }

  public void setLoginToken(LoginToken loginToken) {
    // Null clears the cached object in place instead of dropping it, so code holding that same
    // reference sees the cleared state; null with no cached token leaves the field null.
    if (loginToken == null && this.loginToken != null) {
      this.loginToken.clear();
    } else {
      this.loginToken = loginToken;
    }
    // Persisted in both branches, so the stored copy matches the field after every call.
    SPUtil.saveObject("USER_TOKEN_SHARED_KEY", "USER_TOKEN_SHARED_KEY", this.loginToken);
  }

  public boolean isLogin() {
    // getLoginToken never returns null, so the result depends only on the user token being
    // non-empty.
    return getLoginToken() != null
        && !TextUtils.isEmpty(getLoginToken().getUser_token());
  }

  /**
   * Same in-place clear as setLoginToken(null), plus dropping the in-memory consumer; the token is
   * then persisted so storage matches memory.
   */
  public void logout() {
    if (loginToken != null) {
      loginToken.clear();
    }
    if (consumer != null) {
      consumer = null;
    }
    SPUtil.saveObject("USER_TOKEN_SHARED_KEY", "USER_TOKEN_SHARED_KEY", this.loginToken);
  }

  /**
   * Unlike getLoginToken, no empty default is created, so null comes back when nothing is stored
   * or the read fails.
   */
  public AppToken getAppToken() {
    if (appToken == null) {
      try {
        appToken = (AppToken) SPUtil.readObject(
            "APP_TOKEN_KEY",
            "APP_TOKEN_KEY");
      } catch (Exception e) {
        LogUtil.e("获取本地APPToken失败：" + e.getMessage());
      }
    }
    return appToken;
  }

  public void setAppToken(AppToken appToken) {
    // Null is ignored, so this method can replace the stored app token but never erase it.
    if (appToken == null) return;
    this.appToken = appToken;
    SPUtil.saveObject("APP_TOKEN_KEY", "APP_TOKEN_KEY", appToken);
  }

  public PushAgent getPushAgent() {
    return mPushAgent;
  }

  public ConsumerBean getConsumer() {
    return consumer;
  }

  public void setConsumer(ConsumerBean consumer) {
    this.consumer = consumer;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                Location
  ////////////////////////////////////////////////////////////////////////////////////////////////
  public LocationBean getLocationBean() {
    // Read errors are swallowed without logging; the finally block substitutes an empty
    // LocationBean, so this never returns null.
    if (mLocationBean == null) {
      try {
        mLocationBean = (LocationBean) SPUtil.readObject("KL", "KL");
      } catch (Exception e) {

      } finally {
        if (mLocationBean == null) {
          mLocationBean = new LocationBean();
        }
      }
    }
    return mLocationBean;
  }

  public void setLocationBean(LocationBean mLocationBean) {
    // Null is accepted and persisted; because the field is then null, the next getLocationBean
    // re-reads storage and still ends with a non-null bean.
    this.mLocationBean = mLocationBean;
    SPUtil.saveObject("KL", "KL", this.mLocationBean);
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                APP common method
  ////////////////////////////////////////////////////////////////////////////////////////////////
  public void clearAllLoginInfo() {
    // Same net effect as logout: token cleared in place and persisted, consumer dropped.
    setLoginToken(null);
    setConsumer(null);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installs secondary dex files during attachBaseContext, before onCreate and before classes
    // outside the main dex load.
    MultiDex.install(this);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                全面屏 处理方法
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * 当前系统的宽、高
   */
  private int[] arrWindowsPix;

  private void initDisplayMetrics() {
    WindowManager windowManager = (WindowManager)
        getSystemService(Context.WINDOW_SERVICE);

    // Allocated before either branch writes to it; getScreenRealHeight relies on this array, so it
    // must not run before initDisplayMetrics.
    arrWindowsPix = new int[2];

    // Tall screens use the real display size, because DisplayMetrics can leave out system areas
    // such as the navigation bar.
    if (!isAllScreenDevice(windowManager)) {
      DisplayMetrics dm = getResources().getDisplayMetrics();
      arrWindowsPix[0] = dm.widthPixels;
      arrWindowsPix[1] = dm.heightPixels;
    } else {
      getScreenRealHeight(windowManager);
    }
  }

  /**
   * 获取屏幕真实分辨率
   */
  public void getScreenRealHeight(WindowManager windowManager) {
    // Without a WindowManager it falls back to DisplayMetrics, the same values the regular-screen
    // path uses.
    if (windowManager == null) {
      DisplayMetrics dm = getResources().getDisplayMetrics();
      arrWindowsPix[0] = dm.widthPixels;
      arrWindowsPix[1] = dm.heightPixels;
    } else {
      Display display = windowManager.getDefaultDisplay();
      Point point = new Point();
      // getRealSize gives the full physical display in the current orientation, system decoration
      // included.
      display.getRealSize(point);
      arrWindowsPix[0] = point.x;
      arrWindowsPix[1] = point.y;
    }
  }

  /**
   * 是否全面屏
   */
  public boolean isAllScreenDevice(WindowManager windowManager) {
    // Any device below API 21 is treated as a regular screen without measuring.
    if (Build.VERSION.SDK_INT < 21) {
      return false;
    }
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);

      float width, height;
      // Orders the sides so the ratio is long over short in either orientation: 1080x2340 gives
      // about 2.17, which is at least 1.97, so true; 1080x1920 gives about 1.78, so false.
      if (point.x < point.y) {
        width = point.x;
        height = point.y;
      } else {
        width = point.y;
        height = point.x;
      }
      if (height / width >= 1.97f) {
        return true;
      }
    }
    return false;
  }

  public int[] getWindowsPixSize() {
    // Returns the shared array itself as {width, height} in pixels, so a caller's write changes it
    // for every reader.
    return arrWindowsPix;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                OkGo
  ////////////////////////////////////////////////////////////////////////////////////////////////
  private void initOkGo() {
    // init sits outside the try, so a failure there propagates; only failures in timeout and
    // logging setup are printed and ignored.
    OkGo.init(this);
    try {
      // Connect, read and write timeouts are all 15000 ms.
      OkGo.getInstance().setConnectTimeout(1000 * 15).
          setReadTimeOut(15000L).
          setWriteTimeOut(15000L);

      // Request logging is switched on only when LogUtil.isShowLog is true.
      if (LogUtil.isShowLog()) {
        OkGo.getInstance().debug("OkGo", Level.INFO, true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////                                友盟推送
  ////////////////////////////////////////////////////////////////////////////////////////////////
  private void intPushAgent() {
    mPushAgent = PushAgent.getInstance(this);
    // Notifications are shown even while the app is in the foreground.
    mPushAgent.setNotificaitonOnForeground(true);

    // Registration completes asynchronously; the callbacks only log the returned token or the two
    // failure strings.
    mPushAgent.register(new IUmengRegisterCallback() {
      @Override
      public void onSuccess(String s) {
        LogUtil.i("友盟", "成功-------" + s);
      }

      @Override
      public void onFailure(String s, String s1) {
        LogUtil.e("友盟", "失败-------" + s + "-------------" + s1);
      }
    });

    mPushAgent.setNotificationClickHandler(new MyUmengClick());

    //使用完全自定处理消息打开
    MessageHandler mMessageHandler = new MessageHandler(this);
    // MessageHandler gets this context and is registered after MyUmengClick, making it the click
    // handler set last.
    mPushAgent.setNotificationClickHandler(mMessageHandler);
  }

  /**
   * 友盟推送添加别名
   */
  public void addAlias() {
    // Uses the member id from getLoginToken, which is never null, as the alias under type "10086";
    // the result is only logged.
    getPushAgent().addAlias(getLoginToken().getMember_id(), "10086", (isSuccess, message) -> {
      LogUtil.i("友盟推送别名添加" + isSuccess + ", message=" + message);
    });
  }

}
