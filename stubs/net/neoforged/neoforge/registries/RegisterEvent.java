// Stand-in of NeoForge 21.1: posted on the mod bus when the registries are filled.
package net.neoforged.neoforge.registries;

/**
 * Carries no registry key, unlike NeoForge's.
 */
public class RegisterEvent {
}
