package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reply to sending a login code by SMS. CustomResponseConverter builds a bare one for a
 * non-200 reply.
 */
public class LoginSendAutoCodeModel extends BaseModel<LoginSendAutoCodeModel.DataBean> {

    /**
     * 发送手机验证码: phone is the country code joined with the number.
     */
    public static void sendAutoCode(String phone, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().sendPhoneCode(phone)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * timeLeft is the number of seconds before another code may be asked for.
     */
    public static class DataBean {

        private int timeLeft;

        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }
    }
}
