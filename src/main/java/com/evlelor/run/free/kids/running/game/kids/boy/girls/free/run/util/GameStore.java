package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.GameResources;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The coin store panel. It waits off screen at y -1000; the caller attaches it and shows it by
 * moving it to CAMERA_HEIGHT/2.
 */
public class GameStore {

	/** Coins of each pack, in the order of AppUtil.getSKU_List(). */
	private static final int[] COINS = { 1000, 5000, 20000, 100000 };

	public static IEntity Store(MainActivity activity, GameResources resources, Scene scene, String text) {
		return Store(activity, resources, scene, text, null);
	}

	/**
	 * With a gainedCoin the store belongs to the save-me flow: a purchase reports back through it,
	 * and closing brings GameSceneUtil.buyHeart back.
	 */
	public static IEntity Store(final MainActivity activity, GameResources resources, Scene scene,
			String text, final gainedCoin gainedCoin) {
		final Sprite panel = new Sprite(MainActivity.CAMERA_WIDTH / 2, -1000,
				resources.buyStoreCoinsBG, activity.getVertexBufferObjectManager());
		float w = panel.getWidth(), h = panel.getHeight();

		Text title = new Text(w / 2, h / 1.3f, resources.tuteFont, text,
				activity.getVertexBufferObjectManager());
		title.setScale(0.7f);
		panel.attachChild(title);

		// One pack button per product, side by side across the middle of the panel.
		ArrayList<String> skus = AppUtil.getSKU_List();
		for (int i = 0; i < skus.size(); i++) {
			final int coins = COINS[i];
			final String sku = skus.get(i);
			Rectangle pack = new Rectangle(w * (i + 1) / 5, h / 2.2f, w / 5 - 10, 60,
					activity.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						if (gainedCoin == null)
							activity.setCoinGained(coins, sku);
						else
							activity.setCoinGained(coins, sku, gainedCoin);
					}
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			pack.setColor(android.graphics.Color.parseColor("#74e73b"));
			Text label = new Text(pack.getWidth() / 2, pack.getHeight() / 2, resources.tuteFont,
					"" + coins, activity.getVertexBufferObjectManager());
			label.setScale(0.8f);
			pack.attachChild(label);
			panel.attachChild(pack);
			scene.registerTouchArea(pack);
		}

		// Bottom right, clear of the home buttons below the panel: touches reach every area under it.
		Sprite close = new Sprite(w - 70, 20, resources.button_cancel,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					panel.setY(-1000);
					AppUtil.isStoreVisible = false;
					if (gainedCoin != null && GameSceneUtil.buyHeart != null)
						GameSceneUtil.buyHeart.setY(MainActivity.CAMERA_HEIGHT / 2);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		panel.attachChild(close);
		scene.registerTouchArea(close);
		return panel;
	}
}
