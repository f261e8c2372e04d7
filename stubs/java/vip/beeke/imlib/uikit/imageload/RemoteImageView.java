// Stand-in for the IM kit's RemoteImageView (vip.beeke.imlib.uikit.imageload.RemoteImageView): an
// ImageView that loads its picture from a url (through Glide).
package vip.beeke.imlib.uikit.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that remembers its url and loads it with Glide; a null or empty url clears the
 * picture.
 */
public class RemoteImageView extends ImageView {

    private String imageUrl;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
