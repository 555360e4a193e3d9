/*
 * Launches MainActivity under Robolectric and advances it until the home scene is reached or the
 * rounds run out. It then prints the scene reached and which dialog, if any, is showing. It
 * asserts nothing, so it passes whatever it prints.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.CurrentScene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: runs the game in Robolectric from the splash to the home scene and prints what is shown. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // At most 300 rounds, each 20 ms of real sleep for background threads plus 100 ms of
        // main-looper time. The loop stops early at home.
        for (int i = 0; i < 300 && AppUtil.getCurentScene() != CurrentScene.HOME_SCENE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("scene: " + AppUtil.getCurentScene());
        // A showing dialog that holds the privacy web view is named as the privacy policy. Any
        // other showing dialog prints its own text.
        System.out.println("dialog: " + (dialog != null && dialog.isShowing()
                ? dialog.findViewById(R.id.privacyweb) != null ? "privacy policy" : dialog.toString() : "none"));
    }
}
