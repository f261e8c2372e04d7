// Plain stand-in for the IM kit's application hook (vip.beeke.imlib.uikit.PojoApplication): keeps
// the app's callback; no IM service runs, so there are no unread messages.
package vip.beeke.imlib.uikit;

import android.app.Application;
import android.content.Context;

public class PojoApplication {

    public interface Callback {
        void imThirdLogin();

        String getMyHeadUrl();
    }

    private static final PojoApplication INSTANCE = new PojoApplication();
    private Context context;
    private Callback callback;

    public static PojoApplication getInstance() {
        return INSTANCE;
    }

    public void initIM(Context context, Application application, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public Callback getCallback() {
        return callback;
    }

    public static int getUnreadMessageNumber() {
        return 0;
    }
}
