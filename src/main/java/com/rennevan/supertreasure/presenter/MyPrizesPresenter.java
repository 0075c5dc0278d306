/*
 * Loads the paged list of the user's prizes into the shared state. confirm sends a separate
 * request whose result goes only to the caller's callback. Reloads request the given page without
 * a progress bar.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.MyPrizesModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 中的礼品
 */
public class MyPrizesPresenter extends BasePresenter {
    public MyPrizesPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
    }

    /**
     * The page comes first here, unlike most other list presenters.
     */
    public void myPrizeList ( int  page ,boolean isShowProgressBar){
        showLoading(isShowProgressBar, page);
        MyPrizesModel.myPrizeList(page,this);

    }

    /**
     * No loading state is shown. The request runs on the IO scheduler and delivers to the given
     * callback on the main thread, never to this presenter's callbacks.
     */
    public void confirm(int id,BaseHttpCallBack baseHttpCallBack){
        BaseRetrofit.getApiRetrofit().confirm(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(baseHttpCallBack));
    }
    @Override
    protected void anewLoad(int page) {
        myPrizeList(page,false);

    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
