// Stand-in of the game (Minecraft 1.21.1): the feature flags; every feature is on.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlags DEFAULT_FLAGS = new FeatureFlags();
}
