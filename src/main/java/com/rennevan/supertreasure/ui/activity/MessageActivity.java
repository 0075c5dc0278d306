/*
 * Hosts a two-tab screen in which one content frame shows one of two fragment instances at a time.
 * Tabs are switched by a show and a hide inside one fragment transaction. initData fills the texts
 * and sets the unread dots from the launch bundle. It then reuses fragments that the
 * FragmentManager restored by tag, or creates new ones, and opens the message tab. Tab taps and
 * the back arrow reach viewClick through MessageActivity_ViewBinding.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.ui.fragment.MessageFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

/**
 * 功    能 消息与公告
 * Two tabs: MessageFragment type 0 (messages) and type 1 (notices). The DATA bundle carries the
 * unread counts under "fragment_type_message" and "fragment_type_bulletin"; a tab shows its dot
 * while its count is above 0 and it has not been opened.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Each string serves as both the FragmentManager tag and the key passed to selectorFragment.
     */
    public static final String FRAGMENT_TYPE_MESSAGE = "fragment_type_message";//消息
    public static final String FRAGMENT_TYPE_BULLETIN = "fragment_type_bulletin";//公告

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_bulletin)
    TextView tvBulletin;
    @BindView(R.id.v_message_point)
    View vMessagePoint;
    @BindView(R.id.v_bulletin_point)
    View vBulletinPoint;
    @BindView(R.id.fl_content)
    FrameLayout flContent;//Fragment容器
    /**
     * Kept across tab switches so selectorFragment can show one instance and hide the other; both
     * are non-null once initData has run.
     */
    private Fragment mMessageFragment;
    private Fragment mBulletinFragment;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.message_title));
        tvMessage.setText(ResourceUtils.hcString(R.string.message_tab_message));
        tvBulletin.setText(ResourceUtils.hcString(R.string.message_tab_bulletin));
        // Missing counts read as 0, so no dot shows.
        int messageCount = 0;
        int bulletinCount = 0;
        Bundle data = ActivityJumpUtils.getData(getIntent());
        if (data != null) {
            messageCount = data.getInt(FRAGMENT_TYPE_MESSAGE, 0);
            bulletinCount = data.getInt(FRAGMENT_TYPE_BULLETIN, 0);
        }
        // A count of 3 makes the dot VISIBLE, and 0 or below makes it GONE. The selectorFragment
        // call at the end of this method then clears the message dot again, so on start only the
        // bulletin dot can stay visible.
        vMessagePoint.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
        vBulletinPoint.setVisibility(bulletinCount > 0 ? View.VISIBLE : View.GONE);

        //恢复已存在的Fragment
        if (savedInstanceState != null) {
            // Looks up the instances restored under the same tags that selectorFragment passes to
            // showFragment, so those are shown and hidden instead of fresh ones.
            mMessageFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_MESSAGE);
            mBulletinFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_BULLETIN);
        }
        // A fragment not found under its tag is created fresh, as on a first start.
        if (mMessageFragment == null) {
            mMessageFragment = MessageFragment.getInstance(0);
        }
        if (mBulletinFragment == null) {
            mBulletinFragment = MessageFragment.getInstance(1);
        }
        // The selected tab is not saved, so after recreation the message tab is shown again
        // whichever tab was open.
        selectorFragment(FRAGMENT_TYPE_MESSAGE);
    }

    /**
     * The binding's debouncing listeners send these three ids here; any other id matches no case
     * and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.layout_message, R.id.layout_bulletin})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_message://消息
                selectorFragment(FRAGMENT_TYPE_MESSAGE);
                break;
            case R.id.layout_bulletin://公告
                selectorFragment(FRAGMENT_TYPE_BULLETIN);
                break;
        }
    }

    /**
     * Shows the tab of the given type and hides the other; opening a tab clears its dot.
     */
    public void selectorFragment(String type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The show and the hide both go into this one transaction, so they take effect together
        // when it is committed below.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (type) {
            case FRAGMENT_TYPE_MESSAGE:
                showFragment(transaction, R.id.fl_content, mMessageFragment, type);
                hideFragment(transaction, mBulletinFragment);
                // Only initData sets a dot visible, so opening a tab keeps its dot hidden until
                // initData runs again.
                vMessagePoint.setVisibility(View.GONE);
                // The selected tab gets the shape_select_text background and color_f68029 text,
                // and the other gets the _nor background and color_666666; the bulletin branch
                // mirrors this.
                tvMessage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                tvMessage.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
                tvBulletin.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvBulletin.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                break;
            case FRAGMENT_TYPE_BULLETIN:
                showFragment(transaction, R.id.fl_content, mBulletinFragment, type);
                hideFragment(transaction, mMessageFragment);
                vBulletinPoint.setVisibility(View.GONE);
                tvMessage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvMessage.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvBulletin.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                tvBulletin.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
                break;
            // An unknown type changes nothing, and the empty transaction is still committed.
            default:
                break;
        }
        // commitAllowingStateLoss commits even after the activity state was saved, and such a
        // change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
