package com.welvito.play.common;

import com.blankj.utilcode.util.Utils;
import com.brarefen.common.base.VTBApplication;
import com.zy.devicelibrary.DeviceLibrary;

public class App extends VTBApplication {
    public static String channel = "default";
    public static String appPrivacy = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DeviceLibrary.init(this);
    }

    @Override
    public void initSdks() {
        // The only SDK is the ad service, whose stand-in needs no start.
    }
}
