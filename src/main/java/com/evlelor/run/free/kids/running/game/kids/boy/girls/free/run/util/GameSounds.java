/*
 * Plays one sound from the assets through the activity's music manager. Each call builds a new
 * Music from the asset path and starts it at once, and keeps no reference to it.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;

/**
 * One-off sounds from the assets. Callers check the START_SOUND setting themselves.
 */
public class GameSounds {

	public static void startSound(MainActivity activity, String assetPath) {
		try {
			Music sound = MusicFactory.createMusicFromAsset(
					activity.getMusicManager(), activity, assetPath);
			sound.play();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
