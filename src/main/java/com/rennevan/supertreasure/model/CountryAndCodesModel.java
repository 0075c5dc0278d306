/*
 * Loads the list of countries with their codes, each pair parsed into DataBean. Unlike most of
 * these models, it hands the whole parsed model straight to the callback.
 */
package com.rennevan.supertreasure.model;

import com.google.gson.annotations.SerializedName;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CountryAndCodesModel extends BaseModel<List<CountryAndCodesModel.DataBean>> {

    public static class DataBean {
        private String country;
        /**
         * The JSON key is code while the field is codeX: renaming the field is safe, changing this
         * annotation value is not.
         */
        @SerializedName("code")
        private String codeX;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }
    }

    public static void getCountryAndCodes(final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getCountryAndCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CountryAndCodesModel>(callBack) {
                    // Overriding onNext replaces the inherited handling, and nothing calls super,
                    // so onGetDataSucceed receives the model itself, list and all.
                    @Override
                    public void onNext(CountryAndCodesModel model) {
                        callBack.onGetDataSucceed(model);
                    }
                });
    }
}
