/*
 * Shows -- for a negative step count such as -1, otherwise the number, 0 included.
 */
package net.talvezo.engine.drawing.element.format;

import net.talvezo.common.data.UnitValue;

public class StepCountText extends UnitValue {
    @Override
    public String getText() {
        int steps = getState().steps;
        return steps < 0 ? "--" : String.valueOf(steps);
    }
}
