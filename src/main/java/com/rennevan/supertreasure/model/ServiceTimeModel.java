package com.rennevan.supertreasure.model;

/**
 * Server time reply of /common/time. time is in seconds; BaseApplication turns it into an offset
 * against the local clock.
 */
public class ServiceTimeModel extends BaseModel<ServiceTimeModel.DataBean> {

    public static class DataBean {

        private int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
