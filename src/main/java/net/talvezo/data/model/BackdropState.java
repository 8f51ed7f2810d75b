package net.talvezo.data.model;

/**
 * The face's backdrop state; the face keeps one and reads nothing from it.
 */
public class BackdropState {
}
