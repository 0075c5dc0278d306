package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged coin history of the user. The data is a list of rows.
 */
public class AccountHistoryModel extends BaseModel<List<AccountHistoryModel.DataBean>> {

    /**
     * 账户流水: one page of the coin history.
     */
    public static void accountHistoryList(int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().accountHistoryList(page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One history row.
     */
    public static class DataBean {

        private String title;
        private int coin;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public int getCoin() {
            return coin;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
