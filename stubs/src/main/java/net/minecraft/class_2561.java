// Stand-in for Minecraft's Text.
package net.minecraft;

public class class_2561 {
    private final class_7417 content;

    private class_2561(class_7417 content) { this.content = content; }

    public static class_2561 method_43470(String text) { return new class_2561(() -> text); } // literal

    public static class_2561 method_43471(String key) { return new class_2561(new class_2588(key)); } // translatable

    public class_7417 method_10851() { return content; } // getContent

    public String getString() { return content.asString(); }
}
