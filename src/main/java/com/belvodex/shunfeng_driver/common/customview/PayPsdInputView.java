/*
 * A numeric password field whose characters are masked and capped at six.
 */
package com.belvodex.shunfeng_driver.common.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位数字的支付密码输入框，输入显示为圆点
 */
public class PayPsdInputView extends EditText {

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // This replaces any filters set in XML. It caps the length but does not require six
        // digits, so getPasswordString may return fewer.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public String getPasswordString() {
        return getText().toString();
    }
}
