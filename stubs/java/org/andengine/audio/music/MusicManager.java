package org.andengine.audio.music;

/** Stand-in for AndEngine's MusicManager: tracks are made with it; it plays nothing. */
public class MusicManager {
}
