/*
 * Shows the device's videos or images in a three-column grid and opens a tapped item in
 * VideoPlayActivity or the OpenImage viewer. startActivity passes the mode in the KEY_TYPE extra:
 * 0 selects videos (mp4, 3gp) and any other value selects images (png, jpg, jpeg). initView reads
 * the mode and starts a ZFileStipulateAsync scan for those extensions, and pull-to-refresh runs
 * the same scan after a one-second delay. An empty result shows a toast and closes the screen.
 */
package com.welvito.play.ui.mime.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileStipulateAsync;
import com.kathline.library.content.ZFileBean;
import com.welvito.play.databinding.ActivityMediaListBinding;
import com.welvito.play.filedialog.LoadingDialog;
import com.welvito.play.ui.adapter.LocalMediaAdapter;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.widget.view.ItemDecorationPading;

import ice.jws.bxrootbox.R;

import java.util.List;

/**
 * @Description 本地视频、图片列表
 */
public class MediaListActivity extends WrapperBaseActivity<ActivityMediaListBinding, BaseViewModel> {

    private LocalMediaAdapter adapter;
    /**
     * Read once in initView; a missing extra defaults to 0, so the screen shows videos.
     */
    private int type;//0 视频 1图片
    public static final String KEY_TYPE = "FILE_TYPE";

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MediaListActivity.class);

        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_media_list);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra(KEY_TYPE, 0);

        initToolBar("本地播放");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        // Created with no data; initDatas fills it when the scan returns.
        adapter = new LocalMediaAdapter(mContext, null, R.layout.item_media_local, 1);
        binding.ry.addItemDecoration(new ItemDecorationPading(8));
        binding.ry.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        binding.ry.setAdapter(adapter);
        // Any value other than 0 selects the image mode.
        if (type == 0) {
            getTopicTitle().setText("本地视频");
            initDatas(new String[]{"mp4", "3gp"});
        } else {
            getTopicTitle().setText("本地图片");
            initDatas(new String[]{"png", "jpg", "jpeg"});
        }

        AdHelper.getInstance().showInterstitial(this);
    }

    private void initDatas(String[] types) {
        // Each scan creates its own dialog, which is dismissed only on a non-empty result; on an
        // empty result the activity finishes instead.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showDialog(getFragmentManager(), "  ");
        //查询到指定类型的文件
        new ZFileStipulateAsync(mContext, new ZFileAsync.CallBack() {
            @Override
            public void onResult(List<ZFileBean> beanList) {
                // Null or empty results are treated the same, so a refresh that finds nothing also
                // closes the screen.
                if (beanList != null && beanList.size() > 0) {
                    adapter.addAllAndClear(beanList);
                    loadingDialog.dismissDialog();
                } else {
                    ToastUtils.showToast("没有相关数据");
                    finish();
                }
            }
        }).start(types);
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public void bindEvent() {
        binding.swipeFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rescan starts 1000 ms after the pull, while the refresh spinner is stopped
                // straight away on the line after this call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            initDatas(new String[]{"mp4", "3gp"});
                        } else {
                            initDatas(new String[]{"png", "jpg", "jpeg"});
                        }
                    }
                }, 1000);
                binding.swipeFresh.setRefreshing(false);
            }
        });

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<ZFileBean>() {
            @Override
            public void onItemClick(View view, int position, ZFileBean myDataBean) {
                // Videos open in VideoPlayActivity with the item's file path. Images go to the image
                // viewer with the same path.
                if (type == 0) {
                    VideoPlayActivity.startActivity(mContext, myDataBean.getFilePath());
                } else {
                    OpenImage.with(mContext).setNoneClickView()
                            .setImageUrl(myDataBean.getFilePath(), MediaType.IMAGE).show();
                }
            }
        });
    }
}
