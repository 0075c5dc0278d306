/*
 * Sends a purchase of num entries for an issue and describes the response payload. pay subscribes
 * on an IO thread, observes on the main thread and hands the outcome to the caller's callback
 * through BaseSubscriber. The payload is a single DataBean.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PayModel extends BaseModel<PayModel.DataBean>{

    /**
     * 购买夺宝
     * @param issue
     * @param num
     * @param callBack
     */
    public static void pay(int issue, int num, BaseHttpCallBack callBack) {
        // Returns immediately. issue and num go to the API as given, and the callback fires later
        // on the main thread.
        BaseRetrofit.getApiRetrofit().pay(issue,num)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {

        private int issue;
        private List<Integer> lottery_number;
        private int buy_num;

        public int getIssue() {
            return issue;
        }

        public void setIssue(int issue) {
            this.issue = issue;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public List<Integer> getLottery_number() {
            return lottery_number;
        }

        public void setLottery_number(List<Integer> lottery_number) {
            this.lottery_number = lottery_number;
        }
    }
}
