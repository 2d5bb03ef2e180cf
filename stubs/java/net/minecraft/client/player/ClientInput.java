/* Stand-in for the game class of the same name, not the real one: only what the mod and the stand-in game loop use. */
package net.minecraft.client.player;

public class ClientInput {
    public float forwardImpulse;

    public boolean hasForwardImpulse() {
        return forwardImpulse > 1.0E-5F;
    }
}
