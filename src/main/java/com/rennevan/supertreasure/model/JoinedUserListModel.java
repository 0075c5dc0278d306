package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged list of the users who bought entries in a round.
 */
public class JoinedUserListModel extends BaseModel<List<JoinedUserListModel.DataBean>> {

    /**
     * 参与用户: one page of the buyers of the round with the given id.
     */
    public static void joinedUserList(int id, int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().joinedUserList(id, page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One purchase: who bought, how many entries and when.
     */
    public static class DataBean {

        private String avatar;
        private String username;
        private int buy_num;
        private String created_at;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
