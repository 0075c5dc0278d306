/*
 * Fetches the Home tab's data in one call and describes its parts. getIndex sends the channel
 * name, runs the request on an IO thread and hands the reply to the callback through
 * BaseSubscriber on the main thread. The reply's data is one DataBean holding four lists and the
 * unread counts. recom_mid and recom_foot share the RecomMidBean row type, and the unread counts
 * map the JSON key message onto messageX through Gson's SerializedName.
 */
package com.rennevan.supertreasure.model;

import com.google.gson.annotations.SerializedName;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The Home tab: banners, the winners ticker, the recommended rounds (the first of recom_mid on
 * top, recom_foot in the grid) and the unread counts.
 */
public class HomeModel extends BaseModel<HomeModel.DataBean> {

    /**
     * 首页: channel names the store the app came from.
     */
    public static void getIndex(String channel, final BaseHttpCallBack callBack) {
        // channel is forwarded unchanged and is not checked here.
        BaseRetrofit.getApiRetrofit().getIndex(channel)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * recom_foot rows have the same shape as recom_mid rows.
     */
    public static class DataBean {

        /**
         * Gson leaves a list field null when the reply omits its key, so callers test each list
         * before iterating.
         */
        private List<BannerBean> banner;
        private List<WinningListBean> winning_list;
        private List<RecomMidBean> recom_mid;
        /**
         * Shares RecomMidBean with recom_mid, so a change to that class changes how both lists are
         * read.
         */
        private List<RecomMidBean> recom_foot;
        /**
         * A single object, not a list. It stays null when the reply omits it.
         */
        private UnreadMsgBean unread_msg;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<WinningListBean> getWinning_list() {
            return winning_list;
        }

        public void setWinning_list(List<WinningListBean> winning_list) {
            this.winning_list = winning_list;
        }

        public List<RecomMidBean> getRecom_mid() {
            return recom_mid;
        }

        public void setRecom_mid(List<RecomMidBean> recom_mid) {
            this.recom_mid = recom_mid;
        }

        public List<RecomMidBean> getRecom_foot() {
            return recom_foot;
        }

        public void setRecom_foot(List<RecomMidBean> recom_foot) {
            this.recom_foot = recom_foot;
        }

        public UnreadMsgBean getUnread_msg() {
            return unread_msg;
        }

        public void setUnread_msg(UnreadMsgBean unread_msg) {
            this.unread_msg = unread_msg;
        }

        /**
         * One banner: its picture, and the screen it opens (clickType with
         * clickValueInt and clickValueStr).
         */
        public static class BannerBean {

            private String pic;
            /**
             * clickType chooses what a tap opens. The target travels either as a number in
             * clickValueInt or as text in clickValueStr, so both fields are kept side by side.
             */
            private int clickType;
            private int clickValueInt;
            private String clickValueStr;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getClickType() {
                return clickType;
            }

            public void setClickType(int clickType) {
                this.clickType = clickType;
            }

            public int getClickValueInt() {
                return clickValueInt;
            }

            public void setClickValueInt(int clickValueInt) {
                this.clickValueInt = clickValueInt;
            }

            public String getClickValueStr() {
                return clickValueStr;
            }

            public void setClickValueStr(String clickValueStr) {
                this.clickValueStr = clickValueStr;
            }
        }

        /**
         * One recent win in the winners ticker.
         */
        public static class WinningListBean {
            /**
             * A ticker row has only getters: it is read from the reply and never changed here.
             */
            private String username;
            private String title;

            public String getUsername() {
                return username;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A recommended round: has_joinnum of max_joinnum places are taken.
         */
        public static class RecomMidBean {

            private int id;
            private String cover_img;
            private String title;
            private int issue;
            private int max_joinnum;
            /**
             * Together with max_joinnum this gives the filled share of a round: for example, 45 of
             * 60 places is 75 percent. A max_joinnum of 0 must be guarded before dividing.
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

            public int getIssue() {
                return issue;
            }

            public void setIssue(int issue) {
                this.issue = issue;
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

        /**
         * Unread counts: announcements and messages. The JSON key "message" is read
         * into messageX.
         */
        public static class UnreadMsgBean {

            /**
             * The count of unread announcements. It stays 0 when the key is missing, since Gson
             * leaves an int field at its default.
             */
            private int announ;
            /**
             * Only the annotation ties this field to the JSON key. Renaming the field is harmless,
             * but changing the annotation's value breaks the mapping.
             */
            @SerializedName("message")
            private int messageX;

            public int getAnnoun() {
                return announ;
            }

            public void setAnnoun(int announ) {
                this.announ = announ;
            }

            public int getMessageX() {
                return messageX;
            }

            public void setMessageX(int messageX) {
                this.messageX = messageX;
            }
        }
    }
}
