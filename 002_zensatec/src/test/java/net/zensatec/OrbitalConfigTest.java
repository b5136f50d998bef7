package net.zensatec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

class OrbitalConfigTest extends ServerTest {
    static final String FROM_FILE = OrbitalConfig.get().rodActivation + " " + OrbitalConfig.get().proximityMessages; // before the tests change it

    OrbitalConfigTest() {
        super(OrbitalConfig.RodActivation.VANILLA);
    }

    @Test
    void settingsFileSwitchesBoth() {
        assertEquals("UNSTABLE true", FROM_FILE);
    }

    @Test
    void proximityMessagesHideJoinLeaveAndDeath() {
        for (boolean proximity : new boolean[] {true, false}) {
            OrbitalConfig.get().proximityMessages = proximity;
            sentTo(steve);
            class_3222 alex = players.join("Alex");
            alex.method_6078(new class_1282("generic")); // onDeath
            players.leave(alex);
            assertEquals(proximity ? List.of() : List.of("multiplayer.player.joined", "death.attack.generic", "multiplayer.player.left"), sentTo(steve));
        }
    }

    @Test
    void leavingLetsGoOfTheBobber() {
        use();
        assertNotNull(steve.field_7513);
        players.leave(steve);
        assertNull(steve.field_7513);
    }

    @Test
    void pearlOutlivesItsOwnersDeath() {
        class_1684 pearl = new class_1684(world, steve);
        world.method_8649(pearl);
        steve.method_6078(new class_1282("generic")); // onDeath
        tick(1);
        assertFalse(pearl.method_31481());
    }
}
