/*
 * Shows the battery temperature taken from the system's battery-changed broadcasts, stores every
 * reading, and charts the stored history as one bar per record. initView registers the receiver
 * and builds the chart. Each broadcast then updates the labels and appends the reading to the
 * record for the current time key through the DAO. It then calls show, which fills in the mean and
 * maximum and calls setData to rebuild the chart from the newest records. onDestroy removes the
 * receiver that initView added. The slide control passes the last raw reading on to the cooling
 * screen.
 */
package com.welvito.play.ui.mime.main.fra;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.welvito.play.common.App;
import com.welvito.play.dao.DatabaseManager;
import com.welvito.play.databinding.FraMainOneBinding;
import com.welvito.play.entitys.PhoneTemperatureEntity;
import com.welvito.play.ui.mime.tools.CoolingActivity;
import com.welvito.play.ui.mime.tools.PowerRecoverActivity;
import com.welvito.play.ui.mime.tools.PowerSavingActivity;
import com.welvito.play.ui.mime.tools.ToolboxActivity;
import com.welvito.play.utils.VTBTimeUtils;
import com.welvito.play.widget.view.SlideLockView;
import com.brarefen.basecore.AdHelper;
import com.brarefen.basecore.AdPosition;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;

import ice.jws.bxrootbox.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BaseViewModel> {
    private int BatteryN;//电池电量
    private int BatteryV;//电池电压
    /**
     * Raw battery temperature from the last broadcast, in tenths of a degree Celsius; it stays 0
     * until the first broadcast arrives, and the slide callback in bindEvent reads it.
     */
    private int BatteryT;//电池温度
    private String BatteryHealth;//电池健康状态
    private String BatteryStatus;//电池充电状态
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
            }
        }
    });
    /**
     * 方法描述：广播接收者，接受“ACTION_BATTERY_CHANGED”广播得到手机电池的状态。
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the battery-changed action is handled; any other action leaves the fields and
            // views untouched.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                BatteryN = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//获取当前电量
                BatteryV = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);  // 电池电压
                BatteryT = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);  // 电池温度
                //状态
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // A status value with no matching case leaves BatteryStatus at its previous
                // string, which is null before the first match.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN: {
                        BatteryStatus = getString(R.string.vbst_hint_35);
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_CHARGING: {
                        BatteryStatus = getString(R.string.vbst_hint_31);
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_DISCHARGING: {
                        BatteryStatus = getString(R.string.vbst_hint_32);
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
                        BatteryStatus = getString(R.string.vbst_hint_33);
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_FULL: {
                        BatteryStatus = getString(R.string.vbst_hint_34);
                        break;
                    }
                }

                //电池健康
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                // Health values with no case here leave BatteryHealth at its previous value.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        BatteryHealth = getString(R.string.vbst_hint_36);
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        BatteryHealth = getString(R.string.vbst_hint_37);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        BatteryHealth = getString(R.string.vbst_hint_40);
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        BatteryHealth = getString(R.string.vbst_hint_38);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        BatteryHealth = getString(R.string.vbst_hint_39);
                        break;
                }
                // 温度以0.1℃为单位
                double temperature = BatteryT / 10.0;
                binding.tv01.setText(MessageFormat.format("{0}℃", temperature));
                // The threshold is inclusive: a raw 500 becomes 50.0 and counts as normal, while
                // 501 becomes 50.1 and is marked abnormal.
                if (temperature <= 50) {
                    binding.tv02.setText("正常");
                } else {
                    binding.tv02.setText("异常");
                }
                // The current-time string is the record key, so every reading taken while the key
                // stays the same is appended to one row.
                String time = VTBTimeUtils.getCurrentTime();
                PhoneTemperatureEntity phoneTemperatureEntity = DatabaseManager.getInstance(mContext).getPhoneTemperatureDao().query(time);
                // When no row exists for this key, a new entity is created with a one-item list
                // and inserted; otherwise the reading is appended to the stored list and the row
                // is updated.
                if (phoneTemperatureEntity == null) {
                    phoneTemperatureEntity = new PhoneTemperatureEntity();
                    phoneTemperatureEntity.setTime(time);
                    List<Double> list = new ArrayList<>();
                    list.add(temperature);
                    phoneTemperatureEntity.setTemperature(list);
                    phoneTemperatureEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                    DatabaseManager.getInstance(mContext).getPhoneTemperatureDao().insert(phoneTemperatureEntity);
                } else {
                    List<Double> list = phoneTemperatureEntity.getTemperature();
                    list.add(temperature);
                    phoneTemperatureEntity.setTemperature(list);
                    DatabaseManager.getInstance(mContext).getPhoneTemperatureDao().update(phoneTemperatureEntity);
                }
                // By now the entity is in the database, so the setData call inside show already
                // sees this reading.
                show(phoneTemperatureEntity);

            }
        }
    };
    /**
     * Sets up the chart's look once, with no description, no grid lines, no legend, no pinch zoom
     * and a 1.5 s vertical animation. It then calls setData, so the stored history shows before
     * any new broadcast arrives.
     */
    private void initBarChart(){
        binding.chart.getDescription().setEnabled(false);//关闭描述
        binding.chart.setMaxVisibleValueCount(60);  //  设置当柱状图柱子大于这个值时  是否显示柱子上方的值
        binding.chart.setPinchZoom(false);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        binding.chart.getAxisLeft().setDrawGridLines(false);
        binding.chart.animateY(1500);
        binding.chart.getLegend().setEnabled(false);
        setData();
    }
    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }
    private void  setData() {
        // Clearing first stops bars from the previous build from staying on the chart when setData
        // runs again from show.
        binding.chart.clear();
        List<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        // Each returned record becomes one bar, and its index i is both the bar's x position and
        // the index of its label in xVals.
        List<PhoneTemperatureEntity> phoneTemperatureEntities = DatabaseManager.getInstance(mContext).getPhoneTemperatureDao().queryRecent(7);
        for (int i = 0; i < phoneTemperatureEntities.size(); i++) {
            // The label is the time key without its first five characters.
            xVals.add(phoneTemperatureEntities.get(i).getTime().substring(5));
            double sum = 0.0;
            for (int j = 0; j < phoneTemperatureEntities.get(i).getTemperature().size(); j++) {
                sum += phoneTemperatureEntities.get(i).getTemperature().get(j);
            }
            // The bar height is the mean of the record's readings; for example, 30.0, 31.0 and
            // 32.5 sum to 93.5 and give about 31.17.
            yVals.add(new BarEntry(i, new BigDecimal(sum / phoneTemperatureEntities.get(i).getTemperature().size()).floatValue()));
        }
        // IndexAxisValueFormatter maps each x index back to the label added at the same position.
        binding.chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        DataSet<BarEntry> barDataSet = new BarDataSet(yVals, "Data Set");
        barDataSet.setColors(ColorTemplate.DEFAULT_STYLE);
        barDataSet.setDrawValues(false);
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        binding.chart.setData(data);
        binding.chart.setFitBars(true);
        binding.chart.invalidate();
    }
    /**
     * Computes the mean and the maximum of one record's readings for tv03 and tv04, then redraws
     * the whole chart.
     */
    private void show(PhoneTemperatureEntity phoneTemperatureEntity) {
        List<Double> list = phoneTemperatureEntity.getTemperature();
        // Max starts at 0.0, so only positive readings can raise it; for 31.2, 33.0 and 32.1 the
        // mean is 32.1 and the max is 33.0.
        double sum = 0.0, max = 0.0;
        for (int i = 0; i < list.size(); i++) {
            if (max < list.get(i)) {
                max = list.get(i);
            }
            sum += list.get(i);
        }
        // The mean is rounded up to one decimal: 32.41 shows as 32.5, 32.4 as 32.4.
        binding.tv03.setText(MessageFormat.format("{0}℃", BigDecimal.valueOf(sum / list.size()).setScale(1, BigDecimal.ROUND_UP).doubleValue()));
        binding.tv04.setText(MessageFormat.format("{0}℃", max));
        setData();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Once the slider is dragged to its end, this opens the cooling screen with the last
        // temperature in degrees, for example 325 becoming 32.5f.
        binding.slideRail.setCallback(new SlideLockView.Callback() {
            @Override
            public void onUnlock() {
                Bundle bundle = new Bundle();
                bundle.putFloat("temperature", BatteryT * 0.1f);
                skipAct(CoolingActivity.class, bundle);
                // Resetting returns the slider to its start so it can be used again after coming
                // back from the cooling screen.
                binding.slideRail.reset();
            }
        });
    }

    @Override
    public void initView() {
        // For three specific channel values, the first three entries are hidden and iv04 is shown
        // in their place; iv04 opens the same toolbox screen as iv03.
        if (App.channel.equals("tencent") || App.channel.equals("oppo") || App.channel.equals("xiaomi")) {
            binding.iv01.setVisibility(View.GONE);
            binding.iv02.setVisibility(View.GONE);
            binding.iv03.setVisibility(View.GONE);
            binding.iv04.setVisibility(View.VISIBLE);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to the receiver right away instead of waiting for the next change.
        mContext.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        initBarChart();
        AdHelper.getInstance().showAdInContainer(getActivity(), binding.container5);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onClickCallback(View v) {
        // Both iv_03 and iv_04 fall through to the toolbox, so either one can be the visible entry
        // for it.
        switch (v.getId()) {
            case R.id.iv_01:
                skipAct(PowerRecoverActivity.class);
                break;
            case R.id.iv_02:
                skipAct(PowerSavingActivity.class);
                break;
            case R.id.iv_03:
            case R.id.iv_04:
                skipAct(ToolboxActivity.class);
                break;
        }
    }
    /**
     * 方法描述：销毁时关闭广播，停止接收系统电量广播。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same context the receiver was registered on in initView, so the registration
        // and its removal stay paired.
        mContext.unregisterReceiver(mBatInfoReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the page ad for this position each time the fragment resumes, not only on first
        // display.
        AdHelper.getInstance().showPageAd(getActivity(), AdPosition.MAIN_ONE);
    }
}
