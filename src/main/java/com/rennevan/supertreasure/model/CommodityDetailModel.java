/*
 * Fetches one commodity's detail by id and defines the nested records Gson fills from the
 * response: the main fields, a winner block and a next-issue reference. These classes only hold
 * data. Every accessor reads or writes one field unchanged, and the names keep the underscored
 * JSON spelling.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommodityDetailModel extends BaseModel<CommodityDetailModel.DataBean> {

    public static class DataBean {

        private int id;
        private int status;
        private String title;
        private String short_name;
        private int goods_id;
        /**
         * issue is an int here and in NextIssueBean, so the current and next values compare
         * directly as numbers.
         */
        private int issue;
        private int max_joinnum;
        private int has_joinnum;
        private String content;
        private int opening_reminder;
        private int buy_num;
        /**
         * Parsed into WinnerInfoBean; null whenever the response omits winner_info or sends JSON
         * null.
         */
        private WinnerInfoBean winner_info;
        /**
         * is_winner, opening_reminder and self_reminder are ints, not booleans; a JSON true or
         * false for any of them makes Gson fail the whole parse.
         */
        private int is_winner;
        /**
         * start_time, end_time, winning_time and now are plain ints, so a value above 2147483647
         * fails to parse rather than wrapping.
         */
        private int start_time;
        private int end_time;
        private int winning_time;
        private String cover_img;
        /**
         * uid is an int here but a String in WinnerInfoBean, so comparing the two needs a
         * conversion first.
         */
        private int uid;
        private int now;
        private NextIssueBean next_issue;
        private int self_reminder;
        /**
         * banner and join_lottery_num hold one element per JSON array entry, in the server's
         * order.
         */
        private List<String> banner;
        private List<Integer> join_lottery_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public int getOpening_reminder() {
            return opening_reminder;
        }

        public void setOpening_reminder(int opening_reminder) {
            this.opening_reminder = opening_reminder;
        }

        public WinnerInfoBean getWinner_info() {
            return winner_info;
        }

        public void setWinner_info(WinnerInfoBean winner_info) {
            this.winner_info = winner_info;
        }

        public int getIs_winner() {
            return is_winner;
        }

        public void setIs_winner(int is_winner) {
            this.is_winner = is_winner;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getWinning_time() {
            return winning_time;
        }

        public void setWinning_time(int winning_time) {
            this.winning_time = winning_time;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public NextIssueBean getNext_issue() {
            return next_issue;
        }

        public void setNext_issue(NextIssueBean next_issue) {
            this.next_issue = next_issue;
        }

        public int getSelf_reminder() {
            return self_reminder;
        }

        public void setSelf_reminder(int self_reminder) {
            this.self_reminder = self_reminder;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public List<Integer> getJoin_lottery_num() {
            return join_lottery_num;
        }

        public void setJoin_lottery_num(List<Integer> join_lottery_num) {
            this.join_lottery_num = join_lottery_num;
        }

        /**
         * uid and winner_time are Strings here, while DataBean uses ints for uid and its time
         * fields; Gson reads a JSON number into a String field as its text.
         */
        public static class WinnerInfoBean {

            private String avatar;
            private String username;
            private int buy_num;
            private String uid;
            private String winner_time;
            private int winner_number;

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

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getWinner_time() {
                return winner_time;
            }

            public void setWinner_time(String winner_time) {
                this.winner_time = winner_time;
            }

            public int getWinner_number() {
                return winner_number;
            }

            public void setWinner_number(int winner_number) {
                this.winner_number = winner_number;
            }
        }

        /**
         * Holds just id and issue; both read 0 when the keys are absent.
         */
        public static class NextIssueBean {

            private int id;
            private int issue;

            public int getIssue() {
                return issue;
            }

            public void setIssue(int issue) {
                this.issue = issue;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * id goes to the API unchanged, with the same io and main-thread scheduling as the other
     * models.
     */
    public static void getCommodityDetail(int id, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getCommodityDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
