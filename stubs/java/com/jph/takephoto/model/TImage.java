// Stand-in for TakePhoto 4.x com.jph.takephoto.model.TImage: the path of a picked photo and of its
// compressed copy.
package com.jph.takephoto.model;

public class TImage {

    private String originalPath;
    private String compressPath;
    private boolean compressed;

    public static TImage of(String path) {
        TImage image = new TImage();
        image.originalPath = path;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
