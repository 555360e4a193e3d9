/*
 * Lists the four scenes that AppUtil can record as current.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util;

public enum CurrentScene {

    HOME_SCENE,
    GAME_PLAY_SCENE,
    HELP_SCENE,
    SPLASH_SCENE,
}
