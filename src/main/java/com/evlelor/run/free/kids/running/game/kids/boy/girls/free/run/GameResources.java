/*
 * Loads the game's fonts, music and textures through AndEngine and keeps each of them in a public
 * field that other game code reads. prepareAtlasIntances has to run before the two texture
 * loaders, because it creates the atlases those loaders fill; loadGameSounds does not use any
 * atlas. The buildable atlases are all filled the same way: set the factory's asset path to
 * "gameplay/", create regions from asset images, let the BlackPawn builder pack them, then load
 * the atlas to the GPU. Pixel-perfect regions are instead placed at fixed coordinates on two plain
 * atlases.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import android.graphics.Typeface;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.color.Color;

public class GameResources
{

	/**
	 * Filled from AppUtil when an instance is constructed, so it is set before any load method
	 * runs.
	 */
	public ArrayList<String> Sku_list = AppUtil.getSKU_List();

	/**
	 * The BuildableBitmapTextureAtlas fields get their region positions from the packing builder
	 * in loadAtlasResources, while the two BitmapTextureAtlas fields hold regions at coordinates
	 * given by hand in loadPixelPerfectResources.
	 */
	private BuildableBitmapTextureAtlas	gameAtlas1;
	private BitmapTextureAtlas			pixelPerfectAtlas1, pixelPerfectAtlas2;
	private BuildableBitmapTextureAtlas	gameAtlas2, gameAtlas3, gameAtlas4,
			gameAtlas5, gameAtlas6, gameAtlas7, gameAtlas8;

	/**
	 * Tiled 5 columns by 6 rows, which gives 30 frames cut from a single image; girlPLayer below
	 * uses the same grid.
	 */
	public PixelPerfectTiledTextureRegion player;
	public PixelPerfectTiledTextureRegion girlPLayer;
	public TextureRegion				game_over_bg, pause_promt_bg,
			exit_promt_bg;
	public PixelPerfectTextureRegion obs_Wood, obsBarrier, obsBox, obsStone,
			obsTyier, obs_drum, wall;
	public TextureRegion				gamePauseButton;
	public TextureRegion				button_more_red,homeshare,powerX2;
	public Font							tuteFont;
	public Font							mFont;
	public TextureRegion				 pro_fly,pro_scoter, pro_car,
			pro_plane, 	pro_X2;

	public Music						bg_music, power_up, gameOver, coinMusic,
			powerscotermusic, playSceneMusic, dhadam,scoreCounter;

	public PixelPerfectTiledTextureRegion	fire, doggy;
	public TextureRegion				black_sheet;
	public TextureRegion				arrow, cancel_later;

	public TextureRegion				button_play,girlPlay;
	public TiledTextureRegion			coin, coinAnimation;
	public TextureRegion				home_achivements, home_GameName,
			button_reload, button_menu, button_exit_game,storeHomePageButton,
			powerFly, car_power, plane_power, button_leaderBoard, home_LeaderBoard;

	public TiledTextureRegion			smashanimation;
	public TextureRegion				button_cancel, button_more_green;
	public TextureRegion				backgroundLayerDown,
			backgroundLayerUper, backgroundCloud, backgroundBase;

	public TextureRegion				bgfirst2, bgmidle2, bglast2, back_buidlings;
	public TextureRegion				bgfirst3, bgmidle3, bglast3;

	public TiledTextureRegion			fire_dead_boy, front_dead_boy;

	public TiledTextureRegion			fire_dead_girl, front_dead_girl;

	public TiledTextureRegion			splash_loading_text;

	public TiledTextureRegion			home_musicOn,heart, home_soundOn;
	public TextureRegion				splash, homehelp, progres_bg, progress,
			helpBG, powerScoter, scorebg;
	public TextureRegion				button_rateus, rateUSbutton, rateUsBG,showCoins,boyPlay;
	public PixelPerfectTiledTextureRegion obsCutter;
	public TextureRegion				buyIngameCoinsBG,buyStoreCoinsBG, saveMeBg;

	/**
	 * Creates the empty atlases and loads both fonts. gameAtlas5 is not created here;
	 * loadAtlasResources creates it only on one branch.
	 */
	public void prepareAtlasIntances(MainActivity ref)
	{
		// Every atlas here is 2048 by 2048 except pixelPerfectAtlas1. gameAtlas3 and gameAtlas4
		// hold the background layers and use repeating wrap with nearest filtering. The other
		// buildable atlases use bilinear filtering with premultiplied alpha.
		this.gameAtlas1 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		

		this.gameAtlas2 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		

		this.gameAtlas3 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		

		this.gameAtlas4 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		
		this.gameAtlas6 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		

		this.gameAtlas7 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		

		this.gameAtlas8 = new BuildableBitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		

		// Sized 2000 by 2000. Regions on it are placed at explicit offsets, down to the player
		// strip at y 900, so every image plus its offset has to stay inside these bounds.
		this.pixelPerfectAtlas1 = new BitmapTextureAtlas(
				ref.getTextureManager(), 2000, 2000,
				TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		// Holds only the girl player sheet at the origin. It uses plain nearest filtering with no
		// premultiplied alpha, unlike the other atlases.
		this.pixelPerfectAtlas2 = new BitmapTextureAtlas(
				ref.getTextureManager(), 2048, 2048,
				TextureOptions.NEAREST);
		// Font
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(
				ref.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 22-point antialiased white font built from the Aller.ttf asset and drawn into its own
		// 1024 by 1024 texture. Colour is baked in at creation, so other colours need a separate
		// Font.
		this.mFont = new Font(ref.getFontManager(), mFontTexture,
				Typeface.createFromAsset(ref.getAssets(), "Aller.ttf"), 22,true,
				Color.WHITE);
		// Rasterises this fixed set of glyphs into the font texture up front: lowercase letters,
		// digits, colon, hyphen and at sign. Uppercase letters are not included in the set.
		this.mFont.prepareLetters("abcdefghijklmnopqrstuvwxyz:-@0123456789".toCharArray());
		// Uploads the font texture. Without this call the prepared glyphs are not available for
		// drawing.
		mFont.load();

		// Font
		BitmapTextureAtlas tuteTexture = new BitmapTextureAtlas(
				ref.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Built the same way as mFont, but with the CARTERONE.TTF asset at 28 points and the same
		// prepared character set.
		this.tuteFont = new Font(ref.getFontManager(), tuteTexture,
				Typeface.createFromAsset(ref.getAssets(), "CARTERONE.TTF"), 28,true,
				Color.WHITE);
		this.tuteFont.prepareLetters("abcdefghijklmnopqrstuvwxyz:-@0123456789".toCharArray());
		tuteFont.load();

	}

	

	/**
	 * Creates one Music object for each asset under "music/". Each track is started and then
	 * paused at once, so it is left in a paused state that later code can resume from. A single
	 * catch covers the whole block: if one asset fails to open, that field and every field after
	 * it stay null. For example, a missing bg.mp3 leaves playSceneMusic and the six tracks after
	 * it unset.
	 */
	public void loadGameSounds(MainActivity ref)
	{
		try
		{

			this.bg_music = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/backgroundmusic.mp3");
			// Both tracks in the pair, bg_music and playSceneMusic, keep the default volume
			// because neither gets a setVolume call.
			this.bg_music.play();
			
			this.bg_music.pause();

			this.playSceneMusic = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/bg.mp3");

			this.playSceneMusic.play();
			
			this.playSceneMusic.pause();

			this.powerscotermusic = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/superman_scoter.mp3");
			this.powerscotermusic.play();
			
			this.powerscotermusic.pause();
			// Volume is set after the pause. Only four tracks get a reduced level: this one at
			// 0.6, power_up at 0.2, gameOver at 0.5 and coinMusic at 0.15.
			this.powerscotermusic.setVolume(0.6f);

			this.power_up = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/power_up_colect.mp3");
			this.power_up.play();		
			this.power_up.pause();
			this.power_up.setVolume(0.2f);

			this.gameOver = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/over.mp3");
			this.gameOver.play();			
			this.gameOver.pause();
			this.gameOver.setVolume(0.5f);

			this.coinMusic = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/CollectGold.mp3");
			this.coinMusic.play();		
			this.coinMusic.pause();
			// This two-argument form sets the left and right channels separately. Here both get
			// 0.15, which matches the one-argument calls on the other tracks.
			this.coinMusic.setVolume(0.15f, 0.15f);

			this.dhadam = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/dhdam.mp3");
			this.dhadam.play();
			
			this.dhadam.pause();

			this.scoreCounter = MusicFactory.createMusicFromAsset(
					ref.getMusicManager(), ref, "music/score-counter.mp3");
			this.scoreCounter.play();
		
			this.scoreCounter.pause();

		} catch (IOException e)
		{
			// The exception is only printed and nothing is rethrown, so callers cannot tell that
			// some Music fields were left null.
			e.printStackTrace();
		}
	}

	/**
	 * Requires prepareAtlasIntances to have created pixelPerfectAtlas1 and pixelPerfectAtlas2
	 * first. Each region is written at an explicit x and y, and each atlas is loaded only after
	 * all of its regions are placed.
	 */
	public void loadPixelPerfectResources(MainActivity ref)
	{

		// PIXEL PERFECT
		PixelPerfectTextureRegionFactory.setAssetBasePath("gameplay/");
		// The cutter sheet is split into 17 columns in one row and starts at the atlas origin. The
		// obstacle row therefore starts at y 300, so this strip must be less than 300 pixels tall.
		this.obsCutter = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"cuter.png", 0, 0, 17, 1, 1);
		// The single-image obstacles share the row at y 300, at x offsets 0, 110, 170, 240, 370,
		// 520 and 620, and the fire strip follows at 770. Nothing checks for overlap, so each
		// image must be narrower than the gap to its neighbour. Wood, for instance, has 110 pixels
		// before the barrier starts.
		this.obs_Wood = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"wood.png", 0, 300, 1);
		this.obsBarrier = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"barriar.png", 110, 300, 1);
		this.obsBox = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"box.png", 170, 300, 1);
		this.obsStone = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"stone.png", 240, 300, 1);
		this.obsTyier = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"tyer.png", 370, 300, 1);
		this.obs_drum = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"ops_drum.png", 520, 300, 1);
		this.wall = PixelPerfectTextureRegionFactory
				.createFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"wall.png", 620, 300, 1);

		// The fire sheet has 6 frames in one row. It is the last item in the y 300 row, so its
		// full width must fit between x 770 and the atlas edge at 2000.
		this.fire = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"fire-frame.png", 770, 300, 6, 1, 1);
		// The dog sheet has 3 frames in one row at y 700, so the obstacle row above it must be no
		// taller than 400 pixels.
		this.doggy = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"doggy.png", 0, 700, 3, 1, 1);
		// The player sheet goes last at y 900. Its height must stay under 1100 pixels to fit
		// inside the 2000-pixel atlas.
		player = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(pixelPerfectAtlas1, ref.getAssets(),
						"all_frames.png", 0, 900, 5, 6, 1);
		// This load comes after every region on pixelPerfectAtlas1 has been created, so the upload
		// includes all of them.
		this.pixelPerfectAtlas1.load();


		// PIXEL PERFECT
		girlPLayer= PixelPerfectTextureRegionFactory
				.createTiledFromAsset(pixelPerfectAtlas2, ref.getAssets(),
						"ladki.png", 0, 0, 5, 6, 1);
		// The girl sheet is alone on the second pixel-perfect atlas and is uploaded here.
		this.pixelPerfectAtlas2.load();
	}

	
	

	/**
	 * Fills the buildable atlases created by prepareAtlasIntances in a fixed order: 3, 4,
	 * optionally 5, then 6, 7, 8, 1 and 2. For each atlas it sets the asset path, creates the
	 * regions, packs them, then loads. The asset base path is static state shared by every user of
	 * the factory, which is why it is set again before each group.
	 */
	public void loadAtlasResources(MainActivity ref)
	{



		// GAME OBJECTS
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");

		// These three layers plus the building backdrop share gameAtlas3, so their combined area
		// has to pack into 2048 by 2048.
		this.bgfirst2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas3, ref.getAssets(),
						"bgfirst.png");
		this.bgmidle2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas3, ref.getAssets(),
						"bgmidle.png");
		this.bglast2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas3, ref.getAssets(),
						"bglast.png");
		this.back_buidlings = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas3, ref.getAssets(),
						"back_buildings.png");

		try
		{
			// The three builder arguments are the atlas border spacing, the spacing between
			// sources and the padding around each source. Here that means no border, no gap and 1
			// pixel of padding. Any exception from packing is caught and ignored, so the load
			// below runs either way.
			this.gameAtlas3
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// Uploads the atlas only after it has been built, because regions get their positions
		// during the build step.
		this.gameAtlas3.load();

		// GAME OBJECTS
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");

		// The four parallax layers pack together into the repeating-wrap gameAtlas4 in the same
		// way as gameAtlas3 above.
		this.backgroundLayerDown = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas4, ref.getAssets(),
						"bg_uper_layer_blue.png");
		this.backgroundLayerUper = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas4, ref.getAssets(),
						"back_house.png");
		this.backgroundCloud = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas4, ref.getAssets(),
						"backcloud.png");
		this.backgroundBase = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas4, ref.getAssets(),
						"backbase.png");


		try
		{
			// Packed with the same builder settings as gameAtlas3, and a failure here is also
			// swallowed.
			this.gameAtlas4
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// After this load, gameAtlas4 holds the four parallax layers and gameAtlas3 holds the
		// first set of backgrounds.
		this.gameAtlas4.load();

		// The second background set is created only when AppUtil.isDeviceok() returns false. On
		// the other branch, gameAtlas5, bgfirst3, bgmidle3 and bglast3 all stay null, so any code
		// using them has to follow the same condition.
		if (!AppUtil.isDeviceok())
		{


			// This atlas is created here rather than in prepareAtlasIntances. That way it is only
			// allocated on the branch that needs it, with the same repeating nearest options as
			// the other background atlases.
			this.gameAtlas5 = new BuildableBitmapTextureAtlas(
					ref.getTextureManager(), 2048, 2048,
					TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
			// GAME OBJECTS
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath("gameplay/");

			this.bgfirst3 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.gameAtlas5, ref.getAssets(),
							"bgfirst3.png");
			this.bgmidle3 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.gameAtlas5, ref.getAssets(),
							"bgmidle3.png");
			this.bglast3 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.gameAtlas5, ref.getAssets(),
							"bglast3.png");

			try
			{
				this.gameAtlas5
						.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
								0, 0, 1));

			} catch (Exception e)
			{
			}

			// Uploaded only inside this branch, right after packing.
			this.gameAtlas5.load();

		}
		// GAME OBJECTS
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");
		
		// gameAtlas6 collects the dialog backgrounds, menu buttons, arrow, dim overlay and prompt
		// into one packed texture.
		this.saveMeBg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(), "saveme.png");
		
		this.buyIngameCoinsBG = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(), "save_me_buy_coins.png");
		
		this.buyStoreCoinsBG = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(), "storebg.png");

		this.exit_promt_bg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(), "exit_bg.png");
		this.game_over_bg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"game_over_bg.png");
		this.pause_promt_bg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"paused_bg.png");

		this.button_cancel = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_cancel.png");
		this.button_more_red = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"moregames_1.png");
		this.button_more_green = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"moregames_2.png");
		this.button_exit_game = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_exit_game.png");
		this.button_leaderBoard = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_leaderboard.png");
		this.button_menu = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_menu.png");
		this.button_play = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_play.png");
		this.button_reload = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_reload.png");
		this.button_rateus = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"button_rateUS.png");
		this.arrow = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameAtlas6, ref.getAssets(), "arrow.png");
		this.black_sheet = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas6, ref.getAssets(),
						"black_transparent_bg.png");
		this.rateUsBG = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameAtlas6, ref.getAssets(), "prompt.png");

		try
		{
			// Packed with the same settings as the other atlases, so all sixteen dialog and button
			// images must fit together in 2048 by 2048.
			this.gameAtlas6
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// This upload comes after all of the menu and dialog regions above have been created on
		// gameAtlas6.
		this.gameAtlas6.load();

		// ANIMATIONS



		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");
		// The coin animation is cut into 3 by 3, giving 9 frames. The smash animation is cut into
		// 4 columns by 3 rows, giving 12 frames. Both are packed into gameAtlas7.
		this.coinAnimation = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas7, ref.getAssets(),
						"animationCoin.png", 3, 3);
		this.smashanimation = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas7, ref.getAssets(),
						"smash_animation.png", 4, 3);


		try
		{
			// gameAtlas7 holds only these two animation sheets, packed with the same settings as
			// the other atlases.
			this.gameAtlas7
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// Uploads the two animation sheets packed into gameAtlas7.
		this.gameAtlas7.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");
		// gameAtlas8 receives the power-up icons, the rate prompt buttons, the progress bar
		// pieces, the score bar and the coin sprite.
		this.powerScoter = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "scooter.png");
		this.powerFly = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "fly.png");
		this.powerX2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "x2.png");
		// The heart is a 15-column, single-row tiled region. That is why its field is declared as
		// TiledTextureRegion even though it is loaded alongside plain regions.
		this.heart = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas8, ref.getAssets(), "heart.png", 15, 1);
		this.car_power = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "car_power.png");
		this.plane_power = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "plane_power.png");
		this.rateUSbutton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "rateus.png");
		this.cancel_later = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "later.png");

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");
		this.pro_fly = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "p_fly.png");
		this.pro_car = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "p_car.png");
		this.pro_plane = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "p_plane.png");
		this.pro_scoter = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "p_scooter.png");
		this.pro_X2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(), "p_x2.png");

		// The bar background and the strip image are separate regions, so each can be drawn on its
		// own.
		this.progres_bg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(),
						"button_bg.png");
		this.progress = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(),
						"button_strip.png");

		this.scorebg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(),
						"scorebar.png");
		this.showCoins = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas8, ref.getAssets(),
						"score.png");

		// The coin sheet is cut into 4 frames in a single row, unlike the 3 by 3 coinAnimation on
		// gameAtlas7.
		this.coin = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas8, ref.getAssets(),
						"coin.png", 4, 1);


		try
		{
			this.gameAtlas8
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// Uploads every power-up, prompt and score region created on gameAtlas8 above.
		this.gameAtlas8.load();
		
		// GAME OBJECTS
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");
		// gameAtlas1 collects the home-screen and help images, the two character play buttons and
		// the pause button.
		this.helpBG = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"helpsc.png");
		this.boyPlay = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"play.png");
		this.girlPlay = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"play1.png");
		
		this.homehelp = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"help.png");
		this.homeshare = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"share.png");
		
		// The music and sound toggles are each split into 2 tiles in a single row.
		this.home_musicOn= BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas1, ref.getAssets(),
						"music.png", 2, 1);
		this.home_soundOn = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas1, ref.getAssets(),
						"sound.png", 2, 1);
		this.home_LeaderBoard = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"leaderboard.png");
		
		this.home_achivements = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"achievements.png");

		this.home_GameName = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"gameName.png");
		
		this.storeHomePageButton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"store_button.png");

		this.gamePauseButton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameAtlas1, ref.getAssets(),
						"pause.png");

		try
		{
			// Packed with the same settings as the other atlases, and a packing failure here is
			// also swallowed.
			this.gameAtlas1
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// Uploads every home-screen region created on gameAtlas1 above.
		this.gameAtlas1.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameplay/");

		// Death animations for the boy and the girl share gameAtlas2. Each fire-death sheet is 6
		// by 2, giving 12 frames, and each front-collision sheet is 5 frames in one row.
		this.fire_dead_boy = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas2, ref.getAssets(),
						"fireDead.png", 6, 2);
		this.front_dead_boy = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas2, ref.getAssets(),
						"frontColiderDeath.png", 5, 1);

		this.fire_dead_girl = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas2, ref.getAssets(),
						"girl_dead_animation1.png", 6, 2);
		this.front_dead_girl = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.gameAtlas2, ref.getAssets(),
						"girl_dead_animation2.png", 5, 1);

		try
		{
			// The last pack and load in this method: all four death sheets must fit within this
			// one atlas.
			this.gameAtlas2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

		} catch (Exception e)
		{
		}

		// Once this last upload is done, every region assigned in this method is backed by a
		// loaded texture. The exception is the gameAtlas5 set, which is backed only on the branch
		// that created it.
		this.gameAtlas2.load();
	}
}
