/* Stand-in for the game class, not the real one. */
package net.minecraft.client.player;

public class ClientInput {
    public float forwardImpulse;

    public boolean hasForwardImpulse() {
        return forwardImpulse > 1.0E-5F;
    }
}
