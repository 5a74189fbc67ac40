// Stand-in for Minecraft's MutableText (intermediary class_5250): a text with appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {

    private final String content;
    private final boolean translatable;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    protected class_5250(String content, boolean translatable, Object[] args) {
        this.content = content;
        this.translatable = translatable;
        this.args = args;
    }

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? class_2477.translate(content, args) : content);
        for (class_2561 sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @Override
    public String toString() {
        // toString gives the shown string in this stub, unlike Minecraft, where it describes the
        // content, style and siblings.
        return getString();
    }
}
