// Stand-in for Minecraft's TranslatableTextContent, shown untranslated.
package net.minecraft;

public record class_2588(String method_11022) { // getKey
}
