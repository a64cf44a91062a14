/*
 * Shows the device's battery, system and memory details as three switchable panels of icon, label
 * and value rows, plus a headline label and value for the selected panel. initView reads device
 * and storage data and builds all rows, then registers a receiver for the battery-changed
 * broadcast. That receiver keeps the battery status row, the charge row and the headline
 * percentage current. One row helper both builds rows and captures the two value views the
 * receiver writes to, so rows must exist before the first broadcast is handled. The radio listener
 * sets the shared type field, which the receiver reads before touching the headline; the receiver
 * is removed in onDestroy.
 */
package com.welvito.play.ui.mime.main.fra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.welvito.play.databinding.FraMainTwoBinding;
import com.welvito.play.entitys.ItemData;
import com.brarefen.basecore.AdHelper;
import com.brarefen.basecore.AdPosition;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.zy.devicelibrary.result.DeviceInfo;
import com.zy.devicelibrary.result.TimeSnapshot;
import com.zy.devicelibrary.info.StorageInfoProvider;

import ice.jws.bxrootbox.R;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BaseViewModel> {


    /**
     * Written by the radio listener and read by the receiver, which updates the headline value
     * only while this is 0.
     */
    private int type = 0;//0电池 1基本信息 2内存
    /** 
     * 电压值 <br> 
     */
    private int BatteryV;
    /** 
     * 电池状态 <br> 
     */
    private String BatteryStatus;
    /** 
     * 电池健康状态 <br> 
     */
    private String BatteryHealth;
    /** 
     * 充电状态 <br> 
     */
    private String ChargeStatus;

    /**
     * Value views of the rows labelled text_device_01 and text_device_03, captured by the row
     * helper; they stay null until those rows are built, and the receiver writes to them on every
     * broadcast.
     */
    private TextView tvBatteryStatus;
    private TextView tvChargeStatus;

    /** 
     * 当前电量百分比 <br> 
     */
    private int BatteryN;
    /** 
     * 温度 <br> 
     */
    private double BatteryT;

    private boolean isCharge = false; // 是否充电

    /**
     * Assigned in initView and read by the basic-info tab for the headline model.
     */
    DeviceInfo data;
    /**
     * Memory and storage byte counts filled by StorageInfoProvider in initView; read by the memory
     * rows and the memory tab.
     */
    TimeSnapshot storageData;

    /**
     * Turns each battery-changed intent into display strings and pushes the status, charge source
     * and, on the battery tab, the percentage into the views.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Missing extras read as 0, so a level of 0 cannot be told apart from no reading;
                // the tab listener relies on this by skipping a 0 level.
                BatteryN = intent.getIntExtra("level", 0);//目前电池量
                BatteryV = intent.getIntExtra("voltage", 0);
                // The platform reports temperature in tenths of a degree Celsius and voltage in
                // millivolts; both are stored unscaled.
                BatteryT = intent.getIntExtra("temperature", 0);
                //电池充电状态 ； 可以用这个值来判断是否在充电中
                int plugged = intent.getIntExtra("plugged", 0);

                // Status defaults to unknown when absent, and codes without a case keep the
                // previous BatteryStatus, which is null before the first match. Only two cases
                // touch isCharge here, and the plugged switch below sets it in every branch, so
                // the plug source decides its final value.
                int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);

                // 状态
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        BatteryStatus = "未知道状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        BatteryStatus = "充电中";
                        isCharge = true;
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        BatteryStatus = "放电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        BatteryStatus = "未充电";
                        isCharge = false;
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        BatteryStatus = "充满电";
                        break;
                }

                // Health codes without a case, such as cold, keep the previous BatteryHealth
                // string.
                int health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
                //电池健康
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        BatteryHealth = "未知错误";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        BatteryHealth = "状态良好";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        BatteryHealth = "电池过热";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        BatteryHealth = "电池没有电";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        BatteryHealth = "电池电压过高";
                        break;
                }

                // plugged is 0 when running on battery; AC, USB and wireless get named labels, and
                // any other nonzero source falls to the generic charging label.
                switch (plugged) {
                    case 0:
                        isCharge = false;
                        ChargeStatus = "未充电";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        isCharge = true;
                        ChargeStatus = "充电器充电";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        isCharge = true;
                        ChargeStatus = "USB充电";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        isCharge = true;
                        ChargeStatus = "无线充电";
                        break;
                    default:
                        isCharge = true;
                        ChargeStatus = "充电中";
                        break;
                }

                // These views come from the row helper, which is why initView builds the rows
                // before registering the receiver.
                tvBatteryStatus.setText(BatteryStatus);
                tvChargeStatus.setText(ChargeStatus);
                // On the other tabs the headline holds the model or free memory, so the percentage
                // is written only here; a level of 57 shows "57%".
                if (type == 0) {
                    binding.tv04.setText(BatteryN + "%");
                }

            }
        }
    };

    /**
     * Appends four battery rows, five system rows and four memory rows to their panels in that
     * order. The text_device_01 and text_device_03 rows start with the model and are replaced by
     * status and charge text once a broadcast arrives.
     */
    private void addDeviceInfo() {
        DeviceInfo data = new DeviceInfo();
        // 电池信息
        addDeviceInfo(binding.llBatteryInfo, new ItemData(R.mipmap.ic_device_01, getString(R.string.text_device_01), data.model));
        addDeviceInfo(binding.llBatteryInfo, new ItemData(R.mipmap.ic_device_02, getString(R.string.text_device_02), "良好"));
        addDeviceInfo(binding.llBatteryInfo, new ItemData(R.mipmap.ic_device_03, getString(R.string.text_device_03), data.model));
        addDeviceInfo(binding.llBatteryInfo, new ItemData(R.mipmap.ic_device_04, getString(R.string.text_device_04), "锂电池"));

        // 系统信息
        addDeviceInfo(binding.llBasicInfo, new ItemData(R.mipmap.ic_device_06, getString(R.string.text_device_06), data.model));
        // No space is inserted, so release 13 shows "Android13".
        addDeviceInfo(binding.llBasicInfo, new ItemData(R.mipmap.ic_device_07, getString(R.string.text_device_07), "Android" + data.release));
        addDeviceInfo(binding.llBasicInfo, new ItemData(R.mipmap.ic_device_08, getString(R.string.text_device_08), data.screenResolution));
        addDeviceInfo(binding.llBasicInfo, new ItemData(R.mipmap.ic_device_09, getString(R.string.text_device_09), data.buildId));
        addDeviceInfo(binding.llBasicInfo, new ItemData(R.mipmap.ic_device_10, getString(R.string.text_device_10), data.screenSizeInches));

        // 内存信息

        addDeviceInfo(binding.llMemoryInfo, new ItemData(R.mipmap.ic_device_11, getString(R.string.text_device_11), ConvertUtils.byte2FitMemorySize(storageData.totalMemory, 0)));
        // The second argument is the decimal count after picking the largest fitting unit:
        // 3221225472 bytes at 1 gives "3.0GB", while 8589934592 bytes at 0 gives "8GB".
        addDeviceInfo(binding.llMemoryInfo, new ItemData(R.mipmap.ic_device_12, getString(R.string.text_device_12), ConvertUtils.byte2FitMemorySize(storageData.availableMemory, 1)));
        addDeviceInfo(binding.llMemoryInfo, new ItemData(R.mipmap.ic_device_13, getString(R.string.text_device_13), ConvertUtils.byte2FitMemorySize(storageData.totalStorage, 0)));
        addDeviceInfo(binding.llMemoryInfo, new ItemData(R.mipmap.ic_device_14, getString(R.string.text_device_14), ConvertUtils.byte2FitMemorySize(storageData.availableStorage, 0)));

    }

    public static TwoMainFragment newInstance() {
        TwoMainFragment fragment = new TwoMainFragment();
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Each branch sets type, shows one panel and hides the others with INVISIBLE, so hidden
        // panels still keep their layout space, then rewrites the headline label and value.
        binding.rgInfo.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
            if (checkedId == R.id.rb_battery_info) {
                type = 0;
                binding.llBatteryInfo.setVisibility(View.VISIBLE);
                binding.llBasicInfo.setVisibility(View.INVISIBLE);
                binding.llMemoryInfo.setVisibility(View.INVISIBLE);
                binding.tv03.setText("电量");
                // A 0 level means no usable reading yet, so the headline keeps its current text
                // instead of showing "0%".
                if (BatteryN != 0) {
                    binding.tv04.setText(BatteryN + "%");
                }
            } else if (checkedId == R.id.rb_basic_info) {
                type = 1;
                binding.llBatteryInfo.setVisibility(View.INVISIBLE);
                binding.llBasicInfo.setVisibility(View.VISIBLE);
                binding.llMemoryInfo.setVisibility(View.INVISIBLE);
                binding.tv03.setText("型号");
                binding.tv04.setText(data.model);
            } else if (checkedId == R.id.rb_memory_info) {
                type = 2;
                binding.llBatteryInfo.setVisibility(View.INVISIBLE);
                binding.llBasicInfo.setVisibility(View.INVISIBLE);
                binding.llMemoryInfo.setVisibility(View.VISIBLE);
                binding.tv03.setText("剩余内存");
                binding.tv04.setText(ConvertUtils.byte2FitMemorySize(storageData.availableMemory,1));
            }
        });
        // Selects the battery tab at start; when this changes the checked button, the listener
        // applies the battery panel state and type 0.
        binding.rgInfo.check(R.id.rb_battery_info);
    }

    @Override
    public void initView() {
         // storageData must be set before addDeviceInfo, which reads its byte counts.
         data = new DeviceInfo();
         storageData = StorageInfoProvider.getStorageInfo(new TimeSnapshot());
        addDeviceInfo();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once. The receiver is held by the activity and must be unregistered on
        // the same activity, as onDestroy does.
        requireActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        AdHelper.getInstance().showBanner(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().unregisterReceiver(mBatInfoReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad request repeats each time the fragment returns to the
        // foreground.
        AdHelper.getInstance().showAd(getActivity(), AdPosition.TWO_MAIN);
    }

    private void addDeviceInfo(ViewGroup parent, ItemData data) {
        // Inflating with a null parent drops the item root's XML layout params, so explicit
        // full-width params are passed when adding.
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_item_device_data, null, false);
        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        TextView tvNameCn = itemView.findViewById(R.id.tv_name_cn);
        TextView tvData = itemView.findViewById(R.id.tv_data);
        ivIcon.setImageResource(data.getResId());
        tvNameCn.setText(data.getCnName());
        tvData.setText(data.getContent());
        // 记住电池状态与充电状态的显示控件，供广播更新
        if (TextUtils.equals(getString(R.string.text_device_01), data.getCnName())) {
            tvBatteryStatus = tvData;
        } else if (TextUtils.equals(getString(R.string.text_device_03), data.getCnName())) {
            tvChargeStatus = tvData;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp2px scales for screen density, so the 20dp top margin is 60px at density 3.
        layoutParams.setMargins(0, SizeUtils.dp2px(20), 0, 0);

        parent.addView(itemView, layoutParams);
    }
}
