/*
 * Maps the version check reply: the version number and value, the download path, the change text,
 * and the int fields is_update and update_type. All are readable through getters only.
 */
package com.brinelia.mth.download;

/**
 * 版本检查返回的版本信息
 */
public class VersionInfo {
    private String version_no;
    private String version_value;
    private String download_path;
    private String update_content;
    private int is_update;
    private int update_type;

    public String getVersion_no() {
        return version_no;
    }

    public String getVersion_value() {
        return version_value;
    }

    public String getDownload_path() {
        return download_path;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public int getIs_update() {
        return is_update;
    }

    public int getUpdate_type() {
        return update_type;
    }
}
