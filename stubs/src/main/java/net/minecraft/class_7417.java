// Stand-in for Minecraft's TextContent.
package net.minecraft;

@FunctionalInterface
public interface class_7417 {
    String asString();
}
