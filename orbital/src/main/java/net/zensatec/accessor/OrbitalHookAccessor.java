/*
 * Extra per-bobber state the rod logic relies on: the owning rod's UUID and consent for removal.
 */
package net.zensatec.accessor;

import java.util.UUID;

public interface OrbitalHookAccessor {
    void orbital$setRodUUID(UUID uuid);
    UUID orbital$getRodUUID();
    void orbital$markForRemoval();
}
