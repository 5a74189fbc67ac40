// Stand-in for Minecraft's OrderedText (intermediary class_5481): one wrapped line of text.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {

    /** The characters of the line. */
    String text();
}
