package com.belvodex.shunfeng_driver.main.socketModel;

/**
 * socket登录模型
 */

public class SocketLoginModel {
    /**
     * Envelope of an action tag and the login payload, the same shape as SocketGrabOrderModel.
     */
    public SocketLoginModel(String interfaceX, DataBean data) {
        this.interfaceX = interfaceX;
        this.data = data;
    }

    // 行为标识
    private String interfaceX;
    private DataBean data;

    public String getInterfaceX() {
        return interfaceX;
    }

    public void setInterfaceX(String interfaceX) {
        this.interfaceX = interfaceX;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Login payload: user_id and app are ints, so they hold numbers only; xy is a String.
     */
    public static class DataBean {
        /**
         * All three values are stored as given. Nothing here checks their range or null.
         */
        public DataBean(int user_id, int app, String xy) {
            this.user_id = user_id;
            this.app = app;
            this.xy = xy;
        }

            private int user_id;
            private int app;
            private String xy;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getApp() {
                return app;
            }

            public void setApp(int app) {
                this.app = app;
            }

            public String getXy() {
                return xy;
            }

            public void setXy(String xy) {
                this.xy = xy;
            }
        }
}
