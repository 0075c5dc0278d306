package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * This request returns no bean of its own, so data is typed as this model itself.
 */
public class SetReminderModel extends BaseModel<SetReminderModel>{

    /**
     * 设置提醒
     * @param goodsId
     * @param opt
     */
    public static void setReminder(int goodsId,String opt, BaseHttpCallBack callBack) {
        // Sets a reminder with opt for goodsId. The request runs on an IO thread and the callback
        // runs on the main thread.
        BaseRetrofit.getApiRetrofit().setReminder(goodsId,opt)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

}
