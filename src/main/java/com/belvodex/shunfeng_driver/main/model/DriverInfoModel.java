/*
 * Holds the driver profile that login returns, with every value kept as a String, including id and
 * sex. A key missing from the reply leaves its field null, so callers must parse numbers
 * themselves and handle null.
 */
package com.belvodex.shunfeng_driver.main.model;

/**
 * 登录返回的司机信息，字段名与接口一致
 */
public class DriverInfoModel {

    private String id;
    private String token;
    private String d_name;
    private String d_phone;
    private String d_img;
    /**
     * Sex is text here, unlike the int sex in SocketResultModel.DataBean, so comparing them needs
     * parsing first.
     */
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getD_name() {
        return d_name;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getD_phone() {
        return d_phone;
    }

    public void setD_phone(String d_phone) {
        this.d_phone = d_phone;
    }

    public String getD_img() {
        return d_img;
    }

    public void setD_img(String d_img) {
        this.d_img = d_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
