/*
 * Displays a participation summary: a number passed by the caller, a formatted total from the data
 * bean, and a RecyclerView of the bean's entries. Both the close icon and the determine button
 * call dialogDismiss. dismiss is overridden to unbind the views after the normal close.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.ViewAllModel;
import com.rennevan.supertreasure.ui.adapter.ViewAllRvAdapter;

public class ViewAllDialog extends TransparentDialog {
    @BindView(R.id.tv_my_number)
    TextView tvMyNumber;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.rv_join_list)
    RecyclerView rvJoinList;

    @BindView(R.id.tv_determine)
    TextView tvDetermine;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    private final ViewAllModel.DataBean mDataBean;

    /**
     * Written to tvMyNumber through String.valueOf, so 12 shows as "12".
     */
    private final int mIssue;

    /**
     * 构造函数
     * @param context
     */
    public ViewAllDialog(@NonNull Context context,ViewAllModel.DataBean dataBean,int issue) {

        super(context);
        mDataBean = dataBean;
        mIssue = issue;
    }

    @Override
    protected void initData() {
        tvMyNumber.setText(String.valueOf(mIssue));
        // The total is buy_num substituted into the localized prd_a_total_of_s format string, so
        // the argument must match that string's placeholder.
        tvTotal.setText(String.format(ResourceUtils.hcString(R.string.prd_a_total_of_s),mDataBean.getBuy_num()));
        rvJoinList.setLayoutManager(new LinearLayoutManager(mContext));
        rvJoinList.setAdapter(new ViewAllRvAdapter(mContext,mDataBean.getList()));
    }

    @OnClick({R.id.iv_close,R.id.tv_determine})
    public void viewClick(View view) {
        int vId = view.getId();
        // The id check limits closing to the two ids named in @OnClick; any other id does nothing.
        if (vId == R.id.iv_close || vId == R.id.tv_determine) {
            dialogDismiss();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view_all;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }
}
