// Stand-in for Minecraft's MutableText (net.minecraft.class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A literal text with appended parts. Formatting only colours it, which a plain-text host does not show. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
