// Stand-in for Minecraft's TranslatableTextContent, shown untranslated.
package net.minecraft;

public record class_2588(String key) implements class_7417 {
    public String method_11022() { return key; } // getKey

    @Override
    public String asString() { return key; }
}
