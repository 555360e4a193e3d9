package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

/**
 * Told by MainActivity once a coin purchase made through the store has been consumed.
 */
public interface gainedCoin {
	void onCoinGained(boolean isAdded);
}
