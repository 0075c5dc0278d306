/*
 * Shared base for presenters that swaps one content view against loading, error and empty views
 * found inside a state container, and maps HTTP results onto those states. A subclass calls a
 * showLoading variant, which records mIsRefresh and mPage, and then starts its request. The
 * success path calls an updateState overload, and failures arrive through onHttpException or
 * onGetDataFailure. Refresh failures go to the view; other failures show the error view or go to
 * loadMoreFailure, depending on mPage. Taps on the error view and the empty retry button call the
 * subclass's anewLoad.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;
import android.widget.TextView;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;

import java.util.List;

public abstract class BaseParentPresenter implements BaseHttpCallBack {
    /**
     * Default page. mPage starts here, and comparisons with it separate page-level view changes
     * from load-more handling.
     */
    private static final int PAGE = 1;//首页页码
    public static final int STATE_ERROR = -1;//标记加载出错的状态
    public static final int STATE_EMPTY = 0;//标记网络数据获取成功，但data结果为空数据的状态
    public static final int STATE_LOADING = 1;//标记正在加载数据的状态
    public static final int STATE_SUCCEED = 2;//标记加载数据over,加载成功
    protected boolean mIsRefresh = false;//标记当前模式是否是刷新
    /**
     * Starts as loading, but the constructor sets it to STATE_SUCCEED before any request.
     */
    protected int mCurrState = STATE_LOADING;//当前界面的状态
    protected int mPage = PAGE;//当前页的数据
    View succeedView;//成功后布局
    View stateLayout;//状态视图容器
    View loadingView;//加载视图
    View errorView;//错误界面
    View emptyView;//空布局
    protected BaseView mView;

    /**
     * Each child view is looked up by id inside stateLayout and may be absent, so every later use
     * checks for null. Starting in STATE_SUCCEED shows only the content until a load begins.
     */
    protected BaseParentPresenter(View stateLayout, View succeedView) {
        this.succeedView = succeedView;
        this.stateLayout = stateLayout;
        loadingView = stateLayout.findViewById(R.id.include_progress_loading);
        errorView = stateLayout.findViewById(R.id.include_error_layout);
        emptyView = stateLayout.findViewById(R.id.include_empty_layout);
        updateState(STATE_SUCCEED);
        if (errorView != null)
            errorView.setOnClickListener(v -> anewLoad());
        if (emptyView != null) {
            View emptyRetryTv = emptyView.findViewById(R.id.include_empty_btn_retry);
            if (emptyRetryTv != null)
                emptyRetryTv.setOnClickListener(v -> anewLoad());
        }
    }

    /**
     * mView receives data and refresh errors. With the two-argument constructor it stays null.
     */
    protected BaseParentPresenter(BaseView baseView, View stateLayout, View succeedView) {
        this(stateLayout, succeedView);
        mView = baseView;
    }

    protected abstract void anewLoad();

    @Override
    public void onHttpException(int code, String msg) {
        showHttpError(code, msg);
    }

    @Override
    public void onGetDataFailure(String msg) {
        showRefreshError(msg);
    }

    public abstract void onNoLoadMore(int page);

    public boolean isLoading() {
        return mCurrState == STATE_LOADING;
    }

    /**
     * The empty-view setters do nothing when the empty view or its child is missing.
     */
    public void setEmptyViewHint(String hint) {
        if (emptyView != null) {
            TextView hintTv = emptyView.findViewById(R.id.include_empty_tv_hint);
            if (hintTv != null)
                hintTv.setText(hint);
        }
    }

    public void setEmptyViewRetryVisibility(int visibility) {
        if (emptyView != null) {
            TextView emptyRetryTv = emptyView.findViewById(R.id.include_empty_btn_retry);
            if (emptyRetryTv != null)
                emptyRetryTv.setVisibility(visibility);
        }
    }

    public void setEmptyViewRetryStr(String retryStr) {
        if (emptyView != null) {
            TextView emptyRetryTv = emptyView.findViewById(R.id.include_empty_btn_retry);
            if (emptyRetryTv != null)
                emptyRetryTv.setText(retryStr);
        }
    }

    public void setEmptyViewRetryListener(View.OnClickListener listener) {
        if (emptyView != null) {
            TextView emptyRetryTv = emptyView.findViewById(R.id.include_empty_btn_retry);
            if (emptyRetryTv != null)
                emptyRetryTv.setOnClickListener(listener);
        }
    }

    /**
     * 设置界面状态
     */
    public void updateState(int state) {
        // Makes the one view matching the state visible and sets the rest to GONE, so at most one
        // of the four shows. A state outside the four hides them all.
        mCurrState = state;
        if (succeedView != null)
            succeedView.setVisibility(mCurrState == STATE_SUCCEED ? View.VISIBLE : View.GONE);
        if (loadingView != null)
            loadingView.setVisibility(mCurrState == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (errorView != null)
            errorView.setVisibility(mCurrState == STATE_ERROR ? View.VISIBLE : View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(mCurrState == STATE_EMPTY ? View.VISIBLE : View.GONE);
    }

    /**
     * 配置界面状态信息
     */
    protected boolean showError() { //如果是刷新情况
        // On a refresh the content stays and only the spinner hides. Returns true when the error
        // view was shown instead.
        if (!mIsRefresh) {
            updateState(STATE_ERROR);
        } else hideLoading();
        return !mIsRefresh;
    }

    protected void showRefreshError(String errorStr) {
        // A refresh failure goes to mView.onRefreshFailure. Otherwise page 0 shows the error view,
        // and page 1 or later calls loadMoreFailure when a view is set.
        if (mIsRefresh) {
            hideLoading();
            mView.onRefreshFailure(errorStr);
        } else if (mPage < PAGE) {
            updateState(STATE_ERROR);
        } else if (mView != null) {
            loadMoreFailure(mPage);
        }
    }

    protected void showHttpError(int code, String errorStr) {
        // Page 1 or below shows the error view. From page 2 on, for example page 3, the method
        // calls loadMoreFailure(3).
        if (mIsRefresh) {
            hideLoading();
            mView.onHttpException(code, errorStr);
        } else if (mPage <= PAGE) {
            updateState(STATE_ERROR);
        } else if (mView != null) {
            loadMoreFailure(mPage);
        }
    }

    /**
     * 是否需要展示Loading界面
     */
    protected void showLoading(boolean isRefresh) {
        // A refresh keeps the current views. Only a non-refresh load switches to the loading view.
        mIsRefresh = isRefresh;
        if (!mIsRefresh) updateState(STATE_LOADING);
    }

    protected void showLoading(boolean isRefresh, int page) {
        mIsRefresh = isRefresh;
        mPage = page;
        // Only a first-page, non-refresh load shows the loading view, so loading page 2 leaves the
        // list visible.
        if (!mIsRefresh && mPage <= PAGE) updateState(STATE_LOADING);
    }

    public void showLoading() {
        mCurrState = STATE_LOADING;
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mCurrState = STATE_SUCCEED;
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * 更新第几页请求状态过程
     */
    protected void updateState(int state, int page) {
        // Page 1 or below shows the state as a page-level view. A later page ignores every state
        // except STATE_ERROR, which becomes loadMoreFailure.
        mPage = page;
        if (mPage <= PAGE) { //如果是刷新异常
            updateState(state);
        } else if (state == STATE_ERROR) {
            if (mView != null)
                loadMoreFailure(mPage);
        }
    }

    /**
     * 更新请求状态成功
     */
    protected boolean updateState(int code, int page, List list, BaseModel baseModel) {
        // Returns true only for code 200 with at least one row, and then passes baseModel to the
        // view. Page-level views change only when page is 0. For example, page 2 with an empty
        // list calls onNoLoadMore(2) and returns false.
        mPage = page;
        boolean flag = false;
        if (code == 200) {
            if (list != null && list.size() >= 1) {
                if (mPage == 0) updateState(STATE_SUCCEED);
                flag = true;
            } else {
                //数据为空，没有更多数据
                if (mPage == 0) updateState(STATE_EMPTY);
            }
        } else {
            //请求出错
            if (mPage == 0) updateState(STATE_ERROR);
        }
        if (mPage > PAGE && !flag) onNoLoadMore(mPage);
        if (flag && mView != null)
            mView.updateData(baseModel);
        return flag;
    }

    protected boolean updateState(List list, BaseModel model) {
        boolean flag = false;
        if (list != null && list.size() >= 1) {
            updateState(STATE_SUCCEED);
            flag = true;
        } else {
            //数据为空，没有更多数据
            if (mPage == 0) updateState(STATE_EMPTY);
        }
        if (mPage > PAGE && !flag) onNoLoadMore(mPage);
        if (flag && mView != null)
            mView.updateData(model);
        return flag;
    }

    /**
     * 更新页面状态成功
     */
    protected boolean updateState(BaseModel baseModel) {
        //200 正常 OK
        if (baseModel.getCode() == 200) {
            if (baseModel.getData() == null) {
                updateState(STATE_EMPTY);
                return false;
            }
            if (baseModel.getData() != null && baseModel.getData() instanceof List && ((List) baseModel.getData()).size() < 1) {
                // An empty later page ends the list; the rows already shown stay.
                if (mPage > PAGE) {
                    onNoLoadMore(mPage);
                    return false;
                }
                updateState(STATE_EMPTY);
                return false;
            } else {
                // Reached for a non-empty list or for any non-list data, so a single object also
                // shows the content view and reaches updateData.
                updateState(STATE_SUCCEED);
                if (mView != null)
                    mView.updateData(baseModel);
                return true;
            }
        } else {
            // Any other code shows the error view, whatever the page.
            updateState(STATE_ERROR);
            return false;
        }

    }

    protected boolean updateState(BaseModel baseModel, int page) {
        // Page 0 takes the full page-level path above. A later page changes no views and counts as
        // success only for code 200 with data that is not an empty list. For example, page 3 with
        // an empty list calls onNoLoadMore(3) and returns false.
        mPage = page;
        boolean flag = false;
        if (mPage == 0) {
            flag = updateState(baseModel);//首页的情况
        } else if (baseModel.getCode() == 200 && baseModel.getData() != null) {
            if (baseModel.getData() != null && !(baseModel.getData() instanceof List && ((List) baseModel.getData()).size() < 1)) {//加载更多成功
                flag = true;
            }
        }
        if (mPage > PAGE && !flag) {
            onNoLoadMore(mPage);
        }
        if (flag && mView != null && mPage != 0)
            mView.updateData(baseModel);
        return flag;
    }


    /**
     * Called for failed later pages, and only when mView is set.
     */
    public abstract void loadMoreFailure(int page);

    public void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    public boolean getIsRefresh() {
        return mIsRefresh;
    }
}
