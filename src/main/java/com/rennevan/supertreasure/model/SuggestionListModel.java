package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged list of the feedback the user sent.
 */
public class SuggestionListModel extends BaseModel<List<SuggestionListModel.DataBean>> {

    /**
     * 意见反馈列表: one page of feedback.
     */
    public static void suggestionList(int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().suggestionList(page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One feedback entry.
     */
    public static class DataBean {
            private String content;
            private String created_at;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
    }
}
