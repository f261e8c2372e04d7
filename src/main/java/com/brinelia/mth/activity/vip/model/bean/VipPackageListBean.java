/*
 * Serializable holder for one package configuration entry, with level, name, role type and a
 * config string, held by plain getters and setters on top of BaseBean's fields.
 */
package com.brinelia.mth.activity.vip.model.bean;

import com.brinelia.mth.bean.BaseBean;

import java.io.Serializable;

public class VipPackageListBean extends BaseBean implements Serializable{

    private String config_level;
    private String config_name;
    /**
     * The whole configuration is kept as one string; nothing here parses it.
     */
    private String config;
    private String roleType;

    public String getConfig_level() {
        return config_level;
    }

    public void setConfig_level(String config_level) {
        this.config_level = config_level;
    }

    public String getConfig_name() {
        return config_name;
    }

    public void setConfig_name(String config_name) {
        this.config_name = config_name;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

}
