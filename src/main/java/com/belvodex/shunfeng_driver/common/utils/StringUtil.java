/*
 * Validation for phone numbers and registration-style form input, with a toast for the first
 * failure.
 */
package com.belvodex.shunfeng_driver.common.utils;

public class StringUtil {

    /**
     * 11位大陆手机号
     */
    public static boolean phoneNumVerification(String phone) {
        // Matches the whole string: 1, then 3–9, then nine digits. "13812345678" passes;
        // "12812345678" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 校验手机号、验证码和两次输入的密码，提示第一个问题
     */
    public static boolean verifyNumber(String phone, String code, String pwd, String repwd) {
        // All arguments must be non-null. Checks run in order and stop at the first failure, so
        // only one message appears.
        if (phone.isEmpty()) {
            ToastUtils.showMessage("手机号不能为空");
            return false;
        }
        if (!phoneNumVerification(phone)) {
            ToastUtils.showMessage("手机号输入有误");
            return false;
        }
        if (code.isEmpty()) {
            ToastUtils.showMessage("验证码不能为空");
            return false;
        }
        if (pwd.isEmpty()) {
            ToastUtils.showMessage("密码不能为空");
            return false;
        }
        if (!pwd.equals(repwd)) {
            ToastUtils.showMessage("两次输入密码不一致");
            return false;
        }
        return true;
    }
}
