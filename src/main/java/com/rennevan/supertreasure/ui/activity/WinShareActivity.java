/*
 * Screen that only supplies layout_win_share to BaseActivity through initLayout and loads no data
 * in initData.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;

import com.rennevan.supertreasure.R;

public class WinShareActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.layout_win_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
