/*
 * Fetches one page of recommended apps and defines the per-app record Gson fills from the
 * response. Callers can attach a download-state object from DownloadAppManager to each record.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.manager.DownloadAppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The response data is a list of recommended apps for the given page.
 */
public class AppRecommendListModel extends BaseModel<List<AppRecommendListModel.DataBean>> {

    /**
     * Accessor names differ from the fields they read: getTitle returns name, getPic returns icon,
     * getDownloadUrl returns url and getBundleId returns bundle_id. The JSON keys therefore match
     * the field names, not the accessors, so rename fields with care.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String icon;
        private String bundle_id;
        private String description;
        private String url;

        /**
         * Not named like the other response fields; callers attach it with setDownloadInfoBean,
         * and it stays null until they do unless the response itself carries a downloadInfoBean
         * key.
         */
        private DownloadAppManager.DownloadInfoBean downloadInfoBean;

        public void setBundleId(String bundle_id) {
            this.bundle_id = bundle_id;
        }

        public String getBundleId() {
            return bundle_id;
        }



        public void setDownloadInfoBean(DownloadAppManager.DownloadInfoBean downloadInfoBean) {
            this.downloadInfoBean = downloadInfoBean;
        }

        public DownloadAppManager.DownloadInfoBean getDownloadInfoBean() {
            return this.downloadInfoBean;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownloadUrl() {
            return url;
        }

        public void setDownloadUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return icon;
        }

        public void setPic(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return name;
        }

        public void setTitle(String name) {
            this.name = name;
        }
    }

    /**
     * page is passed to the API as given; results reach the BaseSubscriber on the main thread, as
     * in the other models.
     */
    public static void getAppRecommendList(int page, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getAppRecommendList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
