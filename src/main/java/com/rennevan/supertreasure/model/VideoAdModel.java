/*
 * Fetches the video-ad settings and describes the single DataBean that comes back. getVideoAdInfo
 * takes no arguments, runs the request on an IO thread and delivers the outcome on the main thread
 * through a BaseSubscriber that wraps the callback.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoAdModel extends BaseModel<VideoAdModel.DataBean> {

    /**
     * 视频广告列表
     * @param callBack
     */
    public static void getVideoAdInfo(BaseHttpCallBack callBack) {
        // The method returns before the response arrives, so callers must act in callBack rather
        // than on return.
        BaseRetrofit.getApiRetrofit().getVideoAdInfo()
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Holds numeric limits, a tip string and a play_order list of integers as received. No logic
     * runs here, and no value is checked or given a default beyond Java's zero and null.
     */
    public static class DataBean {

        private int break_time;
        private int coin;
        private int daliy_limit;
        private int balance;
        private String no_ads_tips;
        private List<Integer> play_order;

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getBreak_time() {
            return break_time;
        }

        public void setBreak_time(int break_time) {
            this.break_time = break_time;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getDaliy_limit() {
            return daliy_limit;
        }

        public void setDaliy_limit(int daliy_limit) {
            this.daliy_limit = daliy_limit;
        }

        public String getNo_ads_tips() {
            return no_ads_tips;
        }

        public void setNo_ads_tips(String no_ads_tips) {
            this.no_ads_tips = no_ads_tips;
        }

        public List<Integer> getPlay_order() {
            return play_order;
        }

        public void setPlay_order(List<Integer> play_order) {
            this.play_order = play_order;
        }
    }
}
