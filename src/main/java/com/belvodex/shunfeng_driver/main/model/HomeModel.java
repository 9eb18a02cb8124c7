/*
 * Holds the home screen's driver profile and totals. Every member is a String, including counts
 * and amounts such as order_num, wallet and reward. Arithmetic or numeric comparison therefore
 * needs parsing first, and a key missing from the JSON leaves its field null.
 */
package com.belvodex.shunfeng_driver.main.model;

/**
 * 首页司机信息与统计
 */
public class HomeModel {

    private String name;
    private String number;
    private String phone;
    private String headimg;
    private String sex;
    /**
     * Counts from here to fulfill_num arrive as text. Parse them before comparing, since as
     * strings "10" sorts before "9".
     */
    private String order_num;
    /**
     * Amounts stay as text, so they show exactly as the server formatted them.
     */
    private String wallet;
    private String assess_num;
    private String task_num;
    private String fulfill_num;
    private String reward;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getAssess_num() {
        return assess_num;
    }

    public void setAssess_num(String assess_num) {
        this.assess_num = assess_num;
    }

    public String getTask_num() {
        return task_num;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }

    public String getFulfill_num() {
        return fulfill_num;
    }

    public void setFulfill_num(String fulfill_num) {
        this.fulfill_num = fulfill_num;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
