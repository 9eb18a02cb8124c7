/*
 * Parses one socket message: interfaceX names the message type, code its outcome, msg its text and
 * data the order with passenger details. OnJourneyActivity treats code 1 as success and code 0 as
 * a failure whose msg it shows. Type 1 intents carry a whole message of this shape, while type 2
 * intents carry a bare DataBean.
 */
package com.belvodex.shunfeng_driver.main.socketModel;

/**
 * socket返回的消息
 */
public class SocketResultModel {

    /**
     * Compared against the ConstantString socket names. A missing key leaves null, which matches
     * none of them.
     */
    private String interfaceX;
    /**
     * An int, so a missing code reads as 0, the same value OnJourneyActivity treats as failure.
     */
    private int code;
    /**
     * Text shown to the driver when a step reply fails with code 0.
     */
    private String msg;
    /**
     * Null for messages without a data key; a type 1 intent built from such a message leaves the
     * ride screen with no order.
     */
    private DataBean data;

    public String getInterfaceX() {
        return interfaceX;
    }

    public void setInterfaceX(String interfaceX) {
        this.interfaceX = interfaceX;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 订单与乘客信息
     */
    public static class DataBean {
        /**
         * Numeric id; StepClick sends it as a decimal string in each step request.
         */
        private int order_id;
        /**
         * Text "lat,lng", latitude first, which OnJourneyActivity.toLatLng splits on the first
         * comma; the same applies to end_xy.
         */
        private String start_xy;
        private String end_xy;
        private String p_name;
        private String phone;
        /**
         * A path appended to ConstantUrl.IMG_URL to load the passenger's head picture.
         */
        private String headicon;
        /**
         * 1 selects the sex2 icon. Any other value, including a missing 0, selects sex1.
         */
        private int sex;
        private String start_name;
        private String end_name;
        private String distance;
        private int duration;
        /**
         * Shown unchanged as the fare text.
         */
        private String money;
        /**
         * For type 2 intents, Integer.parseInt turns this into the starting step, so it must hold
         * digits.
         */
        private String o_status;
        /**
         * Order number passed to PayInfoActivity from the finished view. It is separate from
         * order_id, which goes into step requests.
         */
        private String order_sn;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getStart_xy() {
            return start_xy;
        }

        public void setStart_xy(String start_xy) {
            this.start_xy = start_xy;
        }

        public String getEnd_xy() {
            return end_xy;
        }

        public void setEnd_xy(String end_xy) {
            this.end_xy = end_xy;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadicon() {
            return headicon;
        }

        public void setHeadicon(String headicon) {
            this.headicon = headicon;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getStart_name() {
            return start_name;
        }

        public void setStart_name(String start_name) {
            this.start_name = start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public void setEnd_name(String end_name) {
            this.end_name = end_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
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

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
