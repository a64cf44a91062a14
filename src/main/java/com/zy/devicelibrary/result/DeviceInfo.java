/*
 * Collects a one-shot description of the device. It reads build constants from android.os.Build,
 * screen, serial and baseband data from SystemInfo, and SoC, CPU and platform names from
 * HardwareInfo. Some fields are set inline from Build and the rest in the constructor. Everything
 * is read once when the object is created, so an instance reflects that moment and is not
 * refreshed later.
 */
package com.zy.devicelibrary.result;

import android.os.Build;

import com.zy.devicelibrary.info.HardwareInfo;
import com.zy.devicelibrary.info.SystemInfo;

/**
 * 手机型号信息
 */

public class DeviceInfo {

    /**
     * Starts empty so the constructor can append to it. It remains empty below API 21, where
     * Build.SUPPORTED_ABIS is not read.
     */
    public String supportedAbis = ""; //支持的AbiS
    public String socName; //SOCName
    public String cpuModel; //CPUModel
    public String platformName; //平台名称
    public String boardPlatform; //主板平台

    public String model = android.os.Build.MODEL; //机型型号
    public String brand = android.os.Build.BRAND; //品牌
    public String hardware; //硬件
    public String manufacturer; // 制造商
    public String product = android.os.Build.PRODUCT; // 整个产品名称（例如Nexus S）
    public String device; //设备名称
    public String board;  // 基板
    public String radio; // 无线电固件版本

    public String release = android.os.Build.VERSION.RELEASE; // 当前的操作系统版本（例如2.2或者2.3）
    public String screenSizeInches;
    public String sdkVersion; // 操作系统SDK的（例如String.valueOf(Build.VERSION.SDK_INT)）

    public String buildId; // 构建ID
    public String display; //系统编译版本号
    public String baseOs; //Base os
    public String type; //版本类型
    public String buildTime; // 构建时间 时间戳 time
    public String host; // 构建的主机名 host
    public String tags; //版本标签，作为版本编译类型的补充 tags
    public String user; // 构建用户
    public String fingerprint; //构建指纹

    public String bootloader;  //引导加载程序

    public String cpuAbi; //CPU指令集
    public String cpuAbi2; //第二CPU指令集

    public String basebandVersion;
    public String screenResolution;
    public String density;
    public String screenDensity;
    /**
     * Holds the int returned by SystemInfo.isLargeScreen as-is, not a boolean.
     */
    public int largeScreen;
    public String serialNumber;



    public DeviceInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            // Joins ABIs with commas and no trailing comma. For example,
            // ["arm64-v8a","armeabi-v7a"] gives "arm64-v8a,armeabi-v7a". An empty array leaves the
            // field as "".
            for (int i = 0; i < abis.length; i++) {
                if (i == abis.length - 1) {
                    supportedAbis += abis[i];
                } else {
                    supportedAbis += abis[i] + ",";
                }
            }
        }
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.screenSizeInches = SystemInfo.getScreenSizeInches();
        this.socName = HardwareInfo.getSocName();
        this.cpuModel = HardwareInfo.getCpuModel();
        this.platformName = HardwareInfo.getPlatformName();
        this.boardPlatform = HardwareInfo.getBoardPlatform();
        this.manufacturer = android.os.Build.MANUFACTURER;
        this.board = Build.BOARD;
        this.serialNumber = SystemInfo.getSerialNumber();
        this.display = Build.DISPLAY;
        this.buildId = Build.ID;
        this.bootloader = Build.BOOTLOADER;
        this.fingerprint = Build.FINGERPRINT;
        this.host = Build.HOST;
        this.hardware = android.os.Build.HARDWARE;
        this.device = Build.DEVICE;
        this.user = Build.USER;
        this.radio = Build.RADIO;
        this.tags = Build.TAGS;
        // Build.TIME is the build time in milliseconds since the epoch, stored here as a decimal
        // string.
        this.buildTime = String.valueOf(Build.TIME);
        this.type = Build.TYPE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // baseOs stays null below API 23 because Build.VERSION.BASE_OS is only read from M
            // onward.
            this.baseOs = Build.VERSION.BASE_OS;
        }
        this.basebandVersion = SystemInfo.getBasebandVersion();
        this.screenResolution = SystemInfo.getScreenResolution();
        // density holds SystemInfo.getDensity and screenDensity holds getDensityDpi, both turned
        // into strings by String.valueOf.
        this.density = String.valueOf(SystemInfo.getDensity());
        this.screenDensity = String.valueOf(SystemInfo.getDensityDpi());
        // These older single-value ABI fields are read on every API level, unlike the
        // supportedAbis list.
        this.cpuAbi = Build.CPU_ABI;
        this.cpuAbi2 = Build.CPU_ABI2;
        this.largeScreen = SystemInfo.isLargeScreen();
    }

    public String getType() {
        return type;
    }
}
