/*
 * Fetches the user's won prizes one page at a time. myPrizeList starts the request on an IO thread
 * and hands the reply, on the main thread, to a BaseSubscriber that wraps the caller's callback.
 * The reply is a BaseModel envelope whose data is a list of DataBean rows, and each row nests a
 * GoodsInfoBean for the goods won.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged list of the prizes the user won.
 */
public class MyPrizesModel extends BaseModel<List<MyPrizesModel.DataBean>> {

    /**
     * 我的奖品: one page of prizes.
     */
    public static void myPrizeList(int page, final BaseHttpCallBack callBack) {
        // Returns as soon as the request is subscribed, so the caller gets no data here. The
        // callback fires later on the main thread, and page is passed to the API unchanged.
        BaseRetrofit.getApiRetrofit().myPrizeList(page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One prize. status: 1 address to confirm, 2 waiting to ship, 3 shipped, 4 done.
     * is_track 1 means a card prize (card_no) instead of a delivery (address and tracking_no).
     */
    public static class DataBean {

        private int id;
        private int t_id;
        private int saling_tid;
        private int issue;
        /**
         * Holds whatever code the reply carries; nothing here checks it against the four values
         * listed above.
         */
        private int status;
        private int is_track;
        /**
         * Read when is_track is 1; a delivery prize uses linkname, mobile, address and tracking_no
         * instead.
         */
        private String card_no;
        private String tracking_no;
        private String linkname;
        private String mobile;
        private String address;
        /**
         * Stays null when the reply has no goods_info, so check it before reading cover_img or
         * title.
         */
        private GoodsInfoBean goods_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getT_id() {
            return t_id;
        }

        public void setT_id(int t_id) {
            this.t_id = t_id;
        }

        public int getSaling_tid() {
            return saling_tid;
        }

        public void setSaling_tid(int saling_tid) {
            this.saling_tid = saling_tid;
        }

        public int getIssue() {
            return issue;
        }

        public void setIssue(int issue) {
            this.issue = issue;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this local copy; nothing is sent back to the server.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_track() {
            return is_track;
        }

        public void setIs_track(int is_track) {
            this.is_track = is_track;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getTracking_no() {
            return tracking_no;
        }

        public void setTracking_no(String tracking_no) {
            this.tracking_no = tracking_no;
        }

        public String getLinkname() {
            return linkname;
        }

        public void setLinkname(String linkname) {
            this.linkname = linkname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }
    }

    /**
     * The goods that was won.
     */
    public static class GoodsInfoBean {

        /**
         * Kept as the reply's string; turning it into an image is left to the caller.
         */
        private String cover_img;
        private String title;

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
    }
}
