/*
 * Message shape for logging in over the socket. interfaceX holds the action tag and data carries
 * an int user_id, an int app value and an xy string. It uses the same two-level layout as
 * SocketGrabOrderModel, with values set through constructors and read through getters.
 */
package com.belvodex.shunfeng_driver.main.socketModel;

/**
 * socket登录模型
 */

public class SocketLoginModel {
    /**
     * Neither argument is checked, so a null data is stored as given.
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
     * Unlike the grab-order payload, user_id and app are ints here. A caller holding them as text
     * must convert first, e.g. "12" through Integer.parseInt before passing it.
     */
    public static class DataBean {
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
