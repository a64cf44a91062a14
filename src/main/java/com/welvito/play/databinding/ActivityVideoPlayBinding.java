/*
 * Exposes an ExoPlayer PlayerView and an ImageView found by ID under the root view. No listener is
 * set here, so attaching a player and wiring the image are left to the caller.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import ice.jws.bxrootbox.R;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    public final PlayerView playerView;
    public final ImageView exoFullscreenButton;

    protected ActivityVideoPlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        playerView = root.findViewById(R.id.player_view);
        exoFullscreenButton = root.findViewById(R.id.exo_fullscreen_button);
    }
}
