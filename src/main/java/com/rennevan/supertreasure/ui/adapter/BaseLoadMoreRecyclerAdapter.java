/*
 * Adds a paging footer row to RecyclerView adapters that subclasses fill with typed rows through
 * createItemView, bindItemView and getItemType. The footer exists only when the presenter
 * constructor is used; it is then the last position, one past the data. mCurrentState is the one
 * state shared by every path. Binding the last position while the state is FOOTER_LOAD_HAVE asks
 * the presenter for the next page. addLoadMoreData or one of the update methods must then report
 * the result, and that sets the footer text shown on the next bind.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.presenter.BasePresenter;

import java.util.List;

/**
 * @Description: 上拉加载RecyclerViewAdapter
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    public static final int FOOTER_LOAD_ERROR = 102;
    public static final int FOOTER_LOAD_HAVE = 103;
    public static final int FOOTER_LOAD_LOADING = 100;
    public static final int FOOTER_LOAD_LOAD_MORE_ERROR = 105;
    public static final int FOOTER_LOAD_NOT_HAVE = 104;
    public static final int FOOTER_LOAD_NULL = 101;
    private static final int PAGE = 1;
    //底部出现的提示数据大小
    private static final int PAGE_SIZE = 10;
    protected int mCurrentState = FOOTER_LOAD_NULL;
    protected BasePresenter mPresenter;
    /**
     * Page number sent to the presenter starts at PAGE (1) and grows only in onBindViewHolder, so
     * the first automatic request asks for page 2.
     */
    private int mPage = PAGE;
    protected final int ITEM_TYPE_NORMAL = 0;
    protected final int ITEM_TYPE_LOAD_MORE = 100;
    /**
     * Set only by the presenter constructor; when true, getItemCount adds one footer row and
     * getItemViewType reports it as ITEM_TYPE_LOAD_MORE.
     */
    private boolean isShowLoadMoreItem = false;
    protected Context mContext;
    protected List<T> mDataBean;
    protected ItemClickListener mItemClickListener;

    public BaseLoadMoreRecyclerAdapter(Context mContext, List<T> mDataBean) {
        this.mContext = mContext;
        this.mDataBean = mDataBean;
        // A first batch of 10 or more rows sets FOOTER_LOAD_HAVE, so reaching the bottom loads
        // more. Three rows or a null list set FOOTER_LOAD_NOT_HAVE, which leaves the footer blank
        // and never triggers a load.
        if (mDataBean != null && mDataBean.size() >= PAGE_SIZE) {
            this.mCurrentState = FOOTER_LOAD_HAVE;
        } else {
            this.mCurrentState = FOOTER_LOAD_NOT_HAVE;
        }
    }

    //当需要加载更多时
    public BaseLoadMoreRecyclerAdapter(Context context, List<T> dataBeen, BasePresenter presenter) {
        this(context, dataBeen);
        this.mPresenter = presenter;
        this.isShowLoadMoreItem = true;
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.load_more_title);
        }
    }

    public void addLoadMoreData(List<T> datas) {
        addLoadMoreData(datas, PAGE_SIZE);
    }

    public void addLoadMoreData(List<T> datas, int page_size) {
        // With the default page_size 10, a batch of 10 rows keeps paging on (HAVE), while a batch
        // of 7 sets FOOTER_LOAD_NULL and the footer shows the end text. datas must not be null
        // because its size is read here.
        if (datas.size() >= page_size) {
            this.mCurrentState = FOOTER_LOAD_HAVE;
        } else {
            this.mCurrentState = FOOTER_LOAD_NULL;
        }

        if (this.mDataBean == null) {
            // With no list yet, the caller's list itself becomes the backing list, and later
            // batches are appended to it.
            this.mDataBean = datas;
            notifyDataSetChanged();
        } else {
            // The new rows go after the old data, where the footer was.
            int position = this.mDataBean.size();
            this.mDataBean.addAll(datas);
            notifyItemRangeInserted(position, datas.size());
        }

    }

    //加载更多数据失败
    public void updateLoadMoreFailure() {
        mCurrentState = FOOTER_LOAD_LOAD_MORE_ERROR;
        // getItemCount() - 1 is the footer only when it is shown; otherwise this refreshes the
        // last data row.
        notifyItemChanged(getItemCount() - 1);
    }

    //没有加载更多的数据
    public void updateNoLoadMore() {
        mCurrentState = FOOTER_LOAD_NULL;
        notifyItemChanged(getItemCount() - 1);
    }

    //没有数据并隐藏加载更多
    public void updateNoLoadMoreHideHint() {
        mCurrentState = FOOTER_LOAD_NOT_HAVE;
        notifyItemChanged(getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_more, parent, false);
            final LoadMoreViewHolder loadMoreHolder = new LoadMoreViewHolder(view);
            // A tap acts only in the error state. It resends the same mPage, which was already
            // advanced before the failed request, so the failed page is retried rather than
            // skipped.
            loadMoreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentState == FOOTER_LOAD_LOAD_MORE_ERROR) {
                        mCurrentState = FOOTER_LOAD_LOADING;
                        if (mPresenter != null) {
                            mPresenter.loadMoreData(mPage);
                        }
                        loadMoreHolder.mTvTitle.setText("加载更多中...");
                    }
                }
            });
            return loadMoreHolder;
        } else {
            return createItemView(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (mCurrentState == FOOTER_LOAD_HAVE) {

            // The state becomes LOADING before the request is sent, so binding this position again
            // cannot send a second request while the first is pending.
            if (position == getItemCount() - 1) {
                mCurrentState = FOOTER_LOAD_LOADING;
                mPage += 1;
                if (mPresenter != null) {
                    mPresenter.loadMoreData(mPage);
                }
            }
        }

        // Footer rows return here before bindItemView, so subclasses only ever see positions
        // inside mDataBean.
        if (getItemViewType(position) == ITEM_TYPE_LOAD_MORE) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            if (mCurrentState == FOOTER_LOAD_LOADING) {
                loadMoreViewHolder.mTvTitle.setText("加载更多中...");
            } else if (mCurrentState == FOOTER_LOAD_NULL) {
                loadMoreViewHolder.mTvTitle.setText("兄dei，你已经到底啦！");
            } else if (mCurrentState == FOOTER_LOAD_LOAD_MORE_ERROR) {
                loadMoreViewHolder.mTvTitle.setText("加载出错，点击重试！");
            } else if (mCurrentState == FOOTER_LOAD_NOT_HAVE) {
                loadMoreViewHolder.mTvTitle.setText("");
            }
            return;
        }
        // Unchecked cast: every non-footer holder from createItemView must really be a V.
        bindItemView((V) holder, position);


    }

    protected abstract void bindItemView(V holder, int position);

    protected abstract RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMoreItem) {
            //传递这个值肯定是需要加载更多时
            return (position == getItemCount() - 1) ? ITEM_TYPE_LOAD_MORE : getItemType(position);
        }
        return getItemType(position);
    }

    protected abstract int getItemType(int position);

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no footer is shown and no load can be triggered.
        if (mDataBean != null) {
            if (isShowLoadMoreItem) {
                return mDataBean.size() + 1;
            } else {
                return mDataBean.size();
            }
        }
        return 0;
    }

    public T getItem(int position) {
        if (mDataBean != null) {
            // position must be below the data size; the footer position n is out of range for the
            // list.
            return mDataBean.get(position);
        }
        return null;
    }

    public List<T> getDataBean() {
        return mDataBean;
    }

    public void setItemClickListener(ItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, View view);
    }
}
