package net.zensatec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

class OrbitalStrikeTest extends ServerTest {
    OrbitalStrikeTest() {
        super(OrbitalConfig.RodActivation.VANILLA);
    }

    void fire(String mode) {
        server.execute(steve, "orbital " + mode);
        use();
    }

    @Test
    void serverStartsWithTheMod() {
        assertNotNull(class_7923.field_49658.method_10223(class_2960.method_60655("orbital", "rod_mode"))); // DATA_COMPONENT_TYPE.get
        assertNotNull(server.dispatcher.root.children.get("orbital"));
    }

    @Test
    void commandArmsOnlyAHeldRod() {
        server.execute(steve, "orbital nuke");
        assertEquals("nuke", OrbitalStrike.getRodMode(rod));
        assertEquals(List.of("Orbital rod armed: nuke"), sentTo(steve));

        class_1799 arrows = new class_1799(class_1802.field_8107);
        steve.method_6122(class_1268.field_5808, arrows);
        server.execute(steve, "orbital wolf");
        assertFalse(OrbitalStrike.hasRodMode(arrows));
        assertEquals(List.of("Hold a fishing rod in your main hand to arm it"), sentTo(steve));
    }

    @Test
    void unarmedRodCastsAndReelsIn() {
        use();
        class_1536 flying = steve.field_7513;
        use();
        assertTrue(flying.method_31481());
        assertEquals(0, rod.method_7919());

        assertTrue(cast().method_24828());
        use();
        assertEquals(2, rod.method_7919());

        class_1536 bobber = cast();
        class_1493 wolf = class_1299.field_6055.method_5883(world);
        wolf.method_5814(bobber.method_23317(), bobber.method_23318(), bobber.method_23321());
        world.method_8649(wolf);
        tick(1);
        assertSame(wolf, bobber.method_26957());
        use();
        assertEquals(5, rod.method_7919());
        assertEquals(0, count(world, class_1536.class));
    }

    @Test
    void armedRodFiresItsPayloadAtOnce() {
        fire("stab");
        assertNull(steve.field_7513);
        assertFalse(OrbitalStrike.hasRodMode(rod));
        assertEquals(4, rod.method_7919());
        assertEquals(10, count(world, class_1541.class));
        assertEquals(4.95, world.entities.get(1).method_23321(), 0.01); // where the look meets the ground

        fire("nuke");
        assertEquals(35, count(world, class_1541.class));

        fire("wolf");
        assertEquals(3, world.entities.stream().filter(e -> e instanceof class_1493 w && steve.method_5667().equals(w.method_6139())).count());

        fire("railgun");
        class_1667 arrow = (class_1667) world.entities.get(world.entities.size() - 1);
        assertSame(steve, arrow.method_24921());
        assertEquals(-5 * Math.sin(Math.toRadians(20)), arrow.method_18798().field_1351, 1e-6);
        assertEquals(10, count(world, class_1667.class));

        class_1684 pearl = new class_1684(world, steve);
        pearl.method_5814(30, 70, 30);
        world.method_8649(pearl);
        fire("stasis");
        assertEquals(30, steve.method_23317());
        assertTrue(pearl.method_31481());
        assertEquals(20, rod.method_7919());
    }

    @Test
    void payloadWithoutATarget() {
        fire("stasis"); // no pearl: the charge stays
        assertEquals("stasis", OrbitalStrike.getRodMode(rod));
        assertEquals(0, rod.method_7919());

        steve.method_36457(-30); // looking up, the ray hits nothing
        fire("stab");
        steve.method_36457(0.2F); // the ground 460 blocks ahead is past the loaded chunks, where the ray ends
        fire("nuke");
        assertEquals(0, count(world, class_1541.class));
        assertEquals(8, rod.method_7919());
    }
}
