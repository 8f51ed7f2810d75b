/*
 * Returns the same text for every state; getText never reads the state it is given.
 */
package net.talvezo.engine.drawing.element.format;

import net.talvezo.common.data.UnitValue;

public class ConstantText extends UnitValue {
    private final String text;

    public ConstantText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
