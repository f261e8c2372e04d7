/*
 * Holds the data of one picture for a publish request: the nested serializable TribeDoc pairs the
 * id returned by the upload with a title. Both are set and read through plain accessors, with no
 * checks or defaults.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import java.io.Serializable;

/**
 * 发布宝贝
 */
public class PublishTribeBean {

    /**
     * 宝贝图片，序列化后作为 pic_info / pic_detail_info 上传
     */
    public static class TribeDoc implements Serializable {
        private String path_id;                  //上传后的图片id
        private String title;                    //图片标题

        public String getPath_id() {
            return path_id;
        }

        public void setPath_id(String path_id) {
            this.path_id = path_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
