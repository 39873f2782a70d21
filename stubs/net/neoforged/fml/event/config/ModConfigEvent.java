// Stand-in of NeoForge 21.1: posted on the mod bus once the configs are read.
package net.neoforged.fml.event.config;

public class ModConfigEvent {
}
