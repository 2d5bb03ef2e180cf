/* Stand-in for the loader class of the same name, not the real one: only what the mod and the stand-in start use. */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
