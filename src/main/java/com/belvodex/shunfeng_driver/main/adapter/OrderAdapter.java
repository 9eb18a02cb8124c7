/*
 * Renders one order row per OrderListModel. Time, start and end address and price go straight into
 * TextViews. The numeric o_status string is mapped to a state label. Tapping the row root opens
 * OrderDetailActivity, passing the order's order_sn as the argument. BaseQuickAdapter holds the
 * list and calls convert for each row it binds.
 */
package com.belvodex.shunfeng_driver.main.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.main.activity.OrderDetailActivity;
import com.belvodex.shunfeng_driver.main.model.OrderListModel;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {
    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListModel item) {
        helper.setText(R.id.tv_order_time, item.getStart_time());
        helper.setText(R.id.tv_order_start, item.getStart_address());
        helper.setText(R.id.tv_order_end, item.getEnd_address());
        helper.setText(R.id.tv_order_price, item.getMoney());
        String status = item.getO_status();
        helper.setOnClickListener(R.id.ll_order_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivityWithArg(mContext, OrderDetailActivity.class, item.getOrder_sn());
            }
        });
        // status must be a decimal integer string; null or non-numeric text makes Integer.parseInt
        // throw NumberFormatException. For example, "4" sets "待支付" and "99" sets "已取消". Values
        // other than 1 to 6 and 99 set no state text here.
        switch (Integer.parseInt(status)) {
            case 1:
                helper.setText(R.id.tv_order_state, "已接单");
                break;
            case 2:
                helper.setText(R.id.tv_order_state, "已到达");
                break;
            case 3:
                helper.setText(R.id.tv_order_state, "已接到");
                break;
            case 99:
                helper.setText(R.id.tv_order_state, "已取消");
                break;
            case 4:
                helper.setText(R.id.tv_order_state, "待支付");
                break;
            case 5:
                helper.setText(R.id.tv_order_state, "待评价");
                break;
            case 6:
                helper.setText(R.id.tv_order_state, "已完成");
                break;
        }

    }
}
