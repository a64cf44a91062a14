/*
 * Holds three media entries, and each one first asks for the storage read and write permissions
 * through PermissionHelper. When the permissions are granted, the chosen entry opens
 * MediaListActivity with mode 0 or 1, or opens AudioListActivity. When they are refused, nothing
 * happens. An ad is put in the container when the view is set up, and a page ad is requested on
 * every resume.
 */
package com.welvito.play.ui.mime.main.fra;

import android.Manifest;
import android.view.View;

import com.welvito.play.databinding.FraMainThreeBinding;
import com.welvito.play.ui.mime.play.AudioListActivity;
import com.welvito.play.ui.mime.play.MediaListActivity;
import com.welvito.play.utils.VTBStringUtils;
import com.brarefen.basecore.AdHelper;
import com.brarefen.basecore.AdPosition;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.permission.PermissionHelper;

import ice.jws.bxrootbox.R;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BaseViewModel> {


    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Ad placement happens once, when the view is set up; the per-resume page ad is handled
        // separately in onResume.
        AdHelper.getInstance().showAdInView(getActivity(), binding.container);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_01:
                // Uses the context-based request, and the callback starts the list screen with
                // mode 0 only when granted is true.
                PermissionHelper.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            MediaListActivity.startActivity(mContext, 0);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.iv_02:
                // Unlike the other two entries, this one requests through the fragment itself and
                // lists the read permission first; the result callback still gates navigation the
                // same way.
                PermissionHelper.requestPermissionsFromFragment(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            skipAct(AudioListActivity.class);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_03:
                PermissionHelper.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            // Same permission flow as iv_01; only the mode passed to
                            // MediaListActivity differs, 1 instead of 0.
                            MediaListActivity.startActivity(mContext, 1);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the page ad for this fragment's own position every time it returns to the
        // foreground.
        AdHelper.getInstance().showPageAd(getActivity(), AdPosition.MAIN_THREE);
    }
}
