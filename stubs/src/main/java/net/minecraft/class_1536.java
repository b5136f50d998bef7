// Stand-in for Minecraft's FishingBobberEntity: no fish, but it hooks what it touches.
package net.minecraft;

public class class_1536 extends class_1676 {
    private class_1297 hookedEntity;

    public class_1536(class_1299<?> type, class_1937 world) { super(type, world); }

    /**
     * The luckBonus and waitTimeReductionTicks arguments are ignored, and the cast has none of
     * Minecraft's random spread.
     */
    public class_1536(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        super(class_1299.field_6103, world, thrower);
        this.method_18799(thrower.method_5828(1.0F).method_1021(0.6)); // setVelocity
        thrower.field_7513 = this;
    }

    public class_1657 method_6947() { return this.method_24921() instanceof class_1657 player ? player : null; } // getPlayerOwner
    public class_1297 method_26957() { return hookedEntity; } // getHookedEntity

    @Override public void method_5773() { // tick
        class_1657 owner = this.method_6947();
        if (owner == null) {
            this.method_31472(); // discard
        } else if (!this.method_6959(owner)) {
            super.method_5773();
            for (class_1297 entity : world.entities) {
                if (hookedEntity == null && entity != this && entity != owner && entity.method_5829().contains(this.method_19538())) hookedEntity = entity;
            }
        }
    }

    public boolean method_6959(class_1657 player) { // removeIfInvalid
        boolean holdsRod = player.method_6047().method_31574(class_1802.field_8378) || player.method_6079().method_31574(class_1802.field_8378);
        if (player.method_5805() && holdsRod && this.method_5858(player) <= 1024.0) return false;
        this.method_31472(); // discard
        return true;
    }

    /**
     * Minecraft's use returns an amount of rod damage and may pull the hooked entity or give loot,
     * while this one only discards.
     */
    public void method_6957(class_1799 usedItem) { this.method_31472(); } // use: reels in and discards

    @Override public void method_5650(class_1297.class_5529 reason) { // remove: the owner lets go of the hook first
        class_1657 owner = this.method_6947();
        if (owner != null) owner.field_7513 = null;
        super.method_5650(reason);
    }

    @Override protected void method_5652(class_2487 tag) {} // writeCustomDataToNbt
    @Override protected void method_5749(class_2487 tag) {} // readCustomDataFromNbt
}
