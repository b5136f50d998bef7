/*
 * Fabric mod entry point that registers a string-valued component under the id "orbital:rod_mode"
 * when the class loads, then prints a startup line and hooks command registration to
 * OrbitalStrike.
 */
package net.zensatec;

import com.mojang.serialization.Codec;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class Orbital implements ModInitializer {
    /**
     * Also the namespace of the component id.
     */
    public static final String MOD_ID = "orbital";

    // Custom component to store the current mode of the rod ("stab" or "nuke")
    public static final class_9331<String> MODE_COMPONENT = class_2378.method_10230(
            class_7923.field_49658, 
            class_2960.method_60655(MOD_ID, "rod_mode"), 
            class_9331.<String>method_57873().method_57881(Codec.STRING).method_57880()
    );

    @Override
    public void onInitialize() {
        System.out.println("Orbital Strike Cannon Online.");
        
        // The callback runs for each dispatcher built, so the commands are added every time.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            OrbitalStrike.registerCommands(dispatcher);
        });
    }
}
