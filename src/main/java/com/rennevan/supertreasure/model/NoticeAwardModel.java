package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The user's new wins, polled by NoticeAwardManager and shown in WinDialog.
 */
public class NoticeAwardModel extends BaseModel<List<NoticeAwardModel.DataBean>> {

    /**
     * 中奖通知: the wins not yet announced.
     */
    public static void getNoticeAward(final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getNoticeReward()
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One win: the goods title and cover, and the round id.
     */
    public static class DataBean {

        private int t_id;
        private String title;
        private String cover_img;

        public int getT_id() {
            return t_id;
        }

        public void setT_id(int t_id) {
            this.t_id = t_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }
    }
}
