// Stand-in of the game (Minecraft 1.21.1): the client, its level, player, open screen and tick, and the boot that loads the mod.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    private final TextureManager textureManager = new TextureManager();
    public Level level;
    public Player player;
    public Screen screen;

    public static Minecraft getInstance() {
        return instance;
    }

    /** Creates the game with a new level and player. The first boot also loads the mod and posts its registration and set-up events. */
    public static Minecraft boot(Class<?> modClass) throws Exception {
        boolean first = instance == null;
        if (first) instance = new Minecraft();
        instance.level = new Level();
        instance.player = new Player(instance.level);
        instance.screen = null;
        if (first) {
            String modId = modClass.getAnnotation(Mod.class).value();
            Component.loadLanguage("minecraft");
            Component.loadLanguage(modId);
            IEventBus modBus = new IEventBus();
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));
            modBus.post(new RegisterEvent());
            modBus.post(new ModConfigEvent());
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new RegisterKeyMappingsEvent());
        }
        return instance;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    /** Opens the screen in a window of 854 x 480 GUI pixels, or closes the open one with null. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, 854, 480);
    }

    public void tick() {
        level.tick();
        if (screen != null) screen.tick();
        // Only Post is posted here; the game also posts ClientTickEvent.Pre before it ticks.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
