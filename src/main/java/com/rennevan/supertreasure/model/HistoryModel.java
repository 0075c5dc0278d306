/*
 * Fetches one page of earlier draws of a goods and describes each draw. getHistory forwards the
 * caller's map of request parameters as it is, runs the call on an IO thread and reports to the
 * callback through BaseSubscriber on the main thread.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Paged list of earlier draws of a goods; the map carries goods_id, page and an optional issue.
 */
public class HistoryModel extends BaseModel<List<HistoryModel.DataBean>> {

    /**
     * 往期开奖: one page of earlier draws.
     */
    public static void getHistory(Map<String, Object> map, final BaseHttpCallBack callBack) {
        // The map goes in without any check here, so the caller decides which of goods_id, page
        // and issue are present.
        BaseRetrofit.getApiRetrofit().getHistory(map)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One earlier draw.
     */
    public static class DataBean {
            /**
             * The row is read-only: its fields are filled from the reply, and it offers only
             * getters.
             */
            private int issue;
            private String username;
            private String avatar;
            private int winner_number;
            private int buy_num;
            private String winner_time;

            public int getIssue() {
                return issue;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getWinner_number() {
                return winner_number;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public String getWinner_time() {
                return winner_time;
            }
    }
}
