/*
 * Binds each wallet log entry to one list row, showing its message, creation time and amount, with
 * a sign before the amount chosen by the entry's state.
 */
package com.belvodex.shunfeng_driver.mine.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.mine.model.WalletModel;

import java.util.List;

public class TxlogAdapter extends BaseQuickAdapter<WalletModel.ListBean,BaseViewHolder> {

    public TxlogAdapter(@LayoutRes int layoutResId, @Nullable List<WalletModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletModel.ListBean item) {
        helper.setText(R.id.tv_money_type,item.getMsg());

        helper.setText(R.id.tv_log_time,item.getCreate_time());


        // State "1" prints "+ ￥", "2" prints "- ￥", and any other value prints the bare amount;
        // money 5 with state "2" shows "- ￥5". The state must be non-null because equals is called
        // on it.
        String state = item.getState();
        if(state.equals("1")){
            helper.setText(R.id.tv_journey_money,"+ ￥"+item.getMoney());
        } else  if(state.equals("2")){
            helper.setText(R.id.tv_journey_money,"- ￥"+item.getMoney());
        } else {
            helper.setText(R.id.tv_journey_money,"￥"+item.getMoney());
        }
    }
}
