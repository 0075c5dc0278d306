/*
 * Lays out a sign-in strip in three vertical rows: prize labels, a progress view, and day labels,
 * with one equal-width column for each sign-in entry. setInfo rebuilds every child from the entry
 * list and creates the progress view that setProgress and refreshProgress forward to, so those two
 * do nothing until setInfo has run with a non-empty list. setInfo reads the label formats from
 * setCoinsStr and setDayStr while it builds the rows, so both must be set before it.
 */
package com.rennevan.supertreasure.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.model.EarnCoinsInfoModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignInView extends LinearLayout {


    /**
     * Created anew by each setInfo call and null until then, which the forwarding methods check.
     */
    private SignInProgressView signInProgressView;
    /**
     * Format applied to each entry's prize_coin to make its prize label; a later setCoinsStr only
     * affects labels built by the next setInfo.
     */
    private String mCoins = "";

    /**
     * Format for the day labels, given the 1-based day number; it has no default, so setDayStr
     * must come before setInfo.
     */
    private String mDays;

    public SignInView(Context context) {
        super(context);
    }

    public SignInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls before setInfo are dropped, and after each rebuild the new progress view needs its
     * entries passed again.
     */
    public void setProgress(List<EarnCoinsInfoModel.DataBean.SignDetailBean> data) {
        if(signInProgressView == null) return;
        signInProgressView.setProgress(data);
    }

    public void refreshProgress(){
        if(signInProgressView != null){
            signInProgressView.invalidate();
        }
    }

    /**
     * Null or empty input returns before removeAllViews, so whatever was built last stays on
     * screen.
     */
    public void setInfo(List<EarnCoinsInfoModel.DataBean.SignDetailBean> data) {
        if (data == null || data.isEmpty()) return;
        this.setOrientation(VERTICAL);
        // Clearing first lets repeated calls replace the rows rather than stack new ones under the
        // old.
        this.removeAllViews();

        LinearLayout linearLayoutCoins = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AutoSizeUtils.dp2px(getContext(), 10), 0, AutoSizeUtils.dp2px(getContext(), 10), 0);
        linearLayoutCoins.setOrientation(HORIZONTAL);
        this.addView(linearLayoutCoins, layoutParams);

        signInProgressView = new SignInProgressView(getContext());
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 33));
        layoutParams1.setMargins(AutoSizeUtils.dp2px(getContext(), 10), 0, AutoSizeUtils.dp2px(getContext(), 10), 0);
        this.addView(signInProgressView, layoutParams1);


        LinearLayout linearLayoutDays = new LinearLayout(getContext());
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(AutoSizeUtils.dp2px(getContext(), 10), 0, AutoSizeUtils.dp2px(getContext(), 10), 0);
        linearLayoutDays.setOrientation(HORIZONTAL);
        this.addView(linearLayoutDays, layoutParams2);

        // Each entry adds a cell of width 0 and weight 1 to both rows, so prize and day labels
        // line up in equal columns; with 7 entries each cell gets one seventh of its row's width.
        for (int i = 0; i < data.size(); i++) {
            EarnCoinsInfoModel.DataBean.SignDetailBean signDetailBean = data.get(i);

            RelativeLayout relativeLayoutCoins = new RelativeLayout(getContext());
            LayoutParams layoutParams3 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            linearLayoutCoins.addView(relativeLayoutCoins, layoutParams3);

            TextView textViewCoins = new TextView(getContext());
            // An entry with a prize of 0 or less keeps its empty cell, so the columns stay
            // aligned.
            if(signDetailBean.getPrize_coin() > 0){
                textViewCoins.setText(String.format(mCoins, signDetailBean.getPrize_coin()));
                textViewCoins.setPadding(AutoSizeUtils.dp2px(getContext(), 5), AutoSizeUtils.dp2px(getContext(), 3), AutoSizeUtils.dp2px(getContext(), 5), AutoSizeUtils.dp2px(getContext(), 3));
                textViewCoins.setTextColor(Color.parseColor("#F25D5D"));
                textViewCoins.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewCoins.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), 9));
                textViewCoins.setBackgroundResource(R.drawable.shape_sign_in_prize_bg);
                RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParamsTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeLayoutCoins.addView(textViewCoins, layoutParamsTextView);
            }



            RelativeLayout relativeLayoutDays = new RelativeLayout(getContext());
            LayoutParams layoutParams4 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            linearLayoutDays.addView(relativeLayoutDays, layoutParams4);

            TextView textViewDays = new TextView(getContext());
            // Days are numbered from the list position, not read from the entry: the first entry
            // is formatted with 1, the third with 3.
            textViewDays.setText(String.format(mDays, (i + 1)));
            // Only is_signed equal to 1 counts as signed; any other value gets black text.
            if(signDetailBean.getIs_signed() == 1){
                textViewDays.setTextColor(Color.parseColor("#F43F6E"));
            }else{
                textViewDays.setTextColor(Color.BLACK);
            }
            textViewDays.setGravity(Gravity.CENTER_HORIZONTAL);
            textViewDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), 10));
            RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParamsTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayoutDays.addView(textViewDays, layoutParamsTextView);
        }

    }


    public void setCoinsStr(String mCoins) {
        this.mCoins = mCoins;
    }

    public void setDayStr(String mDays) {
        this.mDays = mDays;
    }
}
