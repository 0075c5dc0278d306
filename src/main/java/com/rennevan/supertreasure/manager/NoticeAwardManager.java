/*
 * Polls the server for award notices on an RxJava timer and rebroadcasts each successful result as
 * a NOTICE_AWARD_EVENT on LiveEventBus. initNoticeAward starts the polling and destroy stops it.
 */
package com.rennevan.supertreasure.manager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.constants.EventBusType;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.NoticeAwardModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NoticeAwardManager {

    private static Disposable mNoticeAwardSubscriber;

    /**
     * 初始化红包赛，轮询方式，30S之后，每60S查次是否有新红包赛
     */
    public static void initNoticeAward() {
        // The first tick comes after 30 seconds and later ticks every 60 seconds; each tick makes
        // one request.
        mNoticeAwardSubscriber =
                Observable.interval(30, 60, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(aLong -> checkNoticeAward());
    }

    /**
     * 获取红包通知
     */
    public static void checkNoticeAward() {
        NoticeAwardModel.getNoticeAward(new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel baseResponseEntity) {
                // Assumes the callback delivers a NoticeAwardModel; any other type fails the cast.
                NoticeAwardModel noticeAwardModel = (NoticeAwardModel) baseResponseEntity;

                // 发送红包通知事件
                LiveEventBus.get(EventBusType.NOTICE_AWARD_EVENT).post(noticeAwardModel);
            }

            // Failures are ignored, so the next tick simply tries again.
            @Override
            public void onGetDataFailure(String msg) {

            }

            @Override
            public void onHttpException(int errorCode, String error) {
            }
        });
    }

    public static void destroy() {
        if (mNoticeAwardSubscriber != null) {
            mNoticeAwardSubscriber.dispose();
            // Cleared after disposing, so a second destroy does nothing and initNoticeAward can
            // start polling again.
            mNoticeAwardSubscriber = null;
        }
    }
}
