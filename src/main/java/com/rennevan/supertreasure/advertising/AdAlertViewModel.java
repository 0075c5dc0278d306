package com.rennevan.supertreasure.advertising;

import com.rennevan.supertreasure.model.BaseModel;

import java.util.List;

/**
 * Reply of the ad call (/index/index with location and ip): a list of ads for the asked location
 * (1 startup, 2 banner, 3 popup). The startup list is also stored as Gson JSON in preferences, so
 * DataBean keeps plain fields.
 */
public class AdAlertViewModel extends BaseModel<List<AdAlertViewModel.DataBean>> {

    /**
     * One ad. type 1 image and 2 video take adUrl, 3 Google and 4 Facebook take adIdentifier; the
     * popup dialog shows pic. startTime and endTime are in seconds, showtime is the startup
     * countdown in seconds, and showSum caps how often a popup shows a day.
     */
    public static class DataBean {

        private int id;
        private String title;
        private int type;
        private int position;
        private String pic;
        private String adUrl;
        private String adIdentifier;
        private int clickType;
        private String clickValue;
        private int startTime;
        private int endTime;
        private int showtime;
        private int showSum;
        private int width;
        private int height;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getAdIdentifier() {
            return adIdentifier;
        }

        public void setAdIdentifier(String adIdentifier) {
            this.adIdentifier = adIdentifier;
        }

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public String getClickValue() {
            return clickValue;
        }

        public void setClickValue(String clickValue) {
            this.clickValue = clickValue;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getShowtime() {
            return showtime;
        }

        public void setShowtime(int showtime) {
            this.showtime = showtime;
        }

        public int getShowSum() {
            return showSum;
        }

        public void setShowSum(int showSum) {
            this.showSum = showSum;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
