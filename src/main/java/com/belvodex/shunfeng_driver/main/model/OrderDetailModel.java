/*
 * Holds one order's detail, with every value as a String: coordinates, addresses, passenger
 * contact, start time, fare and status. Its keys differ from SocketResultModel.DataBean (user_name
 * against p_name, start_address against start_name). Sex here is a String while DataBean's is an
 * int, so parsing one shape into the other class leaves the unmatched fields empty.
 */
package com.belvodex.shunfeng_driver.main.model;

/**
 * 订单详情
 */
public class OrderDetailModel {

    /**
     * Coordinates are raw text and are not split or checked here.
     */
    private String start_xy;
    private String end_xy;
    private String start_address;
    private String end_address;
    private String user_name;
    private String user_phone;
    /**
     * Text, so comparing it with the int sex values used elsewhere needs Integer.parseInt, which
     * throws on null.
     */
    private String sex;
    private String img;
    private String start_time;
    private String money;
    /**
     * Status is text; a missing key leaves null rather than a number.
     */
    private String o_status;

    public String getStart_xy() {
        return start_xy;
    }

    public void setStart_xy(String start_xy) {
        this.start_xy = start_xy;
    }

    public String getEnd_xy() {
        return end_xy;
    }

    public void setEnd_xy(String end_xy) {
        this.end_xy = end_xy;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getO_status() {
        return o_status;
    }

    public void setO_status(String o_status) {
        this.o_status = o_status;
    }
}
