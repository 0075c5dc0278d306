/*
 * Requests one page of records filtered by a status value and describes each returned row.
 * partakeRecordList builds the call from the shared Retrofit API, sends it on an RxJava IO thread
 * and delivers the outcome on the Android main thread through a BaseSubscriber that wraps the
 * caller's callback. The BaseModel type argument makes the payload a list of DataBean rows.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PartakeRecordModel extends BaseModel<List<PartakeRecordModel.DataBean>>{

    /**
     * 我参与的记录
     * @param page
     * @param status
     */
    public static void partakeRecordList(int page,int status, BaseHttpCallBack callBack) {
        // page and status go to the API unchanged, with no check here. The method returns at once,
        // and the result arrives later on the main thread through callBack.
        BaseRetrofit.getApiRetrofit().partakeRecordList(page,status)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One row of the list, with plain fields, getters and setters and no logic. status and
     * status_name are stored as received and are never checked against each other.
     */
    public static class DataBean {
        private String cover_img;
        private String title;
        private String kind;
        private int issue;
        private int t_id;
        private int buy_num;
        private String status_name;
        private int saling_tid;
        private int status;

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

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public int getIssue() {
            return issue;
        }

        public void setIssue(int issue) {
            this.issue = issue;
        }

        public int getT_id() {
            return t_id;
        }

        public void setT_id(int t_id) {
            this.t_id = t_id;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public int getSaling_tid() {
            return saling_tid;
        }

        public void setSaling_tid(int saling_tid) {
            this.saling_tid = saling_tid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
