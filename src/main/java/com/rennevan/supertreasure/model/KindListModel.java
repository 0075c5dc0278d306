package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The goods kinds shown as tabs on the goods screen.
 */
public class KindListModel extends BaseModel<List<KindListModel.DataBean>> {

    /**
     * 商品分类: all kinds.
     */
    public static void getKindList(final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getKindList()
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One kind: its id (sent as the kind of the goods list), name and logo.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
