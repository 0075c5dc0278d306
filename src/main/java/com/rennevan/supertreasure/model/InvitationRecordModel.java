package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged list of the friends the user invited and the coins each brought.
 */
public class InvitationRecordModel extends BaseModel<List<InvitationRecordModel.DataBean>> {

    /**
     * 邀请记录: one page of invited friends.
     */
    public static void inviteList(int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().inviteList(page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One invited friend: name, when they joined, and the reward in coins.
     */
    public static class DataBean {

        private String username;
        private String created_at;
        private int coin;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
