/*
 * Loads pages of suggestions into a load-more list and turns a 401 reply into an empty page whose
 * retry button leads to login. The constructor relabels that button and points it at the login
 * screen, and onHttpException decides for each error whether the button is shown.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.SuggestionListModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

public class SuggestionListPresenter extends BasePresenter {


    /**
     * isRefresh and page go to the base loading state before the model fetches that page, and
     * results return through the callbacks below.
     */
    public void suggestionList(boolean isRefresh, int page) {
        showLoading(isRefresh, page);
        SuggestionListModel.suggestionList(page, this);
    }

    public SuggestionListPresenter(BaseView view, View stateLayout, View successLayout,
                                   BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
        setEmptyViewRetryStr(ResourceUtils.hcString(R.string.login_btn));
        setEmptyViewRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumpUtils.jump(stateLayout.getContext(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN,null);

            }
        });
    }
    @Override
    protected void anewLoad(int page) {
        // A retry reloads the same page without the refresh flag.
        suggestionList(false, page);
    }

    @Override
    public void onHttpException(int code, String ms) {
        // The base handling runs first, and the lines after it then set the empty view. A 401 ends
        // in the empty state with the server's message and the login button. Any other code hides
        // the button and shows the generic no-data text.
        super.onHttpException(code, ms);
        if (code == 401) {
            updateState(STATE_EMPTY);
            setEmptyViewRetryVisibility(View.VISIBLE);
            setEmptyViewHint(ms);
        } else {
            setEmptyViewRetryVisibility(View.GONE);
            setEmptyViewHint(ResourceUtils.hcString(R.string.request_state_no_data));
        }
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
    }
}
