/*
 * Supplies, on each call, the FaceState that a layer is drawn from.
 */
package net.talvezo.engine.state;

public interface Scene {
    FaceState getState();
}
