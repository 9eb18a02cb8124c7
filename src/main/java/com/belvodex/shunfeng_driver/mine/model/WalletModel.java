/*
 * Holds a balance string and a list of records. Each record carries a message, a creation time, a
 * state code and an amount, all as strings. No parsing or validation happens here.
 */
package com.belvodex.shunfeng_driver.mine.model;

import java.util.List;

/**
 * 我的钱包：余额与明细
 */
public class WalletModel {

    /**
     * The balance as text. It is null until set.
     */
    private String money;
    /**
     * Stays null, not empty, until setList is called, so readers must handle a null list.
     */
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference as it is, with no copy.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条收支记录，state 1收入 2提现
     */
    public static class ListBean {
        private String msg;
        private String create_time;
        /**
         * The state is a String, so it must be compared as text, for example "1", not as the
         * number 1.
         */
        private String state;
        private String money;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
