/*
 * Fetches the sign-in and coin-earning summary in one call and defines the nested data Gson fills
 * from it: coin and invite totals, a today flag and one entry per sign-in day.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 签到、金币赚取明细
 */
public class EarnCoinsInfoModel extends BaseModel<EarnCoinsInfoModel.DataBean>{
    /**
     * Coins earned by invitations, invite summary and per-day sign-in details in one payload.
     */
    public static class DataBean {

        /**
         * coin is a double, so fractional amounts parse. The prize_coin values are ints.
         */
        private double coin;
        private int invitor_total;
        /**
         * invitor_number is kept as text, so leading zeros or non-digit characters survive
         * parsing, unlike the int invitor_total.
         */
        private String invitor_number;
        /**
         * today_signed and is_signed are ints rather than booleans; Gson fails the parse if the
         * server sends true or false for them.
         */
        private int today_signed;
        /**
         * Null if the response omits the key; otherwise one SignDetailBean per array entry, in the
         * server's order.
         */
        private List<SignDetailBean> sign_detail;

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public int getInvitor_total() {
            return invitor_total;
        }

        public void setInvitor_total(int invitor_total) {
            this.invitor_total = invitor_total;
        }

        public String getInvitor_number() {
            return invitor_number;
        }

        public void setInvitor_number(String invitor_number) {
            this.invitor_number = invitor_number;
        }

        public int getToday_signed() {
            return today_signed;
        }

        public void setToday_signed(int today_signed) {
            this.today_signed = today_signed;
        }

        public List<SignDetailBean> getSign_detail() {
            return sign_detail;
        }

        public void setSign_detail(List<SignDetailBean> sign_detail) {
            this.sign_detail = sign_detail;
        }

        /**
         * day, prize_coin and is_signed all read 0 when missing, which cannot be told apart from a
         * real 0.
         */
        public static class SignDetailBean {

            private int day;
            private int prize_coin;
            private int is_signed;

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getPrize_coin() {
                return prize_coin;
            }

            public void setPrize_coin(int prize_coin) {
                this.prize_coin = prize_coin;
            }

            public int getIs_signed() {
                return is_signed;
            }

            public void setIs_signed(int is_signed) {
                this.is_signed = is_signed;
            }
        }
    }

    /**
     * Sends no parameters of its own; only the common ones added by the encrypting interceptor go
     * with it.
     */
    public static void getEarnCoinsInfo(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getEarnCoinsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
