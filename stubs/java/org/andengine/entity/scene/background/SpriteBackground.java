package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's SpriteBackground: keeps the sprite that would be drawn behind the scene; draws nothing. */
public class SpriteBackground extends Background {
	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
