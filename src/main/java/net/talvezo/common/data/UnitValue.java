package net.talvezo.common.data;

import net.talvezo.engine.state.FaceState;

/**
 * A text that an element shows, made from the state it is given before each draw.
 */
public abstract class UnitValue {
    private FaceState state;

    public void setState(FaceState state) {
        this.state = state;
    }

    public FaceState getState() {
        return state;
    }

    public SensorResult getResult() {
        return state.sensorResult;
    }

    public abstract String getText();
}
