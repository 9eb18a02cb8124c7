/*
 * Holds the driver's review page: an average rating and a list of individual reviews, each with
 * text and its own rating.
 */
package com.belvodex.shunfeng_driver.main.model;

import java.util.List;

/**
 * 我的评价：平均星级与评价列表
 */
public class ReviewModel {

    /**
     * The average is a double, while each ListBean star is a String, so the two are read
     * differently.
     */
    private double star;
    /**
     * Null when the reply has no list key; an empty JSON array gives an empty list.
     */
    private List<ListBean> list;

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条评价
     */
    public static class ListBean {
        private String content;
        private String star;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
