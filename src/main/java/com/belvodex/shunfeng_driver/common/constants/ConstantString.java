/*
 * Holds shared string constants: socket event names, keys for stored values and messages, and a
 * helper that turns a weekday number into a Chinese weekday label.
 */
package com.belvodex.shunfeng_driver.common.constants;

import java.util.List;

public class ConstantString {
    public static final String key = "";
    public static final String SOCKET_LOGIN = "Login";
    public static final String SOCKET_DRIVERSTARTACCEPTORDER = "DriverStartAcceptOrder";
    public static final String SOCKET_ACCEPTORDER = "AcceptOrder";
    public static final String SOCKET_CANCELORDERFROMPASSENGER = "CancelOrderFromPassenger";
    public static final String SOCKET_ARRIVALSPASSENGER = "ArrivalsPassenger";
    public static final String SOCKET_NEWORDER = "NewOrder";
    public static final String SOCKET_RECEIVEDPASSENGER = "ReceivedPassenger";
    public static final String SOCKET_DRIVERSTOPACCEPTORDER = "DriverStopAcceptOrder";
    public static final String SOCKET_COMPLETEORDER = "CompleteOrder";
    public static final String SOCKET_DRIVERPOSITION = "DriverPosition";
    public static final String PHONE = "phone";
    public static final String MY_PHONE = "my_phone";
    public static final String REFRESH_DRIVER = "refresh_driver";
    public static final String STOP_SERVICE = "stop_Service";
    public static final String REFRESH_WALLET = "refresh_wallet";
    /**
     * Shares its name with ConstantUrl.SEND_MSG but is a separate short key, not the send-message
     * endpoint address.
     */
    public static final String SEND_MSG = "send_msg";
    public static final String CONNECT = "connect";
    public static final String DISCONNECT = "disconnect";
    public static final String LOGIN_USERINFO = "login_userinfo";
    public static final String LOGIN_USERTYPE = "login_usertype";
    public static final String TOKEN = "token";
    public static final String IS_FIRST = "is_first";
    public static final String IS_LOGIN = "is_login";
    public static final String TXMM = "txmm";


    /**
     * Starts as null, so readers must check for null until some code assigns a list.
     */
    public static List<String> MENUS = null;
    /**
     * Parses the argument as an integer and maps 1 to 周一 through 7 to 周日, so the week starts on
     * Monday; for example, "3" gives 周三.
     */
    public static String getWeek(String dayForWeek) {

        //  想把一个周内的第几天显示成星期几
            String day = "";
            // Non-numeric input makes parseInt throw NumberFormatException. Numbers outside 1 to
            // 7, such as 0, match no case and return the empty default.
            switch (Integer.parseInt(dayForWeek)) {
                case 1:
                    day = "周一";
                    break;
                case 2:
                    day = "周二";
                    break;
                case 3:
                    day = "周三";
                    break;
                case 4:
                    day = "周四";
                    break;
                case 5:
                    day = "周五";
                    break;
                case 6:
                    day = "周六";
                    break;
                case 7:
                    day = "周日";
                    break;
            }
            return day;
    }

}
