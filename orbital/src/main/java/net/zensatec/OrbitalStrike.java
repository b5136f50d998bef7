/*
 * Arms a fishing rod through a /orbital command and spawns the entities of each payload. The
 * command has one literal per mode and writes that mode string as a data component on the
 * main-hand rod. The mode therefore travels with the item stack, and the has, get and remove
 * helpers read or clear it. Each perform method spawns into the world it is given: TNT at or
 * around a target, tamed wolves around the player, a volley of arrows along the look, or a
 * teleport to an ender pearl the player owns.
 */
package net.zensatec;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class OrbitalStrike {
    private static final String[] MODES = {"stab", "nuke", "stasis", "wolf", "railgun"};
    /**
     * Stab spawns 10 TNT; nuke spawns 1 centre TNT plus 3 rings of 8, so 25.
     */
    private static final int STAB_TNT = 10, NUKE_RINGS = 3, NUKE_TNT_PER_RING = 8, WOLVES = 3, ARROWS = 10;
    private static final double NUKE_RING_SPACING = 6.0, ARROW_SPEED = 5.0;

    // /orbital <mode> arms the fishing rod in the main hand
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> orbital = LiteralArgumentBuilder.literal("orbital");
        for (String mode : MODES) {
            // Each lambda captures its own loop's mode, so "/orbital wolf" always arms "wolf"; the
            // int it returns (1 or 0) is the command's result.
            orbital.then(LiteralArgumentBuilder.<class_2168>literal(mode).executes(context -> armRod(context.getSource(), mode)));
        }
        dispatcher.register(orbital);
    }

    private static int armRod(class_2168 source, String mode) {
        class_3222 player = source.method_44023(); // getPlayer
        // A source that is not a player gives a null player, so console use takes this error
        // branch instead of failing on the stack check.
        if (player == null || !player.method_6047().method_31574(class_1802.field_8378)) { // getMainHandStack, isOf FISHING_ROD
            source.method_9213(class_2561.method_43470("Hold a fishing rod in your main hand to arm it")); // sendError, literal
            return 0;
        }
        // Setting the component replaces any mode armed earlier, so only the last command counts.
        player.method_6047().method_57379(Orbital.MODE_COMPONENT, mode); // set
        source.method_9226(() -> class_2561.method_43470("Orbital rod armed: " + mode), false); // sendFeedback
        return 1;
    }

    public static boolean hasRodMode(class_1799 stack) { return stack.method_57826(Orbital.MODE_COMPONENT); } // contains
    public static String getRodMode(class_1799 stack) { return stack.method_58694(Orbital.MODE_COMPONENT); } // get
    public static void removeRodMode(class_1799 stack) { stack.method_57381(Orbital.MODE_COMPONENT); } // remove

    // Stab: a column of primed TNT on the target
    public static void performStabAt(class_3218 level, class_3222 player, class_243 target) {
        // One TNT per block height, from the target up to 9 blocks above it, all at the same x and
        // z.
        for (int i = 0; i < STAB_TNT; i++) spawnTnt(level, player, target, 0, i, 0);
    }

    // Nuke: primed TNT on the target and on rings around it
    public static void performNukeAt(class_3218 level, class_3222 player, class_243 target) {
        spawnTnt(level, player, target, 0, 0, 0);
        for (int ring = 1; ring <= NUKE_RINGS; ring++) {
            for (int i = 0; i < NUKE_TNT_PER_RING; i++) {
                // The ring has 8 evenly spaced angles, 45 degrees apart; ring 2 at i = 2 gives an
                // angle of pi/2, an offset of (0, 0, 12), and radii of 6, 12 and 18.
                double angle = 2 * Math.PI * i / NUKE_TNT_PER_RING;
                spawnTnt(level, player, target, Math.cos(angle) * ring * NUKE_RING_SPACING, 0, Math.sin(angle) * ring * NUKE_RING_SPACING);
            }
        }
    }

    private static void spawnTnt(class_3218 level, class_3222 player, class_243 target, double dx, double dy, double dz) {
        // The player is passed as the igniter, so the explosion is credited to them.
        level.method_8649(new class_1541(level, target.field_1352 + dx, target.field_1351 + dy, target.field_1350 + dz, player)); // spawnEntity
    }

    // Wolves tamed by the player, around them
    public static void performWolfSummon(class_3218 level, class_3222 player) {
        for (int i = 0; i < WOLVES; i++) {
            class_1493 wolf = class_1299.field_6055.method_5883(level); // WOLF.create
            // Here i itself is the angle in radians (0, 1, 2), so the three wolves sit 2 blocks
            // out at about 0, 57 and 115 degrees rather than evenly around the player, all at the
            // player's y.
            wolf.method_5814(player.method_23317() + 2 * Math.cos(i), player.method_23318(), player.method_23321() + 2 * Math.sin(i)); // setPosition
            wolf.method_6170(player); // setOwner
            level.method_8649(wolf); // spawnEntity
        }
    }

    // Railgun: arrows from the player's eyes along their look
    public static void performArrowCannon(class_3218 level, class_3222 player) {
        for (int i = 0; i < ARROWS; i++) {
            class_1667 arrow = new class_1667(level, player, new class_1799(class_1802.field_8107), null); // ARROW
            // Every arrow gets the same velocity, the unit look vector times 5, and starts at the
            // same spot, so the ten fly as one stack.
            arrow.method_18799(player.method_5828(1.0F).method_1021(ARROW_SPEED)); // setVelocity, getRotationVec
            level.method_8649(arrow); // spawnEntity
        }
    }

    // Uses up the player's ender pearl in this world, teleporting them to it; false without one
    public static boolean performStasis(class_3218 level, class_3222 player, class_1799 stack) {
        // Only this world is searched, and the first pearl the iteration meets wins; yaw and pitch
        // are kept, and with no pearl nothing changes and false is returned.
        for (class_1297 entity : level.method_27909()) { // iterateEntities
            if (entity instanceof class_1684 pearl && pearl.method_24921() == player) { // getOwner
                player.method_14251(level, pearl.method_23317(), pearl.method_23318(), pearl.method_23321(), player.method_36454(), player.method_36455()); // teleport
                pearl.method_31472(); // discard
                return true;
            }
        }
        return false;
    }
}
