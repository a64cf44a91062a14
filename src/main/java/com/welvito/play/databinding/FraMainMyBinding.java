/*
 * Finds a Switch and five LinearLayout rows by ID under the root view, and routes taps on all five
 * rows to a single listener supplied by the caller.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class FraMainMyBinding extends ViewDataBinding {
    public final Switch stGxh;
    public final LinearLayout llMineAboutUs;
    public final LinearLayout llMineMessage;
    public final LinearLayout llMineTiaokuan;
    public final LinearLayout llMineYinsi;
    public final LinearLayout llYinsiSetting;

    protected FraMainMyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // A missing ID leaves its field null, and setOnClickListener would then throw when it
        // wires that row.
        stGxh = root.findViewById(R.id.st_gxh);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
        llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
    }

    /**
     * The switch is not wired here, so its checked-state changes need their own listener. All five
     * rows share one handler, so it must dispatch on the clicked view's ID.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        llMineAboutUs.setOnClickListener(onClickListener);
        llMineMessage.setOnClickListener(onClickListener);
        llMineTiaokuan.setOnClickListener(onClickListener);
        llMineYinsi.setOnClickListener(onClickListener);
        llYinsiSetting.setOnClickListener(onClickListener);
    }
}
