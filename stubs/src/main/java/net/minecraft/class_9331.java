// Stand-in for Minecraft's ComponentType.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_9331<T> {
    public static <T> class_9332<T> method_57873() { return new class_9332<>(); } // builder

    public static class class_9332<T> { // Builder
        /**
         * The codec is ignored.
         */
        public class_9332<T> method_57881(Codec<T> codec) { return this; } // codec

        public class_9331<T> method_57880() { return new class_9331<>(); } // build
    }
}
