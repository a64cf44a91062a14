/*
 * Presenter that tells its view to go to the main screen once permissions are granted; it keeps no
 * other state.
 */
package com.welvito.play.ui.mime.launcher;

public class LauncherPresenterImpl implements LauncherPresenter {
    private final LauncherView view;

    public LauncherPresenterImpl(LauncherView view) {
        this.view = view;
    }

    @Override
    public void onPermissionsGranted() {
        view.toMain();
    }
}
