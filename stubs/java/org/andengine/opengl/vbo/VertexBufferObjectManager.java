package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: handed to every shape; holds no buffers, draws nothing. */
public class VertexBufferObjectManager {
}
