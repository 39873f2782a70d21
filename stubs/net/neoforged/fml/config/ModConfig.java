// Stand-in of NeoForge 21.1: the kinds of mod config.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
