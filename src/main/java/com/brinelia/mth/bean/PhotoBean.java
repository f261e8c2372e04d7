/*
 * Maps the reply to a picture upload: the response code and error fields, plus a data object
 * holding the stored document's id and path as strings. Everything is read through getters only.
 */
package com.brinelia.mth.bean;

/**
 * 图片上传的响应
 */
public class PhotoBean {
    private String rsp_code;
    private String error_code;
    private String error_msg;
    private DataBean data;

    public String getRsp_code() {
        return rsp_code;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String doc_id;
        private String doc_path;

        public String getDoc_id() {
            return doc_id;
        }

        public String getDoc_path() {
            return doc_path;
        }
    }
}
