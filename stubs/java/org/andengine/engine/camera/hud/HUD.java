package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: a scene the camera updates and offers touches to before the engine's scene; draws nothing. */
public class HUD extends Scene {
}
