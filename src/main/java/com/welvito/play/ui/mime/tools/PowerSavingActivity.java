/*
 * Shows battery level, an estimated remaining time and a power-saving switch, keeping the saving
 * state in SPUtils across visits. The battery view reports level and charge mode through
 * onBatteryChange, which recomputes the time text. The switch, the image toggle and that callback
 * all end in updateView, which redraws the mode label, tip and toggle image from the fields.
 * onDestroy writes isSaving and batteryMode back.
 */
package com.welvito.play.ui.mime.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.welvito.play.databinding.ActivityPowerSavingBinding;
import com.welvito.play.utils.battery.BatteryBroadCast;
import com.welvito.play.utils.battery.ChargeMode;
import com.welvito.play.utils.battery.NumberUtil;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;

import ice.jws.bxrootbox.R;

import java.text.MessageFormat;

/**
 * 功能：电池省电
 */
public class PowerSavingActivity extends BaseActivity<ActivityPowerSavingBinding, BaseViewModel> implements BatteryBroadCast.BatteryChangeCallBack {

    private final static String TAG = PowerSavingActivity.class.getSimpleName();

    private boolean isCharge;
    private boolean isSaving = false;
    private int batteryMode = 1;
    /**
     * Time text shown in the tip until the first onBatteryChange computes its own.
     */
    private String currentTimeStr = "38小时10分";

    @Override
    public void initView() {
        // Saved values are read before updateView so that the first draw matches the last session.
        isSaving = SPUtils.getInstance().getBoolean("isSaving", false);
        batteryMode = SPUtils.getInstance().getInt("batteryMode", 1);
        binding.battery.init();
        binding.stPowerSaving.setChecked(isSaving);
        updateView();

        AdHelper.getInstance().loadInterstitialAd(this);
    }

    private void updateView() {
        // The mode label is hidden when saving is off, but the charging branch below makes it
        // visible regardless.
        binding.tvBatteryMode.setVisibility(isSaving ? View.VISIBLE : View.GONE);
        binding.tvBatteryTip.setText(MessageFormat.format(isSaving ? "可用{0}\n已延长1小时20分钟" : "可用{0}", currentTimeStr));
        binding.ivPowerSaving.setImageResource(isSaving ? R.mipmap.icon_switch_track_on : R.mipmap.icon_switch_track_off);

        if (isCharge) {
            binding.tvBatteryMode.setVisibility(View.VISIBLE);
            binding.tvBatteryMode.setText("智能充电中");
            binding.tvBatteryMode.setTextColor(Color.parseColor("#E666FB"));
        } else {
            binding.tvBatteryMode.setText(batteryMode == 1 ? "智能省电模式" : "应急省电模式");
            binding.tvBatteryMode.setTextColor(Color.parseColor("#E666FB"));
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitleBar.setOnClickListener(this::onClickCallback);
        // Registers this activity so that the battery view's level updates arrive in
        // onBatteryChange.
        binding.battery.setBatteryChangeCallBack(this);

        binding.stPowerSaving.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isSaving = isChecked;
                updateView();
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_power_saving:
                // The image toggle and the switch both write isSaving, and each redraws through
                // updateView.
                isSaving = !isSaving;
                updateView();
                break;
        }
    }

    @Override
    public void onBatteryChange(int level, ChargeMode chargeMode) {
        // The level is passed through NumberUtil.between with the bounds 100 and 0 before use.
        int batteryLevel = (int)NumberUtil.between(level, 100f, 0f);

        // A null charge mode counts as not charging.
        isCharge = chargeMode != null && chargeMode.isCharging();
        binding.tvBattery.setText(MessageFormat.format("{0}%", batteryLevel));

        if (batteryLevel > 60) {
            binding.tvBattery.setTextColor(Color.parseColor("#31D014"));
        } else if (batteryLevel > 20) {
            binding.tvBattery.setTextColor(Color.parseColor("#31D014"));
        } else {
            binding.tvBattery.setTextColor(Color.parseColor("#FF4C14"));
        }

        // 估算剩余时间，仅供参考
        int surplusTime = (int) (batteryLevel * 2260 / 100f);
        // The level maps linearly to minutes, 2260 at 100%; e.g. 50% gives 1130 minutes, which
        // splits into 18 hours and 50 minutes and reads 18小时50分.
        int time = surplusTime / 60;
        currentTimeStr = time + "小时" + (surplusTime % 60) + "分";

        updateView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_power_saving);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved on destroy, so the next initView restores the switch and the mode.
        SPUtils.getInstance().put("isSaving", isSaving);
        SPUtils.getInstance().put("batteryMode", batteryMode);
    }
}
