/* Stand-in for the game class, not the real one. */
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    /** A key code; letters and digits use their upper-case character code, as the game's keyboard codes do. */
    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
