package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndEngine's MusicManager: keeps the tracks made with it, as the engine's does; plays nothing. */
public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	public void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	public List<Music> getMusics() {
		return this.mMusics;
	}
}
