/*
 * Supplies one CommindityChildFragment per kind to a ViewPager. The kind's id goes into the
 * fragment arguments under "ACTION_Kind". Fragments are cached in a SparseArray by position, and
 * the page count follows the kind list, or zero when it is null.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rennevan.supertreasure.model.KindListModel;
import com.rennevan.supertreasure.ui.fragment.CommindityChildFragment;

import java.util.List;

public class CommodityPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> mFragments = new SparseArray<>();
    private final List<KindListModel.DataBean> mDataList;

    public CommodityPagerAdapter(@NonNull FragmentManager fm, List<KindListModel.DataBean> datas) {
        super(fm);
        mDataList = datas;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused when getItem is asked for the same position again, so each
        // position keeps one instance and its arguments are set once.
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new CommindityChildFragment();
            Bundle bundle = new Bundle();
            // position must be within mDataList; a null list gives a count of zero, so the pager
            // asks for no pages.
            bundle.putInt("ACTION_Kind", mDataList.get(position).getId());
            fragment.setArguments(bundle);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

}
