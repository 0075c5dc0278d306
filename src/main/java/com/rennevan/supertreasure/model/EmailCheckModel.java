package com.rennevan.supertreasure.model;

/**
 * Reply to checking an email with its code (PasswordPresenter calls ApiService.checkVerifyEmail
 * itself). The returned code goes on to SetPasswordActivity.
 */
public class EmailCheckModel extends BaseModel<EmailCheckModel.DataBean> {

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
