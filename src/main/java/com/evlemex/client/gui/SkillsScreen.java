/*
 * Draws a centred panel showing the local player's skill points, any level debt, and the six
 * attribute levels with their current bonuses, and places a "+" button beside each attribute row.
 * A click sends a SpendSkillPointPacket naming that attribute to the server through ModNetwork,
 * but only while the client's copy of PlayerSkills shows at least one point. Button setup and
 * drawing both derive the panel corner and row positions from WIDTH, HEIGHT, ROW1_OFFSET and
 * ROW_H, which keeps buttons aligned with text rows. The skills are read again from the player's
 * capability on every draw.
 */
package com.evlemex.client.gui;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;
import com.evlemex.common.network.ModNetwork;
import com.evlemex.common.network.packets.SpendSkillPointPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SkillsScreen extends Screen {

    // ───── Layout ──────────────────────────────────────────────────────────────
    private static final int WIDTH  = 240;
    private static final int HEIGHT = 280;
    private static final int ROW_H  = 26;   // vertical spacing between attribute rows
    private static final int ROW1_OFFSET = 80; // Y offset from top of panel to first row

    public SkillsScreen() {
        super(Component.m_237115_("gui.evlemex.title"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel using integer division. A 400 by 300 screen gives left = (400 - 240) /
        // 2 = 80 and top = (300 - 280) / 2 = 10.
        int left = (this.f_96543_ - WIDTH)  / 2;
        int top  = (this.f_96544_ - HEIGHT) / 2;

        // Buttons start 32 px in from the panel's right edge, and at 22 px wide they end 10 px
        // short of it.
        int btnX = left + WIDTH - 32;
        int row1 = top + ROW1_OFFSET;

        // This order must match the row order in the draw method. Button i sits at row1 + i *
        // ROW_H, the same y as the i-th attribute row, so reordering one list without the other
        // puts each button beside the wrong attribute.
        SpendSkillPointPacket.Attribute[] attrs = {
            SpendSkillPointPacket.Attribute.STRENGTH,
            SpendSkillPointPacket.Attribute.ENDURANCE,
            SpendSkillPointPacket.Attribute.SPEED,
            SpendSkillPointPacket.Attribute.MINING_SPEED,
            SpendSkillPointPacket.Attribute.VITALITY,
            SpendSkillPointPacket.Attribute.ATTACK_SPEED,
        };

        for (int i = 0; i < attrs.length; i++) {
            // Copied into a final local so that each button's lambda captures its own attribute.
            final SpendSkillPointPacket.Attribute attr = attrs[i];
            this.m_142416_(
                Button.m_253074_(Component.m_237113_("+"), btn -> spend(attr))
                    .m_252987_(btnX, row1 + i * ROW_H, 22, 18)
                    .m_253136_()
            );
        }
    }

    private void spend(SpendSkillPointPacket.Attribute attribute) {
        // Client-side guard: only send the packet if the player actually has a SP.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        // Nothing is sent when the capability is absent. A count of zero also drops the click
        // without any feedback to the player.
        this.f_96541_.f_91074_.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(cap -> {
            if (cap.getSkillPoints() > 0) {
                ModNetwork.CHANNEL.sendToServer(new SpendSkillPointPacket(attribute));
            }
        });
    }

    // ───── Rendering ───────────────────────────────────────────────────────────
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);

        int left = (this.f_96543_ - WIDTH)  / 2;
        int top  = (this.f_96544_ - HEIGHT) / 2;

        // Background panel
        g.m_280509_(left, top, left + WIDTH, top + HEIGHT, 0xD01A1A2E);
        drawBorder(g, left, top, WIDTH, HEIGHT, 0xFF4FC3F7);

        // Title
        g.m_280653_(f_96547_, Component.m_237115_("gui.evlemex.title"),
            left + WIDTH / 2, top + 10, 0xFFE0F7FA);

        // This is null when there is no client, player or capability. In that case only the panel,
        // border and title are drawn, and the superclass call still runs, as it does on the normal
        // path.
        PlayerSkills skills = getSkills();
        if (skills == null) {
            super.m_88315_(g, mouseX, mouseY, partialTick);
            return;
        }

        // Skill points + debt headline
        Component spLabel = Component.m_237113_("* Skill Points: ")
            .m_130940_(ChatFormatting.GOLD)
            .m_7220_(Component.m_237113_(String.valueOf(skills.getSkillPoints()))
                .m_130940_(ChatFormatting.YELLOW));
        g.m_280653_(f_96547_, spLabel, left + WIDTH / 2, top + 28, 0xFFFFFFFF);

        // Level debt warning (if any)
        if (skills.getLevelDebt() > 0) {
            Component debtLabel = Component.m_237113_(
                    "! Level Debt: " + skills.getLevelDebt() + " level(s)")
                .m_130940_(ChatFormatting.RED);
            g.m_280653_(f_96547_, debtLabel, left + WIDTH / 2, top + 42, 0xFFFFFFFF);
        }

        // Separator
        g.m_280509_(left + 10, top + 56, left + WIDTH - 10, top + 57, 0xFF4FC3F7);

        // Column headers
        g.m_280614_(f_96547_, col("Attribute"), left + 12, top + 62, 0xFFFFFFFF, false);
        g.m_280614_(f_96547_, col("Lvl"),       left + 160, top + 62, 0xFFFFFFFF, false);
        g.m_280614_(f_96547_, col("Bonus"),     left + 185, top + 62, 0xFFFFFFFF, false);

        int row1 = top + ROW1_OFFSET;

        // Attribute rows
        drawRow(g, left, row1 + 0 * ROW_H, "Strength",   skills.getStrength(),    pct(skills.getStrengthBonus()),    "%",    "+2%/lvl");
        drawRow(g, left, row1 + 1 * ROW_H, "Endurance",  skills.getEndurance(),   pct(skills.getEnduranceBonus()),   "% red","+5%/lvl");
        drawRow(g, left, row1 + 2 * ROW_H, "Speed",      skills.getSpeed(),       pct(skills.getSpeedBonus()),       "% spd","+5%/lvl");
        drawRow(g, left, row1 + 3 * ROW_H, "Mining Spd", skills.getMiningSpeed(), pct(skills.getMiningSpeedBonus()), "% dig","+5%/lvl");

        // Vitality (raw bonus in hp/s — use special rendering)
        float regenPerSec = skills.getVitality() * 0.05f; // 0.0025 hp/tick * 20 ticks/s
        String vitalityBonus = skills.getVitality() > 0 ? String.format("+%.2f hp/s", regenPerSec) : "-";
        drawRowRaw(g, left, row1 + 4 * ROW_H, "Vitality", skills.getVitality(), vitalityBonus, "+0.05hp/s/lvl");

        drawRow(g, left, row1 + 5 * ROW_H, "Atk Speed",  skills.getAttackSpeed(), pct(skills.getAttackSpeedBonus()), "% atk","+2%/lvl");

        // Footer note
        g.m_280509_(left + 10, top + HEIGHT - 26, left + WIDTH - 10, top + HEIGHT - 25, 0xFF4FC3F7);
        // The x position is centred by subtracting half the measured width of the same string, so
        // the literal must stay identical in both places.
        g.m_280614_(f_96547_, Component.m_237113_("Skills and debt reset on death")
                .m_130940_(ChatFormatting.GRAY),
            left + WIDTH / 2 - f_96547_.m_92895_("Skills and debt reset on death") / 2,
            top + HEIGHT - 18, 0xFFFFFFFF, false);

        // Called last so that anything the superclass draws lands on top of the panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * The name is drawn at left + 12, the level at left + 165 and the bonus at left + 183, with
     * the grey description one line lower at y + 15. A level of 0 prints "-" instead of "+0"
     * followed by the unit.
     */
    private void drawRow(GuiGraphics g, int left, int y, String name,
                         int level, int bonusPct, String unit, String desc) {
        g.m_280614_(f_96547_, Component.m_237113_(name).m_130940_(ChatFormatting.WHITE),
            left + 12, y + 5, 0xFFFFFFFF, false);

        g.m_280614_(f_96547_, Component.m_237113_(String.valueOf(level)).m_130940_(ChatFormatting.YELLOW),
            left + 165, y + 5, 0xFFFFFFFF, false);

        Component bonus = level > 0
            ? Component.m_237113_("+" + bonusPct + unit).m_130940_(ChatFormatting.GREEN)
            : Component.m_237113_("-").m_130940_(ChatFormatting.GRAY);
        g.m_280614_(f_96547_, bonus, left + 183, y + 5, 0xFFFFFFFF, false);

        g.m_280614_(f_96547_, Component.m_237113_(desc).m_130940_(ChatFormatting.DARK_GRAY),
            left + 12, y + 15, 0xFFFFFFFF, false);
    }

    /**
     * Uses the same layout as drawRow but prints bonusStr verbatim, for bonuses that are not whole
     * percentages.
     */
    private void drawRowRaw(GuiGraphics g, int left, int y, String name,
                            int level, String bonusStr, String desc) {
        g.m_280614_(f_96547_, Component.m_237113_(name).m_130940_(ChatFormatting.WHITE),
            left + 12, y + 5, 0xFFFFFFFF, false);

        g.m_280614_(f_96547_, Component.m_237113_(String.valueOf(level)).m_130940_(ChatFormatting.YELLOW),
            left + 165, y + 5, 0xFFFFFFFF, false);

        Component bonus = level > 0
            ? Component.m_237113_(bonusStr).m_130940_(ChatFormatting.GREEN)
            : Component.m_237113_("-").m_130940_(ChatFormatting.GRAY);
        g.m_280614_(f_96547_, bonus, left + 183, y + 5, 0xFFFFFFFF, false);

        g.m_280614_(f_96547_, Component.m_237113_(desc).m_130940_(ChatFormatting.DARK_GRAY),
            left + 12, y + 15, 0xFFFFFFFF, false);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private Component col(String text) {
        return Component.m_237113_(text).m_130940_(ChatFormatting.GRAY);
    }

    /**
     * Rounds to the nearest int instead of truncating, so floating-point error in products such as
     * 0.05 * 3 cannot drop a percent. A bonus of 0.15 prints as 15.
     */
    private int pct(double bonus) {
        return (int) Math.round(bonus * 100);
    }

    /**
     * Draws four one-pixel strips along the top, bottom, left and right, all inside the w by h
     * box. The border therefore covers the panel's outermost pixels rather than surrounding them.
     */
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Returns null instead of throwing when there is no client, no player or no attached
     * capability, so every caller must check for null.
     */
    private PlayerSkills getSkills() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return null;
        return this.f_96541_.f_91074_.getCapability(PlayerSkillsCapability.SKILLS).orElse(null);
    }

    @Override
    public boolean m_7043_() { return false; }
}
