/*
 * Holds the pay-detail reply that PayInfoActivity fills from JSON. Every amount and the distance
 * stay as the server's text, so the screen shows them unformatted. The snake_case getters and
 * setters mirror the JSON keys, which is how fastjson pairs them.
 */
package com.belvodex.shunfeng_driver.main.model;

public class PayInfoModel {

    /**
     * All five values are Strings and no arithmetic is done on them. The coupon, for instance, is
     * displayed with a "- " prefix rather than subtracted from a total.
     */
    private String coupon_money;
    private String start_money;
    private String total_money;
    private String km;
    private String pay_money;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }


    public String getStart_money() {
        return start_money;
    }

    public void setStart_money(String start_money) {
        this.start_money = start_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
