package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged list of the user's messages or of the notices; both replies have the same rows.
 */
public class MessageModel extends BaseModel<List<MessageModel.DataBean>> {

    /**
     * 私信列表: one page of messages.
     */
    public static void getMessageList(int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getMessageList(page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * 公告列表: one page of notices, asked for the Android platform (2) and notice type 1.
     */
    public static void getNoticeList(int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getNoticeList(page, 2, 1)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One message: timestamp is in seconds; jumpType, jumpInt and jumpStr say
     * which screen its link opens.
     */
    public static class DataBean {

        private String title;
        private String content;
        private int timestamp;
        private int jumpType;
        private int jumpInt;
        private String jumpStr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public int getJumpInt() {
            return jumpInt;
        }

        public void setJumpInt(int jumpInt) {
            this.jumpInt = jumpInt;
        }

        public String getJumpStr() {
            return jumpStr;
        }

        public void setJumpStr(String jumpStr) {
            this.jumpStr = jumpStr;
        }
    }
}
