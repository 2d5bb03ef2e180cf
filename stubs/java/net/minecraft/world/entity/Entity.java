/* Stand-in for the game class, not the real one. */
package net.minecraft.world.entity;

/**
 * Plain fields here, while the game derives sprinting, crouching and riding from synced flags,
 * pose and vehicle.
 */
public class Entity {
    public boolean horizontalCollision;
    public boolean minorHorizontalCollision;
    public boolean inWater;
    public boolean crouching;
    public boolean passenger;
    private boolean sprinting;

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public boolean isPassenger() {
        return passenger;
    }
}
