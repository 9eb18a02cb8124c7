package com.belvodex.shunfeng_driver.main.socketModel;

/**
 * socket返回司机抢单
 */

public class SocketGrabOrderModel {
    /**
     * Envelope of an action tag and a payload, the same shape as SocketLoginModel.
     */
    public SocketGrabOrderModel(String interfaceX, DataBean data) {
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
     * Grab payload: the order id is a String here, while the login payload uses int ids.
     */
    public static class DataBean {
        /**
         * Both values are stored as given. Nothing here checks them for null or format.
         */
        public DataBean(String order_id, String xy) {
            this.order_id = order_id;
            this.xy = xy;
        }

            private String order_id;
            private String xy;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getXy() {
                return xy;
            }

            public void setXy(String xy) {
                this.xy = xy;
            }
        }
}
