/*
 * Static helpers that push gameplay progress to Google Play Games through the shared
 * MainActivity.googleApiClient, and keep per-stat counters in ApplicationDatabase. Several methods
 * share one pattern. When the client is connected, they send the stored pending value plus this
 * call's share and reset the stored key to 0. When it is not, they add this call's share to the
 * stored key so a later connected call sends it. The running-time and single-run coin methods
 * instead keep a best-ever value and unlock every achievement up to the tier it reaches. Run
 * values come from GamePlayScene and GameSceneUtil statics, as they stand at call time.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.scene;

import com.google.android.gms.games.Games;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.MainActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.R;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.ApplicationDatabase;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.GameSceneUtil;

// Google Play Games leaderboard and achievement updates
public class GameAchivement {
	/**
	 * Sends the stored GAME_SCORE to the best-score leaderboard. When the client is not connected,
	 * nothing is sent or kept aside for later, unlike the achievement counters below.
	 */
	public static void submitGameScore(MainActivity activity,
			ApplicationDatabase applicationDatabase) {
		// The score is read from the database at submit time, so it must be stored before this
		// call.
		if (MainActivity.googleApiClient.isConnected()) {
			Games.Leaderboards.submitScore(
					MainActivity.googleApiClient,
					activity.getResources().getString(
							R.string.leaderboard_best_score),
					applicationDatabase.getIntegerValueInDatabase("GAME_SCORE"));
		}
	}

	/**
	 * Opens the achievements screen with request code 0 if the client is connected. Otherwise it
	 * calls connect() and checks once more, and shows a toast if that check still fails.
	 */
	public static void handleAndOpenAchivement(MainActivity activity) {
		if (MainActivity.googleApiClient.isConnected()) {
			activity.startActivityForResult(
					Games.Achievements
							.getAchievementsIntent(MainActivity.googleApiClient),
					0);
		} else {
			// The second isConnected check runs right after connect() returns, with no wait in
			// between.
			MainActivity.googleApiClient.connect();
			if (MainActivity.googleApiClient.isConnected()) {
				activity.startActivityForResult(Games.Achievements
						.getAchievementsIntent(MainActivity.googleApiClient), 0);
			} else {
				AppUtil.createToast(activity,
						"can't establish a reliable connection to the server");
			}
		}
	}

	/**
	 * Each call counts as one unit toward four incremental achievements. Example: three offline
	 * calls leave playing_time at 3; the next connected call increments each achievement by 3 + 1
	 * = 4 and then resets the key.
	 */
	public static void playingTimeAchivement(
			ApplicationDatabase applicationDatabase, MainActivity activity) {
		// playing time achivement
		// while offline the count is stored and sent once connected

		if (MainActivity.googleApiClient.isConnected()) {
			// All four increments read the same stored value, so each gets the same step.
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_lieutenant),
							applicationDatabase
									.getIntegerValueInDatabase("playing_time") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_captain),
							applicationDatabase
									.getIntegerValueInDatabase("playing_time") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_colnoel),
							applicationDatabase
									.getIntegerValueInDatabase("playing_time") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_brigadier),
							applicationDatabase
									.getIntegerValueInDatabase("playing_time") + 1);
			// The reset comes only after all four increments have been issued.
			applicationDatabase.setIntegerValueInDatabase("playing_time", 0);
		} else {
			applicationDatabase.setIntegerValueInDatabase("playing_time",
					applicationDatabase.getIntegerValueInDatabase("playing_time") + 1);
		}
	}

	/**
	 * GamePlayScene.oldTime is used as the run's start in milliseconds; dividing by 1000 gives
	 * whole seconds.
	 */
	public static void runningTimeAndDistanceAchivement(
			ApplicationDatabase applicationDatabase, MainActivity activity) {
		// longest running time in seconds decides which achievements unlock
		long tempRunningTime = (System.currentTimeMillis() - GamePlayScene.oldTime) / 1000;
		// The stored value is a best-ever time, so it only rises; the long is narrowed to int when
		// stored.
		if (applicationDatabase.getIntegerValueInDatabase("RUNNING_time") <= tempRunningTime) {
			applicationDatabase.setIntegerValueInDatabase("RUNNING_time",
					(int) tempRunningTime);
		}

		// Tiers use the stored best, not this run's time. A best reached while offline is kept and
		// still unlocks its tier on a later connected call.
		int runningTimeCount = applicationDatabase
				.getIntegerValueInDatabase("RUNNING_time");

		if (MainActivity.googleApiClient.isConnected()) {
			// Tiers: 120–298 s unlocks two achievements, 299–598 s unlocks four, and 599 s or more
			// unlocks seven; 119 s or less unlocks none. Example: a best of 300 s falls in the
			// middle tier.
			if ((runningTimeCount > 119) && (runningTimeCount < 299)) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_beginer));
				Games.Achievements
						.unlock(MainActivity.googleApiClient,
								activity.getResources().getString(
										R.string.achievement_novice_runner));
			} else if (runningTimeCount >= 299 && runningTimeCount < 599) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_beginer));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_pro));
				Games.Achievements
						.unlock(MainActivity.googleApiClient,
								activity.getResources().getString(
										R.string.achievement_novice_runner));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_sprinter));
			} else if (runningTimeCount >= 599) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_beginer));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_pro));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_expert));
				Games.Achievements
						.unlock(MainActivity.googleApiClient,
								activity.getResources().getString(
										R.string.achievement_advance_runner));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_marathon));

				Games.Achievements
						.unlock(MainActivity.googleApiClient,
								activity.getResources().getString(
										R.string.achievement_novice_runner));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_sprinter));
			}
		}
	}

	public static void singleTimeCoinAchivement(
			ApplicationDatabase applicationDatabase, MainActivity activity) {
		
		// Keeps the highest coin count seen in a single run, taken from GameSceneUtil.coinCouting.
		if (applicationDatabase.getIntegerValueInDatabase("singleCoinAchivement") < GameSceneUtil.coinCouting) {
			applicationDatabase.setIntegerValueInDatabase(
					"singleCoinAchivement", GameSceneUtil.coinCouting);
		}

		// The stored best is read back, so a record from an earlier run still drives the tiers
		// below.
		int coin = applicationDatabase
				.getIntegerValueInDatabase("singleCoinAchivement");
		if (MainActivity.googleApiClient.isConnected()) {
			// Tiers: 51–99 coins unlocks one, 100–199 unlocks two, 200–499 unlocks three, and 500
			// or more unlocks four; 50 or fewer unlocks none. Example: a best of 150 unlocks
			// coin_eater and coins_snatcher.
			if ((coin > 50) && (coin < 100)) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coin_eater));
			} else if ((coin >= 100) && (coin < 200)) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coin_eater));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coins_snatcher));
			} else if ((coin >= 200) && (coin < 500)) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coin_eater));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coins_snatcher));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coin_crusher));
			} else if (coin >= 500) {
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coin_eater));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coins_snatcher));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_coin_crusher));
				Games.Achievements.unlock(MainActivity.googleApiClient,
						activity.getResources().getString(
								R.string.achievement_treasure_hunter));
			}
		}
	}

	/**
	 * Adds this run's coins to five total-coin achievements. Example: 30 coins pending from
	 * offline runs and 20 collected now give an increment of 50 on each; offline, the 20 would
	 * instead be added to make 50 pending.
	 */
	public static void totalCoinAchivement(
			ApplicationDatabase applicationDatabase, MainActivity activity) {
		if (MainActivity.googleApiClient.isConnected()) {
			// Each of the five increments recomputes the stored value plus coinCouting before the
			// reset, so all five get the same amount.
			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources()
							.getString(R.string.achievement_master),
					applicationDatabase.getIntegerValueInDatabase("TOTAL_COIN") + 
					GameSceneUtil.coinCouting);

			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources().getString(
							R.string.achievement_blaster),
					applicationDatabase.getIntegerValueInDatabase("TOTAL_COIN") + 
					GameSceneUtil.coinCouting);

			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources().getString(
							R.string.achievement_juggler),
					applicationDatabase.getIntegerValueInDatabase("TOTAL_COIN") + 
					GameSceneUtil.coinCouting);

			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources().getString(
							R.string.achievement_snatcher),
					applicationDatabase.getIntegerValueInDatabase("TOTAL_COIN") + 
					GameSceneUtil.coinCouting);

			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources().getString(R.string.achievement_king),
					applicationDatabase.getIntegerValueInDatabase("TOTAL_COIN") + 
					GameSceneUtil.coinCouting);

			// The reset comes after all five increments, which each read the old pending value.
			applicationDatabase.setIntegerValueInDatabase("TOTAL_COIN",0);
		} else {
			// Offline, this run's coins join the pending total; coinCouting itself is not cleared
			// here.
			applicationDatabase.setIntegerValueInDatabase("TOTAL_COIN",
					applicationDatabase.getIntegerValueInDatabase("TOTAL_COIN") + 
					GameSceneUtil.coinCouting);
		}
	}

	/**
	 * Unlike the other counters, this run's jumps are added to JUMP_ACHIVEMENT before the
	 * connection check, so the same pending total is either sent or kept.
	 */
	public static void totalJumpAchivement(ApplicationDatabase applicationDatabase, 
			MainActivity activity){
		applicationDatabase.setIntegerValueInDatabase("JUMP_ACHIVEMENT", 
				applicationDatabase.getIntegerValueInDatabase("JUMP_ACHIVEMENT") + GamePlayScene.countTotalJump);
		if (MainActivity.googleApiClient.isConnected()) {
			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources()
							.getString(R.string.achievement_bronze_medalist),
							applicationDatabase.getIntegerValueInDatabase("JUMP_ACHIVEMENT"));

			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources().getString(
							R.string.achievement_silver_medalist),
							applicationDatabase.getIntegerValueInDatabase("JUMP_ACHIVEMENT"));

			Games.Achievements.increment(MainActivity.googleApiClient,
					activity.getResources().getString(
							R.string.achievement_gold_medalist),
							applicationDatabase.getIntegerValueInDatabase("JUMP_ACHIVEMENT"));

			// Cleared only once it has been sent.
			applicationDatabase.setIntegerValueInDatabase("JUMP_ACHIVEMENT",0);
		}
		// Cleared in both branches because the count is already folded into the stored key;
		// leaving it would add the same jumps again on the next call.
		GamePlayScene.countTotalJump = 0;
	}

	/**
	 * Uses the same pending-plus-one pattern as playingTimeAchivement, with SCOTER_POWER counting
	 * toward four scooter achievements.
	 */
	public static void scoterPowerAchivement(
			ApplicationDatabase applicationDatabase, MainActivity activity) {
		if (MainActivity.googleApiClient.isConnected()) {
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_starter),
									applicationDatabase.getIntegerValueInDatabase("SCOTER_POWER") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_power_scooter),
									applicationDatabase.getIntegerValueInDatabase("SCOTER_POWER") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_super_scooter),
									applicationDatabase.getIntegerValueInDatabase("SCOTER_POWER") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_extreme_scooter),
									applicationDatabase.getIntegerValueInDatabase("SCOTER_POWER") + 1);
			// Reset after the four increments, so pending uses are not counted again.
			applicationDatabase.setIntegerValueInDatabase("SCOTER_POWER", 0);
		} else {
			applicationDatabase.setIntegerValueInDatabase("SCOTER_POWER",
					applicationDatabase.getIntegerValueInDatabase("SCOTER_POWER") + 1);
		}
	}

	/**
	 * Uses the same pending-plus-one pattern, with ACHIVE_SUPER_HERO_POWER counting toward four
	 * hero achievements.
	 */
	public static void superHeroAchivement(
			ApplicationDatabase applicationDatabase, MainActivity activity) {
		if (MainActivity.googleApiClient.isConnected()) {
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_hero),
									applicationDatabase.getIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_action_hero),
									applicationDatabase.getIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_heroic_hero),
									applicationDatabase.getIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER") + 1);
			Games.Achievements
					.increment(
							MainActivity.googleApiClient,
							activity.getResources().getString(
									R.string.achievement_super_hero),
									applicationDatabase.getIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER") + 1);
			applicationDatabase.setIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER", 0);
		} else {
			applicationDatabase.setIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER",
					applicationDatabase.getIntegerValueInDatabase("ACHIVE_SUPER_HERO_POWER") + 1);
		}
	}
}
