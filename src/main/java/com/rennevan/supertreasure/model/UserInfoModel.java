/*
 * Keeps a user profile in a static cache backed by a JSON string in shared preferences, and wraps
 * the user-info and login requests. setUserInfo writes both the preference and the cache.
 * getUserInfo() reads the cache and fills it from the preference on first use, so the profile
 * survives a process restart. getCoins reads through that getter, while isLogin consults only
 * BaseApplication.isLogin. Each network method sends its request on an IO thread and delivers on
 * the main thread through BaseSubscriber, and none of them writes the cache.
 */
package com.rennevan.supertreasure.model;

import android.content.Context;

import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.base.Installation;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoModel extends BaseModel<UserInfoModel.DataBean> {

    /**
     * Process-wide cache. Null means nothing has been loaded yet or nothing is stored.
     */
    private static UserInfoModel mUserInfo;

    /**
     * Gson turns a null argument into the text "null", which is stored and later read back as no
     * user. So setUserInfo(null) clears the profile for this launch and later ones.
     */
    public static void setUserInfo(UserInfoModel userInfoModel) {
        String userInfoStr = BaseApplication.getGson().toJson(userInfoModel);
        BaseApplication.getSpUtil().putString("GOALON_USER_INFO_KEY", userInfoStr);
        mUserInfo = userInfoModel;
    }

    public static UserInfoModel getUserInfo() {
        if (mUserInfo == null) {
            String userInfoStr = BaseApplication.getSpUtil().getString("GOALON_USER_INFO_KEY", null);
            // Skips a missing or empty value and the literal "null". With such a value the cache
            // stays null, and every call reads preferences again.
            if (!StringUtils.isEmpty(userInfoStr) && !userInfoStr.equals("null")) {
                mUserInfo = BaseApplication.getGson().fromJson(userInfoStr, UserInfoModel.class);
            }
        }
        return mUserInfo;
    }

    /**
     * 是否登录 如果未登录，跳转到登录页面
     * @param activity
     */
    public static boolean isLogin(Context activity) {
        // Returns false and opens the login screen when the flag is unset. The cached profile is
        // not consulted.
        if (!BaseApplication.isLogin) {
            ActivityJumpUtils.jump(activity, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);//跳转到登录界面
        }
        return BaseApplication.isLogin;
    }

    /**
     * 获取夺宝币
     * @return
     */
    public static double getCoins() {
        // Returns 0 when no profile is cached or stored. Otherwise it returns the coin value from
        // the profile's DataBean.
        if (UserInfoModel.getUserInfo() != null) {
            return UserInfoModel.getUserInfo().getData().getCoin();
        } else {
            return 0;
        }
    }

    /**
     * 重新获取用户信息
     * @param callBack
     */
    public static void getUserInfo(BaseHttpCallBack callBack) {
        // Same name as the cache getter but a network fetch. The response goes only to callBack,
        // and this method does not update the cache; setUserInfo does that.
        BaseRetrofit.getApiRetrofit().getUserInfo()
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * 登录
     * @param token
     * @param type
     * @param callBack
     */
    public static void login(String token, String type, BaseHttpCallBack callBack) {
        // Third-party login also sends Installation.idfa for the application context. Email login
        // sends no such value.
        BaseRetrofit.getApiRetrofit().login(token, type, Installation.idfa(BaseApplication.getContext()))
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * 邮箱登录
     * @param email
     * @param password
     * @param callBack
     */
    public static void loginEmail(String email, String password, BaseHttpCallBack callBack) {
        // Email and password go to the API unchanged. The result reaches callBack on the main
        // thread.
        BaseRetrofit.getApiRetrofit().loginEmail(email, password)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Profile payload with getters and setters only. coin is a double, which getCoins returns
     * directly.
     */
    public static class DataBean {

        private int uid;
        private String email;
        private String avatar;
        private String username;
        private int model;
        private double coin;
        private int waiting_awarding_num;
        private int unread_winning_msg;
        private int addr_default;
        private int is_invited;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public int getWaiting_awarding_num() {
            return waiting_awarding_num;
        }

        public void setWaiting_awarding_num(int waiting_awarding_num) {
            this.waiting_awarding_num = waiting_awarding_num;
        }

        public int getUnread_winning_msg() {
            return unread_winning_msg;
        }

        public void setUnread_winning_msg(int unread_winning_msg) {
            this.unread_winning_msg = unread_winning_msg;
        }

        public int getAddr_default() {
            return addr_default;
        }

        public void setAddr_default(int addr_default) {
            this.addr_default = addr_default;
        }

        public int getIs_invited() {
            return is_invited;
        }

        public void setIs_invited(int is_invited) {
            this.is_invited = is_invited;
        }
    }
}
