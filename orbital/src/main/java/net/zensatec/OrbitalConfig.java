package net.zensatec;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;

public class OrbitalConfig {
    public enum RodActivation { VANILLA, UNSTABLE }

    private static OrbitalConfig instance;

    public RodActivation rodActivation = RodActivation.VANILLA;
    public boolean proximityMessages = false; // hides server-wide join, leave and death messages

    // Reads config/orbital.json in the server's working directory once; the defaults without it
    public static synchronized OrbitalConfig get() {
        // Cached after the first call, so later edits to the file need a restart. Callers may
        // change the returned fields directly.
        if (instance != null) return instance;
        Path file = Path.of("config", "orbital.json");
        try {
            // Gson builds the object through the no-arg constructor, so keys missing from the file
            // keep the defaults above.
            return instance = Files.exists(file) ? new Gson().fromJson(Files.readString(file), OrbitalConfig.class) : new OrbitalConfig();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
