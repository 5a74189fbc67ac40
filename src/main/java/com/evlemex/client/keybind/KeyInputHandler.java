/*
 * On the END phase of each client tick, opens a SkillsScreen while the skills mapping reports a
 * press and no screen is open.
 */
package com.evlemex.client.keybind;

import com.evlemex.client.gui.SkillsScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Opens the attribute screen when its key is pressed in game. */
@Mod.EventBusSubscriber(modid = "evlemex", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // m_90859_ is called first on each pass; the loop ends once it returns false or f_91080_
        // is no longer null.
        while (ModKeybinds.OPEN_SKILLS_GUI.m_90859_() && mc.f_91080_ == null) {
            mc.m_91152_(new SkillsScreen());
        }
    }
}
