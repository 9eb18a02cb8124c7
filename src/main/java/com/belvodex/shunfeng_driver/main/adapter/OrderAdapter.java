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

/**
 * One row per OrderListModel; tapping a row opens its detail page.
 */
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
                // The order number is the single argument the detail page receives.
                ActivityUtils.startActivityWithArg(mContext, OrderDetailActivity.class, item.getOrder_sn());
            }
        });
        // parseInt throws on a null or non-numeric status. Codes not listed here leave the state
        // text as it was, which on a reused row is the previous item's.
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
            // 99 (cancelled) sits outside the 1 to 6 progress codes.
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
