/*
 * Sets up the mod when the loader constructs it with the mod event bus and container. Static
 * deferred registers collect suppliers for the data component, blocks, items, block entity type
 * and menu. The constructor attaches each register to the bus so the suppliers run during
 * registration, then registers the client config and its load listener. On the physical client
 * only, it also adds the store screen factory, the tracker key mapping and two per-tick handlers
 * on the game event bus.
 */
package org.r.lwm;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.r.lwm.client.RadarBackgroundTick;
import org.r.lwm.item.CredItem;

/**
 * The mod's entry point: registers the store, the Cred Battery, the three radar upgrade tiers and
 * the client config, and on the client the store screen, the tracker key and the radar ticks.
 */
@Mod(Lwm.MODID)
public class Lwm {
    public static final String MODID = "lwm";

    /**
     * Each register only holds suppliers until register(modEventBus) in the constructor. Calling
     * get() on one of its holders before that registry event has run fails.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    // The credits a Cred Battery holds; saved with the stack and sent to the client.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CRED_AMOUNT = DATA_COMPONENTS.register("cred_amount",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /**
     * Limited to one per slot, so each battery stack carries a single credit total.
     */
    public static final DeferredHolder<Item, CredItem> CRED_BATTERY = ITEMS.register("cred_battery", () -> new CredItem(new Item.Properties().stacksTo(1)));

    /**
     * The trailing number is the tier the block keeps. The three blocks differ only in it and in
     * their names.
     */
    public static final DeferredHolder<Block, RadarUpgradeBlock> RADAR_UPGRADE_T1 = BLOCKS.register("radar_upgrade_t1", () -> new RadarUpgradeBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL), 1));
    public static final DeferredHolder<Block, RadarUpgradeBlock> RADAR_UPGRADE_T2 = BLOCKS.register("radar_upgrade_t2", () -> new RadarUpgradeBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL), 2));
    public static final DeferredHolder<Block, RadarUpgradeBlock> RADAR_UPGRADE_T3 = BLOCKS.register("radar_upgrade_t3", () -> new RadarUpgradeBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL), 3));
    /**
     * The block is fetched inside the supplier, which runs after the block registry has filled, so
     * the holder resolves.
     */
    public static final DeferredHolder<Item, BlockItem> RADAR_UPGRADE_T1_ITEM = ITEMS.register("radar_upgrade_t1", () -> new BlockItem(RADAR_UPGRADE_T1.get(), new Item.Properties()));
    public static final DeferredHolder<Item, BlockItem> RADAR_UPGRADE_T2_ITEM = ITEMS.register("radar_upgrade_t2", () -> new BlockItem(RADAR_UPGRADE_T2.get(), new Item.Properties()));
    public static final DeferredHolder<Item, BlockItem> RADAR_UPGRADE_T3_ITEM = ITEMS.register("radar_upgrade_t3", () -> new BlockItem(RADAR_UPGRADE_T3.get(), new Item.Properties()));

    // One type serves all three tiers; each block hands its own tier to the block entity it creates.
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RadarUpgradeBlockEntity>> RADAR_UPGRADE_BE = BLOCK_ENTITIES.register("radar_upgrade",
            () -> BlockEntityType.Builder.<RadarUpgradeBlockEntity>of((pos, state) -> (RadarUpgradeBlockEntity) ((EntityBlock) state.getBlock()).newBlockEntity(pos, state),
                    RADAR_UPGRADE_T1.get(), RADAR_UPGRADE_T2.get(), RADAR_UPGRADE_T3.get()).build(null));

    /**
     * StoreMenu::new is the factory the client uses to build its side of the menu from a container
     * id and the player's inventory.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<StoreMenu>> STORE_MENU = MENUS.register("store_menu", () -> new MenuType<>(StoreMenu::new, FeatureFlags.DEFAULT_FLAGS));

    public Lwm(IEventBus modEventBus, ModContainer modContainer) {
        DATA_COMPONENTS.register(modEventBus);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);

        // A CLIENT config is read on the client only and is not sent by a server, which suits
        // settings that only the client's scan and screen use.
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // Without this listener the static fields in Config would keep their zero defaults. A
        // cooldown of 0 would then run a scan every tick.
        modEventBus.addListener(ModConfigEvent.class, Config::onLoad);

        // The screen, key and tick classes are client-only, so this guard keeps a dedicated server
        // from registering them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(RegisterMenuScreensEvent.class, event -> event.register(STORE_MENU.get(), StoreScreen::new));
            modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> event.register(TornadoTrackerEvent.TRACKER_KEY));
            // Tick events are posted on the game bus, not the mod bus. One handler reads the key
            // and runs the scan; the other rebuilds the warning log.
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, TornadoTrackerEvent::onClientTick);
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, RadarBackgroundTick::onClientTick);
        }
    }
}
