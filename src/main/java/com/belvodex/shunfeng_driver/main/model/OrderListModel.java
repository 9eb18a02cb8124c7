/*
 * Holds one row of the order history list, with every value kept as the String the server sent and
 * null for any missing key.
 */
package com.belvodex.shunfeng_driver.main.model;

/**
 * 历史订单列表项
 */
public class OrderListModel {

    private String order_sn;
    /**
     * Unparsed text in whatever format the server sends; no date handling happens here.
     */
    private String start_time;
    private String start_address;
    private String end_address;
    private String money;
    /**
     * Status is text, so compare it as a String or parse it, allowing for null.
     */
    private String o_status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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
