/*
 * Lets the user pick an app language from a list and apply it. onCreate inflates the layout, binds
 * the views and fills the RecyclerView with the languages returned by LanguageType. The confirm
 * button reads the adapter's selection flags, switches the language, reloads resources and posts
 * an event so listeners can refresh. The close icon just dismisses the dialog.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.LanguageType;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.ui.adapter.LanguageSwitchRvAdapter;

import java.util.List;

/**
 * 切换语言
 */
public class SwitchLanguageDialog extends BaseDialog {

    @BindView(R.id.dialog_language_rv)
    RecyclerView mRv;

    /**
     * Created in onCreate and read back on confirm to find which entry is selected.
     */
    private LanguageSwitchRvAdapter adapter;


    /**
     * 构造函数
     *
     * @param context
     */
    public SwitchLanguageDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_langue);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content; mRv is null before this call.
        ButterKnife.bind(this);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LanguageSwitchRvAdapter(mContext,LanguageType.getLanguageList(mContext));
        mRv.setAdapter(adapter);
    }

    @OnClick({R.id.dialog_language_btn, R.id.dialog_iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_language_btn:
                // Each selected item triggers the switch, the resource reload and the event in
                // turn; with no selected item nothing is applied and the dialog just closes.
                List<LanguageType.LanguageModel> data = adapter.getDataList();
                for (LanguageType.LanguageModel item :
                        data) {
                    if (item.isSelector()) {
                        LanguageType.switchLanguage(item.getCode(), mContext);
                        ResourceUtils.getInstance().loadResource();
                        LiveEventBus.get("TYPE_SWITCH_LAGUAGE").post("");
                    }
                }
                dismiss();
                break;
            case R.id.dialog_iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
