// Example host of the stand-in game: boots it, loads the mod named by the first argument, then plays the player's input from standard input, a command a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Main {
    /**
     * Unlike the game's launcher, which parses command-line options and opens a window, this reads
     * one command a line from standard input; a RuntimeException from a command is printed and the
     * loop goes on.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.boot(Class.forName(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            Screen before = mc.screen;
            try {
                switch (a[0]) {
                    case "" -> { }
                    case "tick" -> { for (int i = 0; i < Integer.parseInt(a[1]); i++) mc.tick(); }
                    case "key" -> { if (mc.screen != null) mc.screen.keyPressed(Integer.parseInt(a[1]), 0, 0); else KeyMapping.click(Integer.parseInt(a[1])); }
                    case "click" -> mc.screen.mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
                    case "scroll" -> mc.screen.mouseScrolled(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0, Double.parseDouble(a[3]));
                    case "render" -> {
                        GuiGraphics g = new GuiGraphics();
                        mc.screen.render(g, a.length > 2 ? Integer.parseInt(a[1]) : 0, a.length > 2 ? Integer.parseInt(a[2]) : 0, 0.0f);
                        g.strings.forEach(System.out::println);
                    }
                    case "give" -> mc.player.getInventory().add(new ItemStack(Registries.ITEM.get(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
                    case "use" -> {
                        Inventory inventory = mc.player.getInventory();
                        inventory.selected = 0;
                        while (inventory.getItem(inventory.selected).getItem() != Registries.ITEM.get(a[1])) inventory.selected++;
                        inventory.getItem(inventory.selected).getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
                    }
                    case "place" -> mc.level.setBlock(new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])), Registries.BLOCK.get(a[1]).defaultBlockState());
                    case "weather" -> mc.level.setWeather(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                    case "tp" -> mc.player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    case "time" -> mc.level.setDayTime(Long.parseLong(a[1]));
                    case "quit" -> { return; }
                    default -> System.out.println("unknown command: " + a[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("cannot do '" + line.trim() + "': " + e);
            }
            if (mc.screen != before) System.out.println("screen: " + (mc.screen == null ? "none" : mc.screen.getClass().getSimpleName()));
        }
    }
}
