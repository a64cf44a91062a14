/*
 * Runs a timed cooling animation: a rotating view and a percent counter from 0% to 100%, after
 * which it shows a temperature lowered by a small random amount. The starting temperature comes
 * from the "temperature" extra. cooling() starts the counter, and coolingView switches the views
 * between the running and finished states. The button restarts a run, and onDestroy disposes the
 * counter and cancels the animation.
 */
package com.welvito.play.ui.mime.tools;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welvito.play.databinding.ActivityCoolingBinding;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;

import ice.jws.bxrootbox.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CoolingActivity extends BaseActivity<ActivityCoolingBinding, BaseViewModel> {

    private static final String TAG = CoolingActivity.class.getSimpleName();

    /**
     * Value from the intent, or -1 when the extra is absent; the temperature text is shown only
     * when this is above zero.
     */
    private float temperature;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        temperature = getIntent().getFloatExtra("temperature", -1);

        rotateAnim = AnimationUtils.loadAnimation(this,R.anim.anim_cooling_rotate);
        cooling();

        AdHelper.getInstance().showBannerAd(this,binding.container);
        AdHelper.getInstance().showInterstitialAd(this);
    }

    Animation rotateAnim;
    Disposable subscribe;

    /***
     * 降温开始
     */
    private void cooling() {
        coolingView(true);
        // Emits 0 to 100, which is 101 values: the first at once and then one every 200 ms, about
        // 20 seconds in all. Values are observed on the main thread because they write to views.
        // On completion the finished state replaces the 100% text.
        subscribe = Observable.intervalRange(0,101,0,200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        binding.tvCooling.setText(MessageFormat.format("{0}%",aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Throwable {
                        coolingView(false);
                    }
                })
                .subscribe();
    }

    /***
     * 根据降温状态更新界面
     * @param cooling 是否正在降温
     */
    private void coolingView(boolean cooling) {
        if (cooling){
            binding.vCooling.startAnimation(rotateAnim);
        }else{
            binding.vCooling.clearAnimation();
            rotateAnim.cancel();
        }
        binding.vCoolingBg.setImageResource(cooling?R.mipmap.icon_cooling:R.mipmap.icon_cooling_cpu);
        binding.vCooling.setVisibility(cooling?View.VISIBLE:View.INVISIBLE);
        // A fresh drop between 0.2 and 2.4 degrees is drawn on each call: nextInt(23) gives 0..22,
        // adding 2 gives 2..24, and that is multiplied by 0.1. Example: a temperature of 40 with a
        // draw of 11 gives a drop of 1.3 and shows about 38.7℃.
        float temperature_dec = (new Random().nextInt(23)+2)*0.1f;
        if (temperature >0){
            binding.tvCooling.setText(MessageFormat.format("{0}℃", temperature-temperature_dec));
        }

        binding.tvCoolingTips.setText(cooling?"正在降温中...":
                MessageFormat.format("执行结束，已降温{0}℃", temperature_dec));
        binding.btnCooling.setVisibility(cooling?View.INVISIBLE:View.VISIBLE);
    }

    @Override
    public void onClickCallback(View v) {
        int id =v.getId();
        if (id == R.id.btn_cooling){
            cooling();
        }else if (id == R.id.iv_back){
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_cooling);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks, so they no longer touch this screen's views after it is
        // destroyed.
        if (subscribe != null){
            subscribe.dispose();
        }
        if (rotateAnim != null){
            rotateAnim.cancel();
            rotateAnim = null;
        }
    }
}
