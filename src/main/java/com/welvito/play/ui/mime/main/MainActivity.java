/*
 * Main screen with four tab pages in a ViewPager2 and four radio buttons acting as the tab bar,
 * kept in step in both directions. Fragments and buttons are added in the same order, so index i
 * of each list refers to the same tab. Swiping is disabled, so pages change only through the
 * buttons. When a page is selected, its button is checked with the listener detached to avoid a
 * loop. The main ad is shown once setup is done.
 */
package com.welvito.play.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.welvito.play.databinding.ActivityMainBinding;
import com.welvito.play.ui.mime.main.fra.MyMainFragment;
import com.welvito.play.ui.mime.main.fra.OneMainFragment;
import com.welvito.play.ui.mime.main.fra.ThreeMainFragment;
import com.welvito.play.ui.mime.main.fra.TwoMainFragment;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseView;
import com.brarefen.common.baseUi.baseAdapter.MainPager2Adapter;

import ice.jws.bxrootbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity is used without type arguments, so binding must be cast to ActivityMainBinding at
 * every use.
 */
public class MainActivity extends BaseActivity implements BaseView {
    /**
     * Indexed by page position in onPageSelected; order must match mFragmentList and the indices
     * in the checked-change listener.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    /**
     * List order fixes page order: 0 one, 1 two, 2 three, 3 my.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    /**
     * Maps a checked tab button to its page index 0 to 3; events with isChecked false are ignored so that
     * unchecking the old button does not change the page.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.rb_one:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(3);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(((ActivityMainBinding) binding).rbOne);
        radiobuttons.add(((ActivityMainBinding) binding).rbTwo);
        radiobuttons.add(((ActivityMainBinding) binding).rbThree);
        radiobuttons.add(((ActivityMainBinding) binding).rbMy);

        // With four pages, the offscreen limit of 3 keeps every page within reach of the current
        // one, so all fragments stay alive once created instead of being rebuilt on each switch.
        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        ((ActivityMainBinding) binding).mainPage.setOffscreenPageLimit(3);
        ((ActivityMainBinding) binding).mainPage.setAdapter(adapter);
        ((ActivityMainBinding) binding).mainPage.setUserInputEnabled(false);
        ((ActivityMainBinding) binding).mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Removing the listener before setChecked keeps this programmatic check from
                // calling setCurrentItem again; it is reattached so later user taps still switch
                // pages.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        ((ActivityMainBinding) binding).rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // Called after the pager and buttons are wired, so the ad comes up over a fully built
        // screen.
        AdHelper.getInstance().showMainAd(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void networkstateChange(boolean isConnected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView casts binding to ActivityMainBinding, which relies on this layout being
        // activity_main.
        setDataBindingLayout(R.layout.activity_main);

    }


}
