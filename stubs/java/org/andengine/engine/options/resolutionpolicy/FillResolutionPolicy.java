package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole view (see Engine.onTouch); draws nothing. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
