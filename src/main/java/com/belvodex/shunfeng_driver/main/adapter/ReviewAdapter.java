/*
 * Binds one ReviewModel.ListBean per row: the review text goes into tv_review_content and the star
 * string sets the RatingBar.
 */
package com.belvodex.shunfeng_driver.main.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.main.model.ReviewModel;

import java.util.List;

public class ReviewAdapter extends BaseQuickAdapter<ReviewModel.ListBean, BaseViewHolder> {
    public ReviewAdapter(@LayoutRes int layoutResId, @Nullable List<ReviewModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewModel.ListBean item) {
        helper.setText(R.id.tv_review_content, item.getContent());
        RatingBar rbReview = helper.getView(R.id.rb_user_review);
        // star must parse as a float; "4.5" gives four and a half stars, subject to the bar's step
        // size. A null star throws NullPointerException and other non-numeric text throws
        // NumberFormatException.
        rbReview.setRating(Float.parseFloat(item.getStar()));
    }
}
