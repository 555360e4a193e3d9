/*
 * isPlaying stays true until pause; MediaPlayer instead stops when a non-looping track ends.
 */
package org.andengine.audio.music;

/** Stand-in for AndEngine's Music: keeps the player's state (playing, looping, volume, position); nothing is heard. */
public class Music {
	private boolean mPlaying, mLooping;
	private float mLeftVolume = 1, mRightVolume = 1;
	private int mPosition;

	Music(final MusicManager pMusicManager) {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.setVolume(pVolume, pVolume);
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}
}
