/*
 * Fills each recommended-app row with an icon, title and description, and picks the button label
 * from a DownloadAppManager.DownloadInfoBean cached on the row's DataBean. The info is built on
 * the first bind from the manager by app id. It is marked installed when the package named by the
 * bean's bundle id is found on the device. Later binds read the state straight from that cached
 * object. Subclasses supply onClickDownload, which receives the bean of the row whose button was
 * tapped.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.manager.DownloadAppManager;
import com.rennevan.supertreasure.model.AppRecommendListModel;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.StringUtils;

import java.util.List;

/**
 * Recommended apps. Each row's button follows its app's download state: download, "N%" while
 * loading, install once loaded, open once installed, try again after a failure. The button hands
 * the row to onClickDownload.
 */
public abstract class AppsRecommendRvAdapter extends BaseRvAdapter<AppsRecommendRvAdapter.ViewHolder, AppRecommendListModel.DataBean> {

    public AppsRecommendRvAdapter(Context context, List<AppRecommendListModel.DataBean> datas) {
        super(context, datas);
    }

    /**
     * Called with the row's bean, whose download info is already set by the time a tap can happen.
     */
    public abstract void onClickDownload(AppRecommendListModel.DataBean bean);

    @Override
    protected int getLayoutId() {
        return R.layout.item_apps_recommend;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppRecommendListModel.DataBean bean = mDataList.get(position);
        GlideUtil.setImage(mContext, holder.ivAppIcon, bean.getPic());
        holder.tvAppName.setText(bean.getTitle());
        holder.tvAppDesc.setText(bean.getDescription());

        // A row gets its download info on its first bind: what the manager holds for its id, or
        // installed when its app is on the device.
        DownloadAppManager.DownloadInfoBean info = bean.getDownloadInfoBean();
        if (info == null) {
            // mContext must be an Activity here, or the cast throws.
            info = DownloadAppManager.getInstance((Activity) mContext).getDownloadInfo(bean.getId());
            // An installed package overrides whatever state the manager held. This check runs only
            // on the first bind, not again after an install or removal.
            if (isInstalled(bean.getBundleId())) {
                info.packName = bean.getBundleId();
                info.state = DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL;
            }
            // Caching on the bean keeps the manager and package lookups from repeating on every
            // scroll.
            bean.setDownloadInfoBean(info);
        }

        switch (info.state) {
            case DownloadAppManager.DownloadInfoBean.STATE_LOADING:
                // Progress 42 gives "42%", since %% prints a literal percent sign.
                holder.tvAppBtn.setText(String.format("%d%%", info.progress));
                break;
            case DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED:
                holder.tvAppBtn.setText(ResourceUtils.hcString(R.string.apprec_install));
                break;
            case DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL:
                holder.tvAppBtn.setText(ResourceUtils.hcString(R.string.apprec_open));
                break;
            case DownloadAppManager.DownloadInfoBean.STATE_LOADERROR:
                holder.tvAppBtn.setText(ResourceUtils.hcString(R.string.btn_try_again));
                break;
            // Any other state, including one never started, shows download.
            default:
                holder.tvAppBtn.setText(ResourceUtils.hcString(R.string.apprec_download));
                break;
        }
        // A new listener on every bind replaces the old one, so a recycled holder hands over the
        // bean it now shows, not an earlier one.
        holder.tvAppBtn.setOnClickListener(v -> onClickDownload(bean));
    }

    /**
     * Empty names count as not installed without asking PackageManager.
     */
    private boolean isInstalled(String packName) {
        if (StringUtils.isEmpty(packName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is visible,
            // which is the false case below.
            mContext.getPackageManager().getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_app_desc)
        TextView tvAppDesc;
        @BindView(R.id.tv_app_btn)
        TextView tvAppBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields through AppsRecommendRvAdapter$ViewHolder_ViewBinding; they are
            // null before this.
            ButterKnife.bind(this, itemView);
        }
    }
}
