/*
 * Fetches one page of goods of a kind in a chosen order and describes each row. getCommodityList
 * passes kind, sort and page into the request unchanged and runs it on an IO thread. It delivers
 * the reply, whose data is a list of DataBean, to the callback through BaseSubscriber on the main
 * thread.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged goods list of a kind, in the given sort.
 */
public class CommodityListModel extends BaseModel<List<CommodityListModel.DataBean>> {

    /**
     * 商品列表: one page of goods of the kind, sorted by sort.
     */
    public static void getCommodityList(int kind, String sort, int page, final BaseHttpCallBack callBack) {
        // sort is sent as given, with no check of its value here.
        BaseRetrofit.getApiRetrofit().getCommodityList(kind, sort, page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One goods row: has_joinnum of max_joinnum places are taken.
     */
    public static class DataBean {

        private int id;
        private String cover_img;
        private String title;
        private int max_joinnum;
        /**
         * Together with max_joinnum this gives a round's progress: for example, 30 of 100 places
         * is 30 percent. The two are never checked against each other, and a max_joinnum of 0 must
         * be guarded before dividing.
         */
        private int has_joinnum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMax_joinnum() {
            return max_joinnum;
        }

        public void setMax_joinnum(int max_joinnum) {
            this.max_joinnum = max_joinnum;
        }

        public int getHas_joinnum() {
            return has_joinnum;
        }

        public void setHas_joinnum(int has_joinnum) {
            this.has_joinnum = has_joinnum;
        }
    }
}
