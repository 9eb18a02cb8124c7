/*
 * Collects the server addresses the app calls: a base HTTP address, a separate WebSocket address,
 * and endpoint URLs built once, when the class is initialised, by appending a path to the base.
 * Changing URL moves every HTTP endpoint and the image prefix together. SOCKET_URL is written out
 * on its own and must be changed separately.
 */
package com.belvodex.shunfeng_driver.common.constants;

public class ConstantUrl {

    /**
     * Ends with a slash because each endpoint path below is appended without a leading one.
     */
    public static final String URL = "http://api.example/";

    /**
     * Uses the ws scheme and port 8282, independent of the HTTP base above.
     */
    public static final String SOCKET_URL = "ws://api.example:8282/";

    public static final String GET_VERSION_INFO = URL + "api/Common/GetVersioninfo";
    //获取用户信息
    public static final String GET_USERINFO = URL + "api/Account/Get";
    //登录
    public static final String LOGIN = URL + "Driver/Auth/login";
    //上传指定目录图片
    public static final String ADD_IMG = URL + "client/common/uploadImg";
    //修改用户信息
    public static final String UPDATE_USERINFO = URL + "Driver/user/updateUserinfo";
    //修改密码
    public static final String EDIT_PWD = URL + "Driver/user/editPwd";
    //忘记登录密码
    public static final String FIND_LOGINPWD = URL + "Driver/auth/findPwd";
    //获取验证图片
    public static final String GET_IMGCODE = URL + "Client/common/getImgCode";
    //短信发送
    public static final String SEND_MSG = URL + "Client/common/sendMsg";
    //设置提现密码
    public static final String SET_WALLETPSD = URL + "Driver/user/setWalletPwd";
    //修改提现密码
    public static final String EDIT_WALLETPWD = URL + "Driver/user/editWalletPwd";
    //忘记提现密码
    public static final String FIND_WALLETPWD = URL + "Driver/user/findWalletPwd";
    //是否设置提现密码
    public static final String IS_SET_PWD = URL + "Driver/user/isSetWithdrawPwd";
    //零钱提现可用金额
    public static final String CAN_TX = URL + "Driver/user/whetherWithdraw";
    //提现申请
    public static final String TX_APPLY = URL + "Driver/user/account";
    //提现到账金额计算
    public static final String GET_ACTUAL_MONEY = URL + "Driver/user/getActualMoney";
    //修改手机号码
    public static final String UPDATE_PHONE = URL + "Driver/User/updatePhone";
    //退出登录
    public static final String LOGOUT = URL + "Driver/user/loginout";
    //获取验证码
    public static final String GET_VALIDATECODE = URL + "api/Account/GetValidateCode";
    public static final String ISTRUE_VALIDATECODE = URL + "api/Account/IsTrueValidateCode";
    //获取正在进行中的订单信息
    public static final String PROCESSING_ORDER = URL + "Driver/home/processingOrder";
    //获取公共配置信息
    public static final String CONFIG = URL + "Client/Common/config";
    //获取司机端配置信息
    public static final String GET_TXINFO = URL + "Driver/home/config";
    //获取正在进行中的订单详情
    public static final String ORDER_DETAIL = URL + "Driver/home/orderDetail";
    //获取货款详情
    public static final String PAY_DETAIL = URL + "Driver/home/payDetail";
    //提现记录
    public static final String GET_ORDER = URL + "Driver/user/order";
    //我的钱包
    public static final String MY_WALLET = URL + "Driver/user/mywallet";
    //首页
    public static final String HOME = URL + "Driver/home/home";
    // 获取用户评价
    public static final String GET_REVIEW = URL + "Driver/home/getAssess";
    //图片访问地址前缀
    public static final String IMG_URL = URL;
}
