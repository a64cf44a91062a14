/*
 * Presenter contract; its single call reports that the user agreed.
 */
package com.welvito.play.ui.mime.launcher;

import com.brarefen.common.base.BaseViewModel;

public interface LauncherPresenter extends BaseViewModel {

    void onPermissionsGranted();
}
