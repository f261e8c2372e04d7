// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.bean.MediaBean: one picked image.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private String originalPath;
    private String mimeType;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
