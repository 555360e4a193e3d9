package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's IResolutionPolicy: marks how the camera fills the view; draws nothing. */
public interface IResolutionPolicy {
}
