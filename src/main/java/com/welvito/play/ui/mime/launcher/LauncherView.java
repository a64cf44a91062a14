/*
 * View contract; toMain lets the launcher move on past startup.
 */
package com.welvito.play.ui.mime.launcher;

import com.brarefen.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();
}
