/*
 * Plays a course video in a PlayerView created in code. The player is set up from the intent's
 * "url" and "name" extras and the VideoSDKHelper account credentials. Playback follows the
 * activity lifecycle: pause in onPause, start in onResume, release in onDestroy.
 */
package com.gardarix.course.video;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bokecc.sdk.mobile.play.MediaMode;
import com.yzl.videomodule.VideoSDKHelper;
import com.yzl.videomodule.player.PlayerView;

public class OnLineVideoActivity extends AppCompatActivity {

    private String url;
    private String title;
    private PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playerView = new PlayerView(this);
        setContentView(playerView);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("name");

        // Credentials come from the VideoSDKHelper singleton; the source is played as
        // MediaMode.VIDEO with audio mode turned off.
        playerView.setAccountInfo(VideoSDKHelper.getInstance().getAccountId(), VideoSDKHelper.getInstance().getApikey());
        playerView.setTitle(title);
        playerView.setDataSource(url, MediaMode.VIDEO);
        playerView.setBackEnable(true);
        playerView.setAudioEnable(false);
        playerView.setOnPlayerListener(new PlayerView.OnPlayerListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onCompletion() {
                // When playback ends the player leaves fullscreen, but the activity stays open.
                playerView.requireFullscreen(false);

            }

            @Override
            public void onBack() {
                // The player's own back control closes the activity.
                finish();
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so this call starts the first playback
        // as well.
        playerView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.release();
    }

    @Override
    public void onBackPressed() {
        // System back closes the activity only when playerView.canBack() is true; otherwise the
        // press is ignored here.
        if (playerView.canBack()) {
            super.onBackPressed();
        }
    }

}
