package com.zy.devicelibrary.result;

/**
 * 电池信息，由 BatteryBroadcastReceiver 填写
 */
public class BatteryInfo {

    public int plugged; // 0 未充电, 1 AC, 2 USB, 4 无线
    public int level; // 电量
    public int temperature; // 温度，0.1℃
    public int status; // 1..5 未知/充电中/放电中/未充电/充满
    public int health; // 1..5 未知/良好/过热/没电/电压过高
    public int screenBrightness; // 屏幕亮度
}
