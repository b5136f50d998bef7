// Stand-in for Minecraft's MinecraftServer: two worlds, the player list and the commands.
package net.minecraft.server;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.MixinAgent;
import net.minecraft.*;

public class MinecraftServer {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final List<class_3218> worlds = List.of(new class_3218(this), new class_3218(this));
    private final class_3324 playerManager = new class_3324(this);

    public MinecraftServer() {
        MixinAgent.initMods();
        // Callbacks get null for the registry access and the environment, where Fabric API passes
        // real values.
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners) callback.register(dispatcher, null, null);
    }

    public Iterable<class_3218> method_3738() { return worlds; } // getWorlds
    public class_3218 method_30002() { return worlds.get(0); } // getOverworld
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public void execute(class_3222 player, String command) { dispatcher.execute(command, new class_2168(player)); }
    public void tick() { for (class_3218 world : worlds) world.tick(); }
}
