package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * All of the user's entries in one round.
 */
public class ViewAllModel extends BaseModel<ViewAllModel.DataBean> {

    /**
     * 查看全部参与: the user's numbers in the round with the given id.
     */
    public static void viewAllList(int t_id, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().viewAllList(t_id)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * buy_num entries bought; list holds their numbers.
     */
    public static class DataBean {

        private int buy_num;
        private List<Integer> list;

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }
}
