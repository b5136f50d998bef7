package net.zensatec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.*;
import net.zensatec.accessor.OrbitalHookAccessor;

class UnstableRodTest extends ServerTest {
    UnstableRodTest() {
        super(OrbitalConfig.RodActivation.UNSTABLE);
    }

    List<class_1536> tiedTo(UUID rod) {
        return GlobalHooks.getAllBobbersForRod(rod, server.method_3738()); // getWorlds
    }

    UUID rodOf(class_1536 bobber) {
        return ((OrbitalHookAccessor) bobber).orbital$getRodUUID();
    }

    @Test
    void rodCastsTiedBobbersAndReelsThemIn() {
        class_1536 bobber = cast();
        assertEquals(List.of(bobber), tiedTo(rodOf(bobber)));
        assertEquals(List.of(bobber.method_31476()), List.copyOf(world.forcedChunks));
        use();
        assertTrue(bobber.method_31481());
        assertEquals(List.of(), tiedTo(rodOf(bobber)));
        assertEquals(List.of(), List.copyOf(world.forcedChunks));
        assertEquals(4, rod.method_7919());
    }

    @Test
    void oneBobberOutOfReachMakesASecondCastThenBothAreReeledIn() {
        UUID id = rodOf(cast());
        steve.method_5814(400, 64, 0); // setPosition
        use();
        assertEquals(2, tiedTo(id).size());
        use();
        assertEquals(List.of(), tiedTo(id));
        assertEquals(8, rod.method_7919());
    }

    @Test
    void armedRodFiresForEachBobberInItsWorld() {
        UUID id = rodOf(cast());
        class_3218 nether = server.worlds.get(1);
        steve.method_14251(nether, 0, 64, 0, 0, 20); // teleport
        cast();
        server.execute(steve, "orbital wolf");
        use();
        assertEquals(List.of(3L, 3L), List.of(count(world, class_1493.class), count(nether, class_1493.class)));
        assertEquals(List.of(), tiedTo(id));
        assertFalse(OrbitalStrike.hasRodMode(rod));
        assertEquals(4, rod.method_7919());
    }

    void assertOnlyTiedBobberSurvives(class_1536 tied, Runnable ownerGoes) {
        class_1536 plain = new class_1536(steve, world, 0, 0);
        world.method_8649(plain);
        ownerGoes.run();
        tick(1);
        assertTrue(plain.method_31481());
        assertFalse(tied.method_31481());
    }

    @Test
    void tiedBobberOutlivesItsOwnerGoingAndIsTheirsOnReturn() {
        class_1536 tied = cast();
        assertOnlyTiedBobberSurvives(tied, () -> steve.method_5814(100, 64, 0)); // setPosition
        assertOnlyTiedBobberSurvives(tied, () -> steve.method_6122(class_1268.field_5808, class_1799.field_8037)); // setStackInHand
        steve.method_6122(class_1268.field_5808, rod);
        assertOnlyTiedBobberSurvives(tied, () -> players.leave(steve));

        tied.method_31472(); // a discard the rod did not ask for
        assertFalse(tied.method_31481());
        class_3222 back = players.join("Steve");
        tick(1);
        assertSame(tied, back.field_7513);
    }

    @Test
    void tiedBobberIsSavedWithItsChunkAndRegistersWhenLoaded() {
        class_1536 tied = cast();
        world.method_8649(new class_1536(steve, world, 0, 0)); // a plain bobber in the chunk
        List<class_2487> saved = world.saveChunk(tied.method_31476());
        assertEquals(1, saved.size());
        assertEquals("minecraft:fishing_bobber", saved.get(0).method_10558("id").orElseThrow()); // getString

        UUID rod = UUID.randomUUID();
        saved.get(0).method_10544("OrbitalUUIDMost", rod.getMostSignificantBits()); // putLong
        saved.get(0).method_10544("OrbitalUUIDLeast", rod.getLeastSignificantBits());
        world.forcedChunks.clear();
        world.loadChunk(saved);
        assertEquals(1, tiedTo(rod).size());
        assertEquals(List.of(tied.method_31476()), List.copyOf(world.forcedChunks));
    }
}
