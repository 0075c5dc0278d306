package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseApplication;

/**
 * Reply of /common/versioncheck: the app version (and the forced one) plus the resource packet
 * in dataCheck. The fetched copy is held by BaseApplication.
 */
public class VersionCheckModel extends BaseModel<VersionCheckModel.DataBean> {

    /**
     * Returns the copy BaseApplication holds; while it is null this only starts a fetch.
     */
    public static VersionCheckModel getVersionCheck() {
        return BaseApplication.getVersionCheck();
    }

    /**
     * Fetches again with the packet version and md5 saved in preferences.
     */
    public static VersionCheckModel updateVersionCheck() {
        return BaseApplication.updateVersionCheck();
    }

    public static class DataBean {

        private String version;
        private String forceVersion;
        private String description;
        private String url;
        private int isShowSms;
        private DataCheckBean dataCheck;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getForceVersion() {
            return forceVersion;
        }

        public void setForceVersion(String forceVersion) {
            this.forceVersion = forceVersion;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsShowSms() {
            return isShowSms;
        }

        public void setIsShowSms(int isShowSms) {
            this.isShowSms = isShowSms;
        }

        public DataCheckBean getDataCheck() {
            return dataCheck;
        }

        public void setDataCheck(DataCheckBean dataCheck) {
            this.dataCheck = dataCheck;
        }
    }

    /**
     * The resource packet: its version and md5 are saved after a download, fileName is where it
     * goes under the resource path.
     */
    public static class DataCheckBean {

        private String version;
        private String url;
        private String md5;
        private String fileName;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
