/*
 * Carries only the result code of the in-progress order check. A reply without code leaves the int
 * at 0, which reads as no order.
 */
package com.belvodex.shunfeng_driver.main.model;

/**
 * 进行中的订单：code为1时有订单
 */
public class ProcessingOrderModel {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
