package com.rennevan.supertreasure.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.model.SortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorting and letter navigation for the country picker: groups the names by their first letter
 * (A–Z, then "#" for the rest), moves the list to a letter chosen on the SideBar, and keeps the
 * pinned letter header in step with the first row shown.
 */
public class SortUtil {

    private List<SortBean> mDatas = new ArrayList<>();

    /**
     * Fills each bean's pinyin (the upper-case name, the sort key), letter and isLetter, sorts
     * the list in place (letters A–Z by name, then "#"), and returns the letters in list order,
     * each once, for the SideBar.
     */
    public List<String> sortDatas(List<SortBean> datas) {
        for (SortBean bean : datas) {
            bean.pinyin = bean.content == null ? "" : bean.content.trim().toUpperCase(Locale.ENGLISH);
            String first = bean.pinyin.isEmpty() ? "#" : bean.pinyin.substring(0, 1);
            bean.isLetter = first.charAt(0) >= 'A' && first.charAt(0) <= 'Z';
            bean.letter = bean.isLetter ? first : "#";
        }
        Collections.sort(datas, (a, b) -> {
            if (a.isLetter != b.isLetter) {
                return a.isLetter ? -1 : 1;
            }
            return a.pinyin.compareTo(b.pinyin);
        });
        mDatas = datas;
        List<String> letters = new ArrayList<>();
        for (SortBean bean : datas) {
            if (!letters.contains(bean.letter)) {
                letters.add(bean.letter);
            }
        }
        return letters;
    }

    /**
     * Scrolls the list so the first row of the chosen letter is at the top.
     */
    public void onChange(int index, String letter, RecyclerView recyclerView) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(letter, mDatas.get(i).letter)) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * Shows the letter of the first row in view in the pinned header.
     */
    public void onScrolled(RecyclerView recyclerView, LinearLayout layoutTin, TextView tvTinLetter) {
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first < 0 || first >= mDatas.size()) {
            return;
        }
        layoutTin.setVisibility(View.VISIBLE);
        tvTinLetter.setText(mDatas.get(first).letter);
    }
}
