/*
 * Builds a horizontal settings row in code: a black title read from the "title" XML attribute, a
 * green value text that callers read and set, and a gray arrow.
 */
package com.belvodex.shunfeng_driver.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodex.shunfeng_driver.R;

/**
 * 设置项：左边标题，右边绿色的值和箭头
 */
public class ArrowText extends LinearLayout {

    private TextView tvGreenTitle;

    public ArrowText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels, for example 30 px on a screen with density 2.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArrowText);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(array.getString(R.styleable.ArrowText_title));
        tvTitle.setTextColor(Color.BLACK);
        // Recycled once the title has been read, as TypedArray requires.
        array.recycle();
        // Zero width with weight 1 lets the title take the leftover space, which pushes the value
        // and the arrow to the right edge.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvGreenTitle = new TextView(context);
        tvGreenTitle.setTextColor(Color.rgb(0x2e, 0x7d, 0x32));
        addView(tvGreenTitle);
        TextView tvArrow = new TextView(context);
        tvArrow.setText(" >");
        tvArrow.setTextColor(Color.GRAY);
        addView(tvArrow);
    }

    public String getGreenTitle() {
        return tvGreenTitle.getText().toString();
    }

    public void setGreenTitle(String title) {
        tvGreenTitle.setText(title);
    }
}
