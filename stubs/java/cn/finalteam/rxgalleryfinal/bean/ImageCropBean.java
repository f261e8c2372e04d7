// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.bean.ImageCropBean: a picked image and
// the path of its cropped copy once there is one.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean extends MediaBean {

    private String cropPath;

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }
}
