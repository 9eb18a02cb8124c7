/*
 * Message shape for a driver grabbing an order over the socket. interfaceX holds the action tag
 * and data carries the order id and an xy string. Both levels take all their values in
 * constructors and expose getters and setters, so a sender can build the whole message in one
 * expression.
 */
package com.belvodex.shunfeng_driver.main.socketModel;

/**
 * socket返回司机抢单
 */

public class SocketGrabOrderModel {
    /**
     * Neither this class nor DataBean declares a no-argument constructor, so code that creates an
     * instance must supply every value.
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
     * Static nested, so it can be created without an outer instance, e.g. new
     * SocketGrabOrderModel.DataBean(orderId, xy).
     */
    public static class DataBean {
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
