package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: the atlases are made with it; it holds no textures and draws nothing. */
public class TextureManager {
}
