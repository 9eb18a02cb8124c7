/*
 * Holds three amounts as plain strings: total, actual and tax. Nothing here computes or checks how
 * they relate to each other.
 */
package com.belvodex.shunfeng_driver.mine.model;

/**
 * 提现到账金额计算
 */
public class TxModel {

    /**
     * Kept as a String, so a caller must parse it before doing arithmetic. It stays null until
     * set.
     */
    private String total_money;
    private String actual_money;
    private String tax;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getActual_money() {
        return actual_money;
    }

    public void setActual_money(String actual_money) {
        this.actual_money = actual_money;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }
}
