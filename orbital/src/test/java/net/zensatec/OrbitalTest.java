/*
 * JUnit tests run the mod against a stub server in which Steve holds a fishing rod, pitched 20
 * degrees down. Helpers use the rod, run server ticks, count entities, find tied bobbers through
 * GlobalHooks and drain the chat packets sent to Steve. OrbitalConfig.get() caches a single
 * instance and GlobalHooks keeps a static map, so both outlive each test. For that reason the
 * constructor resets rodActivation, and FROM_FILE captures the file's values before any test
 * changes them.
 */
package net.zensatec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.zensatec.accessor.OrbitalHookAccessor;

class OrbitalTest {
    /**
     * This static initializer runs at class load, before any constructor assigns VANILLA; because
     * get() keeps the first instance it reads, this is the only place the file's own values can be
     * seen.
     */
    static final String FROM_FILE = OrbitalConfig.get().rodActivation + " " + OrbitalConfig.get().proximityMessages; // before the tests change it
    final MinecraftServer server = new MinecraftServer(); // Steve holds a rod, looking at the ground 4.4 blocks ahead
    final class_3324 players = server.method_3760(); // getPlayerManager
    final class_3222 steve = players.join("Steve");
    final class_3218 world = steve.method_51469(); // getServerWorld
    final class_1799 rod = new class_1799(class_1802.field_8378); // FISHING_ROD

    OrbitalTest() {
        // The setting is reset because unstableCast switches the shared instance to UNSTABLE and a
        // later test would inherit it.
        OrbitalConfig.get().rodActivation = OrbitalConfig.RodActivation.VANILLA;
        steve.method_6122(class_1268.field_5808, rod); // setStackInHand
        steve.method_36457(20); // setPitch
    }

    void use() { rod.method_7909().method_7836(steve.method_37908(), steve, class_1268.field_5808); } // getItem, use
    void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tick(); }
    long count(class_3218 in, Class<?> type) { return in.entities.stream().filter(type::isInstance).count(); }
    /**
     * Only bobbers loaded in one of the server's worlds are returned, so a bobber that is
     * registered but unloaded is not counted.
     */
    List<class_1536> tiedTo(UUID rodId) { return GlobalHooks.getAllBobbersForRod(rodId, server.method_3738()); } // getWorlds
    List<class_1536> tiedTo(class_1536 bobber) { return tiedTo(((OrbitalHookAccessor) bobber).orbital$getRodUUID()); }

    void fire(String mode) { server.execute(steve, "orbital " + mode); use(); }
    /**
     * Forty ticks give the bobber time to land; the method returns whatever the player's fishHook
     * field then holds.
     */
    class_1536 cast() { use(); tick(40); return steve.field_7513; } // it lands
    class_1536 unstableCast() { OrbitalConfig.get().rodActivation = OrbitalConfig.RodActivation.UNSTABLE; return cast(); }

    List<String> sentToSteve() {
        // Every sent packet is cast to the chat packet type, so any other packet type would throw
        // here; clearing the list means the next call returns only newer messages.
        List<String> messages = steve.field_13987.sent.stream().map(packet -> ((class_7439) packet).comp_763().getString()).toList();
        steve.field_13987.sent.clear();
        return messages;
    }

    // --- Start, command and vanilla rod ---

    @Test
    void serverStartsWithTheMod() {
        assertNotNull(class_7923.field_49658.method_10223(class_2960.method_60655("orbital", "rod_mode"))); // DATA_COMPONENT_TYPE.get
        assertNotNull(server.dispatcher.root.children.get("orbital"));
    }

    @Test
    void commandArmsOnlyAHeldRod() {
        server.execute(steve, "orbital nuke");
        assertEquals("nuke", OrbitalStrike.getRodMode(rod));
        assertTrue(sentToSteve().contains("Orbital rod armed: nuke"));
        steve.method_6122(class_1268.field_5808, class_1799.field_8037); // setStackInHand EMPTY
        server.execute(steve, "orbital wolf");
        assertFalse(OrbitalStrike.hasRodMode(class_1799.field_8037));
        // The empty hand fails the rod check, so the only message is the error and no stack gains
        // a mode.
        assertEquals(List.of("Hold a fishing rod in your main hand to arm it"), sentToSteve());
    }

    @Test
    void unarmedRodCastsAndReelsIn() {
        use();
        class_1536 flying = steve.field_7513;
        use();
        assertTrue(flying.method_31481());
        assertTrue(cast().method_24828());
        use();
        // Reeling in from the air cost nothing, and reeling in from the ground costs 2.
        assertEquals(2, rod.method_7919()); // 0 in the air, 2 on the ground
        class_1536 bobber = cast();
        class_1493 wolf = class_1299.field_6055.method_5883(world);
        wolf.method_5814(bobber.method_23317(), bobber.method_23318(), bobber.method_23321());
        world.method_8649(wolf);
        tick(1);
        // One tick lets the bobber, placed on the wolf, hook it.
        assertSame(wolf, bobber.method_26957());
        use();
        // Damage goes from 2 to 5, so reeling in a hooked wolf costs 3.
        assertEquals(5, rod.method_7919());
    }

    @Test
    void armedRodFiresItsPayloadAtOnce() {
        fire("stab");
        // An armed rod casts no bobber, uses up its mode and takes 4 damage per payload.
        assertNull(steve.field_7513);
        assertFalse(OrbitalStrike.hasRodMode(rod));
        assertEquals(4, rod.method_7919());
        assertEquals(10, count(world, class_1541.class));
        assertEquals(4.95, world.entities.get(1).method_23321(), 0.01); // where the look meets the ground
        fire("nuke");
        // Nuke adds 1 + 3 × 8 = 25 TNT to the 10 from stab.
        assertEquals(35, count(world, class_1541.class));
        fire("wolf");
        // Only wolves whose owner UUID is Steve's count, so the summoned wolves are tamed.
        assertEquals(3, world.entities.stream().filter(e -> e instanceof class_1493 w && steve.method_5667().equals(w.method_6139())).count());
        fire("railgun");
        // The last entity in the list is the last arrow spawned.
        class_1667 arrow = (class_1667) world.entities.get(world.entities.size() - 1);
        assertEquals(10, count(world, class_1667.class));
        assertSame(steve, arrow.method_24921());
        tick(1);
        // After one tick the arrow's z grows by 5 × cos 20°, about 4.698, from 0.5 to about 5.198.
        assertEquals(0.5 + 5 * Math.cos(Math.toRadians(20)), arrow.method_23321(), 1e-6);
        class_1684 pearl = new class_1684(world, steve);
        pearl.method_5814(30, 70, 30);
        world.method_8649(pearl);
        fire("stasis");
        assertEquals(30, steve.method_23317());
        assertTrue(pearl.method_31481());
        // Five payloads at 4 damage each make 20.
        assertEquals(20, rod.method_7919());
    }

    @Test
    void payloadWithoutATarget() {
        fire("stasis"); // no pearl: the charge stays
        assertEquals("stasis", OrbitalStrike.getRodMode(rod));
        // Firing straight up with a stab payload spawns nothing, so the TNT count stays 0.
        steve.method_36457(-30); // looking up, the ray hits nothing
        fire("stab");
        steve.method_36457(0.2F); // the ground 460 blocks ahead is past the loaded chunks, where the ray ends
        fire("nuke");
        assertEquals(0, count(world, class_1541.class));
        // Three fires spawn no TNT, yet the rod has taken 8 damage.
        assertEquals(8, rod.method_7919());
    }

    // --- Unstable rods ---

    @Test
    void unstableRodCastsAndReelsInTiedBobbers() {
        class_1536 first = unstableCast();
        assertEquals(List.of(first), tiedTo(first));
        // The tied bobber's chunk is force-loaded.
        assertEquals(Set.of(first.method_31476()), world.forcedChunks); // getChunkPos
        // Moved 400 blocks away, Steve's use casts a second tied bobber instead of reeling in the
        // first.
        steve.method_5814(400, 64, 0); // the only bobber is out of reach: use casts a second one
        use();
        assertEquals(2, tiedTo(first).size());
        use();
        assertEquals(List.of(), tiedTo(first));
        // Reeling in drops both tied bobbers and releases every forced chunk.
        assertEquals(Set.of(), world.forcedChunks);
        assertEquals(8, rod.method_7919());
    }

    @Test
    void armedUnstableRodFiresOnceAndReelsInEachBobber() {
        class_1536 first = unstableCast();
        // The second server world serves as the nether here, and Steve casts a tied bobber in each
        // world.
        class_3218 nether = server.worlds.get(1);
        steve.method_14251(nether, 0, 64, 0, 0, 20); // teleport
        cast();
        fire("wolf");
        // Wolves are counted in both worlds, because the single payload fires once for the rod
        // however many bobbers it has.
        assertEquals(3, count(world, class_1493.class) + count(nether, class_1493.class));
        // Every tied bobber, in either world, is reeled in together with the payload.
        assertEquals(List.of(), tiedTo(first));
        assertFalse(OrbitalStrike.hasRodMode(rod));
        assertEquals(4, rod.method_7919());
    }

    /**
     * A plain bobber of Steve's is spawned next to the tied one; after the owner-leaving action
     * and one tick, only the tied bobber may remain.
     */
    void assertOnlyTiedBobberSurvives(class_1536 tied, Runnable ownerGoes) {
        class_1536 plain = new class_1536(steve, world, 0, 0);
        world.method_8649(plain);
        ownerGoes.run();
        tick(1);
        assertTrue(plain.method_31481());
        assertFalse(tied.method_31481());
    }

    @Test
    void tiedBobberOutlivesItsOwnerLeaving() {
        class_1536 tied = unstableCast();
        assertOnlyTiedBobberSurvives(tied, () -> steve.method_5814(100, 64, 0)); // setPosition
        assertOnlyTiedBobberSurvives(tied, () -> steve.method_6122(class_1268.field_5808, class_1799.field_8037)); // setStackInHand
        steve.method_6122(class_1268.field_5808, rod);
        assertOnlyTiedBobberSurvives(tied, () -> players.leave(steve));
        tied.method_31472(); // a discard the rod did not ask for
        assertFalse(tied.method_31481());
        // After a tick, Steve rejoining gets the same tied bobber back as his fishHook.
        class_3222 back = players.join("Steve");
        tick(1);
        assertSame(tied, back.field_7513);
    }

    @Test
    void tiedBobberIsSavedAndLoadedWithItsChunk() {
        class_1536 tied = unstableCast();
        world.method_8649(new class_1536(steve, world, 0, 0)); // a plain bobber in the chunk
        List<class_2487> saved = world.saveChunk(tied.method_31476());
        assertEquals("minecraft:fishing_bobber", saved.get(0).method_10558("id").orElseThrow()); // getString
        // Only one of the two bobbers in the chunk is written to the save.
        assertEquals(1, saved.size());
        UUID rodId = UUID.randomUUID();
        // The rod UUID is saved as two longs; replacing it with a fresh random id shows that
        // loading registers the bobber under the saved id.
        saved.get(0).method_10544("OrbitalUUIDMost", rodId.getMostSignificantBits()); // putLong
        saved.get(0).method_10544("OrbitalUUIDLeast", rodId.getLeastSignificantBits());
        // Clearing the forced chunks first proves that loading forces the chunk again.
        world.forcedChunks.clear();
        world.loadChunk(saved);
        assertEquals(1, tiedTo(rodId).size());
        assertEquals(Set.of(tied.method_31476()), world.forcedChunks);
    }

    // --- Settings, messages, disconnect and pearls ---

    @Test
    void settingsFileSwitchesBoth() {
        // The expected value depends on config/orbital.json in the working directory when the test
        // class loads.
        assertEquals("UNSTABLE true", FROM_FILE);
    }

    @Test
    void proximityMessagesHideJoinLeaveAndDeath() {
        // The loop ends on false, which leaves proximity messages off in the shared config.
        for (boolean proximity : new boolean[] {true, false}) {
            OrbitalConfig.get().proximityMessages = proximity;
            sentToSteve();
            class_3222 alex = players.join("Alex");
            alex.method_6078(new class_1282("generic")); // onDeath
            players.leave(alex);
            // The stub's Text gives translatable messages as their raw keys.
            assertEquals(proximity ? List.of() : List.of("multiplayer.player.joined", "death.attack.generic", "multiplayer.player.left"), sentToSteve());
        }
    }

    @Test
    void leavingLetsGoOfTheBobber() {
        use();
        players.leave(steve);
        // Leaving clears the player's fishHook even for a bobber still in flight.
        assertNull(steve.field_7513);
    }

    @Test
    void pearlOutlivesItsOwnersDeath() {
        class_1684 pearl = new class_1684(world, steve);
        world.method_8649(pearl);
        steve.method_6078(new class_1282("generic")); // onDeath
        tick(1);
        // Though the stub's vanish-on-death rule is on, the pearl survives the tick after Steve
        // dies.
        assertFalse(pearl.method_31481());
    }
}
