/*
 * Loads the paged list of users who joined a goods item. It keeps the item id so refresh and
 * load-more can request other pages for the same item.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.JoinedUserListModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

/** 已参与 */
public class JoinedUserListPresenter extends BasePresenter {

    /**
     * Id of the item whose joined users are listed; it is 0 until joinedUserList has been called.
     */
    private int mId;

    public JoinedUserListPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
    }

    /**
     * The id is stored before the request, so any later anewLoad targets this item.
     */
    public void joinedUserList(int id, int page, boolean isShowProgressBar) {
        mId = id;
        showLoading(isShowProgressBar, page);
        JoinedUserListModel.joinedUserList(mId, page,this);
    }

    /**
     * 刷新(当前页面)
     *
     * @param page
     */
    @Override
    protected void anewLoad(int page) {
        // Reloads without a progress bar for the stored id; the page chooses refresh or the next
        // page.
        joinedUserList(mId, page, false);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
