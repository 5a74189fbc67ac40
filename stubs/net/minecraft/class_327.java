// Stand-in for Minecraft's TextRenderer (intermediary class_327): a font whose every character is
// 6 pixels wide, which wraps text on word boundaries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {

    public static final int CHAR_WIDTH = 6;

    /** getWidth */
    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** wrapLines: splits the text into lines no wider than maxWidth, breaking between words. */
    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && method_1727(line + " " + word) > maxWidth) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
