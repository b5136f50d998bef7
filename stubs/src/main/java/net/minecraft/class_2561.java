// Stand-in for Minecraft's Text: a literal string, or translatable content.
package net.minecraft;

public class class_2561 {
    private final Object content;

    private class_2561(Object content) { this.content = content; }
    public static class_2561 method_43470(String text) { return new class_2561(text); } // literal
    public static class_2561 method_43471(String key) { return new class_2561(new class_2588(key)); } // translatable
    public Object method_10851() { return content; } // getContent
    public String getString() { return content instanceof class_2588 translatable ? translatable.method_11022() : (String) content; }
}
