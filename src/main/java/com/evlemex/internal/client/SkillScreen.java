package com.evlemex.internal.client;

import com.evlemex.api.SkillType;
import com.evlemex.internal.network.NetworkConstants;
import com.evlemex.internal.skill.PlayerSkillData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

/**
 * The skill-tree GUI: the full tree of unlockable skills plus a details panel
 * for the selected skill. Built with vanilla widgets only.
 *
 * <p>Layout is computed in {@link #method_25426()} (and again whenever the details
 * panel opens or closes, because the tree window recentres). Node geometry is
 * stored in {@link #nodeRects} so both rendering and click hit-testing
 * agree.
 *
 * <p>Clicks on tree nodes are handled in {@link #method_25402} rather than via
 * per-node buttons; the option buttons (equip / slot picker) live in the
 * details panel.
 */
public class SkillScreen extends class_437 {

    // --- geometry ----------------------------------------------------------

    private static final int PANEL_WIDTH = 360;
    private static final int PANEL_HEIGHT = 300;

    private static final int NODE_WIDTH = 120;
    private static final int NODE_HEIGHT = 36;
    private static final int DETAILS_WIDTH = 260;
    private static final int DETAILS_HEIGHT = 300;
    private static final int PANEL_GAP = 8;

    private static final int BUTTON_GAP = 4;
    private static final int ROW_HEIGHT = 20;
    private static final int SLOT_HEIGHT = 18;

    // --- colours -----------------------------------------------------------

    private static final int COLOR_EQUIPPED = 0xFF6AD06A;
    private static final int COLOR_AVAILABLE = 0xFF9A9A9A;
    private static final int COLOR_LOCKED = 0xFF7A4A4A;
    private static final int COLOR_FILL = 0xFF343434;
    private static final int COLOR_FILL_LOCKED = 0xFF262626;

    /** Hit-test rectangle for each drawn skill node. */
    private final Map<SkillType, Rect> nodeRects = new HashMap<>();

    /** Left edge of the tree window, recomputed on resize. */
    private int treeX;
    /** Top edge shared by both windows. */
    private int panelY;

    /** The node whose details panel is open, or {@code null}. */
    private SkillType selectedSkill;
    /** Whether the slot-picker row is showing instead of equip/cancel. */
    private boolean pickingSlot;

    public SkillScreen() {
        super(class_2561.method_43471("screen.evlemex.title"));
    }

    // --- layout ------------------------------------------------------------

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres the 300 px windows vertically, so both start 150 px above the screen's middle.
        panelY = this.field_22790 / 2 - PANEL_HEIGHT / 2;

        // When the details panel is open, centre the two-window group so the
        // tree is recentred into the left portion. Hidden, the tree centres.
        if (selectedSkill == null) {
            treeX = this.field_22789 / 2 - PANEL_WIDTH / 2;
        } else {
            // With details open the group is 360 + 8 + 260 = 628 wide. The tree then starts 314
            // left of centre, and the details window starts 54 right of it.
            int totalWidth = PANEL_WIDTH + PANEL_GAP + DETAILS_WIDTH;
            treeX = this.field_22789 / 2 - totalWidth / 2;
        }

        // Fixed node positions (tree-panel-relative x,y) for a 3-tier layout:
        // IRON_WILL up top -> DASH / SPEED_UP -> HUNTER_MODE / SLASH bottom.
        placeNode(SkillType.IRON_WILL, 180, 72);
        // Centres are relative to the tree window. For example, DASH at (120, 168) becomes a rect
        // from treeX + 60, panelY + 150. The five rects don't overlap, so HashMap order never
        // decides which node a click hits.
        placeNode(SkillType.DASH, 120, 168);
        placeNode(SkillType.SPEED_UP, 280, 168);
        placeNode(SkillType.HUNTER_MODE, 78, 262);
        placeNode(SkillType.SLASH, 210, 262);

        if (selectedSkill != null) {
            int detailsX = treeX + PANEL_WIDTH + PANEL_GAP;
            // panelY + 258 puts the 20 px button row at panelY + 258 to 278, where a locked
            // skill's requirements notice sits. The two never show together, because buttons are
            // only added for unlocked skills.
            int contentBottom = panelY + DETAILS_HEIGHT - 42;

            if (isUnlocked(selectedSkill)) {
                // pickingSlot alone is not enough; the picker only appears for active skills.
                if (pickingSlot && selectedSkill.isActive()) {
                    addSlotPicker(selectedSkill, detailsX, contentBottom);
                } else {
                    addOptionButtons(selectedSkill, detailsX, contentBottom);
                }
            }
            // Locked nodes offer no options; nothing is added.
        }
    }

    private void placeNode(SkillType type, int cx, int cy) {
        // cx,cy are tree-panel-relative centres; convert to an absolute rect.
        int x = treeX + cx - NODE_WIDTH / 2;
        int y = panelY + cy - NODE_HEIGHT / 2;
        // Every layout pass overwrites the same five keys, so rects from an earlier window size
        // are never kept.
        nodeRects.put(type, new Rect(x, y, NODE_WIDTH, NODE_HEIGHT));
    }

    private void addOptionButtons(SkillType type, int detailsX, int y) {
        // equipped is read once and captured by the button, so the label and the action agree
        // until the next rebuild.
        boolean equipped = ClientSkillCache.isEquipped(type);
        class_2561 label = equipped
                ? class_2561.method_43471("button.evlemex.unequip")
                : class_2561.method_43471("button.evlemex.equip");

        // (260 - 60 - 4) / 2 = 98. Two buttons plus the gap fill the panel, leaving a 30 px margin
        // on each side.
        int buttonWidth = (DETAILS_WIDTH - 60 - BUTTON_GAP) / 2;
        int leftX = detailsX + 30;

        class_4185 equipButton = class_4185.method_46430(label,
                        btn -> onActionClicked(type, equipped))
                .method_46434(leftX, y, buttonWidth, ROW_HEIGHT)
                .method_46431();

        class_4185 cancelButton = class_4185.method_46430(class_2561.method_43471("button.evlemex.cancel"),
                        btn -> onCancelClicked())
                .method_46434(leftX + buttonWidth + BUTTON_GAP, y, buttonWidth, ROW_HEIGHT)
                .method_46431();

        this.method_37063(equipButton);
        this.method_37063(cancelButton);
    }

    private void addSlotPicker(SkillType type, int detailsX, int y) {
        int slotWidth = 40;
        // 5 * 40 + 4 * 4 = 216. Centring that row gives startX = detailsX + 22. Slots are 0-based
        // on the wire, while the labels read slot_1 to slot_5.
        int rowWidth = slotWidth * PlayerSkillData.SLOT_COUNT + BUTTON_GAP * (PlayerSkillData.SLOT_COUNT - 1);
        int startX = detailsX + (DETAILS_WIDTH - rowWidth) / 2;

        for (int i = 0; i < PlayerSkillData.SLOT_COUNT; i++) {
            final int slot = i;
            class_4185 slotButton = class_4185.method_46430(
                            class_2561.method_43471("slot.evlemex.slot_" + (slot + 1)),
                            btn -> onSlotPicked(type, slot))
                    .method_46434(startX + slot * (slotWidth + BUTTON_GAP), y, slotWidth, SLOT_HEIGHT)
                    .method_46431();
            this.method_37063(slotButton);
        }
    }

    // --- logic -------------------------------------------------------------

    /** A skill is unlocked only when every requirement is currently equipped. */
    private boolean isUnlocked(SkillType type) {
        // With no requirements the loop never runs and the skill counts as unlocked. Unequipping a
        // requirement locks its dependants again.
        for (SkillType req : type.getRequirements()) {
            if (!ClientSkillCache.isEquipped(req)) {
                return false;
            }
        }
        return true;
    }

    private void onNodeClicked(SkillType type) {
        // Clicking the open node closes the panel; clicking another node switches to it.
        if (selectedSkill == type) {
            selectedSkill = null;
        } else {
            selectedSkill = type;
        }
        // A new selection always starts on equip/cancel, never on the slot picker.
        pickingSlot = false;
        method_41843();
    }

    /**
     * An equipped skill is unequipped, an unequipped active skill first opens the slot picker, and
     * an unequipped passive skill is equipped at once.
     */
    private void onActionClicked(SkillType type, boolean equipped) {
        if (equipped) {
            sendEquip(type, false);
            collapse();
        } else if (type.isActive()) {
            // Needs a slot choice before it can be equipped.
            pickingSlot = true;
            // The rebuild swaps equip/cancel for the slot picker.
            method_41843();
        } else {
            sendEquip(type, true);
            collapse();
        }
    }

    private void onSlotPicked(SkillType type, int slot) {
        class_2540 buf = PacketByteBufs.create();
        // Enum first, then var-int slot; handleEquipSkillSlot reads in this order.
        buf.method_10817(type);
        buf.method_10804(slot);
        ClientPlayNetworking.send(NetworkConstants.EQUIP_SKILL_SLOT, buf);
        collapse();
    }

    private void onCancelClicked() {
        collapse();
    }

    private void sendEquip(SkillType type, boolean wantsEquipped) {
        class_2540 buf = PacketByteBufs.create();
        // Enum then boolean, the order handleEquipSkill reads.
        buf.method_10817(type);
        buf.writeBoolean(wantsEquipped);
        ClientPlayNetworking.send(NetworkConstants.EQUIP_SKILL, buf);
    }

    /** Closes the details panel and recentres/rebuilds the layout. */
    private void collapse() {
        selectedSkill = null;
        pickingSlot = false;
        method_41843();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is tested against nodes. Other buttons, and clicks outside every node,
        // fall through to the superclass.
        if (button == 0) {
            for (Map.Entry<SkillType, Rect> entry : nodeRects.entrySet()) {
                if (entry.getValue().contains(mouseX, mouseY)) {
                    onNodeClicked(entry.getKey());
                    // Returning true keeps the click from also reaching the superclass.
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // --- rendering ---------------------------------------------------------

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Background first, then both windows, then the superclass last, so the child buttons
        // paint over the details window.
        this.method_25420(g);

        renderTreeWindow(g);

        if (selectedSkill != null) {
            int detailsX = treeX + PANEL_WIDTH + PANEL_GAP;
            renderDetailsWindow(g, detailsX);
        }

        super.method_25394(g, mouseX, mouseY, partialTick);
    }

    /** Left window: header, one connector line per dependency, then the nodes. */
    private void renderTreeWindow(class_332 g) {
        drawPanel(g, treeX, PANEL_WIDTH);
        g.method_27534(this.field_22793, this.field_22785, treeX + PANEL_WIDTH / 2, panelY + 10, 0xFFFFFF);

        // Connector lines first, so nodes paint over their ends.
        for (SkillType type : SkillType.values()) {
            Rect child = nodeRects.get(type);
            for (SkillType req : type.getRequirements()) {
                Rect parent = nodeRects.get(req);
                // A requirement without a placed node gets no connector.
                if (parent == null || child == null) {
                    continue;
                }
                // A connector turns green once the child is unlocked, which means all its
                // requirements are equipped.
                drawConnector(g, parent, child, isUnlocked(type) ? COLOR_EQUIPPED : 0xFF555555);
            }
        }

        for (Map.Entry<SkillType, Rect> entry : nodeRects.entrySet()) {
            renderNode(g, entry.getKey(), entry.getValue());
        }
    }

    /** Draws an elbow connector from the parent's bottom to a rail just above the child. */
    private void drawConnector(class_332 g, Rect parent, Rect child, int color) {
        int parentBottom = parent.y + parent.h;
        int childTop = child.y;
        // The rail runs 6 px above the child. For IRON_WILL to DASH, parentBottom = panelY + 90
        // and railY = panelY + 144, and the rail spans treeX + 120 to treeX + 182.
        int railY = childTop - 6;
        int x1 = parent.x + parent.w / 2;
        int x2 = child.x + child.w / 2;

        // Drop from parent to the rail, run across, drop to child.
        if (railY > parentBottom) {
            // Each segment is 2 px thick. The extra 2 px at the ends lets the segments overlap at
            // the corners.
            g.method_25294(x1, parentBottom, x1 + 2, railY + 2, color);
        }
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        g.method_25294(minX, railY, maxX + 2, railY + 2, color);
        if (childTop > railY) {
            g.method_25294(x2, railY, x2 + 2, childTop + 2, color);
        }
    }

    private void renderNode(class_332 g, SkillType type, Rect r) {
        boolean equipped = ClientSkillCache.isEquipped(type);
        boolean unlocked = isUnlocked(type);

        int borderColor = equipped ? COLOR_EQUIPPED : (unlocked ? COLOR_AVAILABLE : COLOR_LOCKED);
        int fillColor = unlocked ? COLOR_FILL : COLOR_FILL_LOCKED;

        // The fill is inset 2 px over the border colour, leaving a 2 px frame.
        g.method_25294(r.x, r.y, r.x + r.w, r.y + r.h, borderColor);
        g.method_25294(r.x + 2, r.y + 2, r.x + r.w - 2, r.y + r.h - 2, fillColor);

        int textColor = unlocked ? 0xFFFFFF : COLOR_AVAILABLE;
        g.method_27534(this.field_22793, SkillDetails.name(type), r.x + r.w / 2, r.y + 5, textColor);

        String sub;
        if (equipped) {
            // A slot index of 0 or more shows that slot's label; a negative result falls back to
            // the generic equipped label.
            int slot = ClientSkillCache.findSlot(type);
            sub = slot >= 0
                    ? class_2561.method_43471("slot.evlemex.slot_" + (slot + 1)).getString()
                    : class_2561.method_43471("button.evlemex.equipped").getString();
        } else {
            // Unlocked but unequipped nodes get no second line.
            sub = unlocked ? "" : class_2561.method_43471("button.evlemex.locked").getString();
        }
        if (!sub.isEmpty()) {
            int subColor = equipped ? COLOR_EQUIPPED : 0xFF8A8A8A;
            g.method_27534(this.field_22793, class_2561.method_43470(sub), r.x + r.w / 2, r.y + r.h - 13, subColor);
        }
    }

    /** Right window: name, category, cooldown, wrapped description, stat lines. */
    private void renderDetailsWindow(class_332 g, int detailsX) {
        drawPanel(g, detailsX, DETAILS_WIDTH);

        SkillType type = selectedSkill;
        int contentX = detailsX + DETAILS_WIDTH / 2;

        g.method_27534(this.field_22793, SkillDetails.name(type), contentX, panelY + 10, 0xFFFFFF);
        g.method_27534(this.field_22793, SkillDetails.category(type), contentX, panelY + 28, 0xFFBBBBBB);

        if (type.isActive()) {
            g.method_27534(this.field_22793,
                    class_2561.method_43469("screen.evlemex.cooldown", type.getCooldownSeconds()),
                    contentX, panelY + 40, 0xFFBBBBBB);
        }

        // Wrapped description.
        int textX = detailsX + 18;
        int wrapWidth = DETAILS_WIDTH - 36;
        List<class_5481> lines = this.field_22793.method_1728(SkillDetails.description(type), wrapWidth);
        int textY = panelY + 58;
        // At most three lines, 9 px apart, so the text ends by panelY + 85, above the stats header
        // at panelY + 104.
        for (int i = 0; i < lines.size() && i < 3; i++) {
            g.method_35720(this.field_22793, lines.get(i), textX, textY, 0xFFCCCCCC);
            textY += 9;
        }

        // Header for stats.
        g.method_27534(this.field_22793, class_2561.method_43471("screen.evlemex.stats"),
                contentX, panelY + 104, 0xFFEEEEEE);

        int statY = panelY + 118;
        for (String statKey : SkillDetails.statKeys(type)) {
            class_5250 line = class_2561.method_43470("\u2022 ").method_10852(class_2561.method_43471(statKey));
            g.method_27535(this.field_22793, line, textX, statY, 0xFFDDDDDD);
            statY += 13;
        }

        // Lists every requirement, equipped or not, separated by commas.
        if (!isUnlocked(type)) {
            class_5250 notice = class_2561.method_43471("screen.evlemex.requires");
            boolean first = true;
            for (SkillType req : type.getRequirements()) {
                if (!first) {
                    notice.method_10852(class_2561.method_43470(", "));
                }
                notice.method_10852(SkillDetails.name(req));
                first = false;
            }
            g.method_27534(this.field_22793, notice, contentX, panelY + PANEL_HEIGHT - 22, 0xFFE0B0B0);
        }

        // Buttons / slot picker are rendered as child widgets by the superclass render.
    }

    /** Draws a light grey border around a darker fill - the shared window chrome. */
    private void drawPanel(class_332 g, int x, int width) {
        // Both windows are drawn PANEL_HEIGHT tall, whatever their width.
        g.method_25294(x, panelY, x + width, panelY + PANEL_HEIGHT, 0xFFC6C6C6);
        g.method_25294(x + 2, panelY + 2, x + width - 2, panelY + PANEL_HEIGHT - 2, 0xFF2E2E2E);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    // --- hit-tested rectangle ---------------------------------------------

    /** Minimal axis-aligned rectangle used for node hit-testing. */
    private static final class Rect {
        final int x, y, w, h;

        Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        boolean contains(double px, double py) {
            // Edges are inclusive, so a 120-wide node answers clicks across 121 pixel columns.
            return px >= x && px <= x + w && py >= y && py <= y + h;
        }
    }
}
