package com.telsalor.brainzorg.GPlayer;

import android.view.View;
import android.widget.MediaController;

/**
* An interface similar to a {@link MediaController}
* @see MediaController
*/
public interface IMediaController {
    /**
    * Enable or disable the controller.
    */
    void setEnabled(boolean enabled);
    /**
    * Media player control interface
    */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
    * Set the view that acts as the anchor for the control view.
    * @param view The view to which to anchor the controller when it is visible.
    */
    void setAnchorView(View view);

    /**
    * Show the controller on screen.
    */
    public void show();
    /**
    * Show the controller on screen for the given timeout.
    * @param timeout The timeout in milliseconds.
    */
    public void show(int timeout);

    /**
    * Remove the controller from the screen.
    */
    public void hide();

    /**
    * @return whether the controller is currently visible
    */
    public boolean isShowing();

    /**
     * Show the controller once.
     * @param decorView The view passed to the controller.
     */

    void showOnce(View decorView);
}
