/*
 * Shows a modal panel for another character: a name tab, an optional animated emblem, HP and MP
 * bars, level or mastery progress, a grid of equipment slots and the character figure. The
 * constructor fixes the panel size and every slot's screen position once. paintPanel, tickPanel,
 * handleInput and updateSelection then read those positions and share selectedIndex, previewItem
 * and previewShown, so a key or pointer selection resets the preview and tickPanel later places
 * its item info. The static selectedRequest ties the panel to a pending request from the same
 * named player, which enables a remove button that sends a network command.
 */
package app.game;

public final class ItemSlotPanel extends Panel {

    /**
     * titleWidth is the width of the rounded name tab in paintPanel; hoverTicks counts ticks
     * toward showing the item preview.
     */
    private int titleWidth = 120, hoverTicks;
    private int[][] slotPositions;
    private Enemy target;
    private Button extraButton;
    private Item previewItem;
    private int previewX, previewY;
    /**
     * infoHeight is filled by the one-time party and guild lookup in tickPanel; extraHeight is the
     * vertical space that pushes the info text and figure down in paintPanel.
     */
    private int infoHeight, extraHeight = 0;
    private boolean previewShown = false;
    private boolean initialized = false;
    /**
     * Shared by all instances; the constructor adds the remove button only when this request's
     * playerName matches the target's name, and the close and remove actions both clear it.
     */
    public static Request selectedRequest;
    /**
     * These persist between paint calls so the emblem animation keeps its pace from frame to
     * frame.
     */
    private int lastFrameTick = 0;
    private int frameIndex = 0;

    static {
        Static.regClass(14);
        cinitclone();
    }

    public ItemSlotPanel(Enemy target) {
        super();
        this.target = target;
        this.extraButton = null;
        buttons.clear();
        mainButton = new Button(Texts.close, 1, this);
        this.mainButton = Widget.withStyle(this.mainButton, 2);
        // The remove button (action id 2) is created only when the pending request comes from the
        // character being shown.
        if ((selectedRequest != null) && (selectedRequest.playerName.compareTo(target.name) == 0)) {
            this.extraButton = new Button(Texts.remove, 2, this);
            this.extraButton = Widget.withStyle(this.extraButton, 0);
            this.extraButton = Widget.withStyle(this.extraButton, 1);
            this.rightButton = this.extraButton;
        }
        this.leftButton = this.mainButton;
        this.panelWidth = 160;
        // Example: target.height 60 and a titleId of 3 give extraHeight 8 + 15 = 23, so
        // panelHeight becomes 140 + 23 - 15 = 148; the first 15 pixels of extra space fit inside
        // the base height.
        extraHeight = 0;
        if (target.height > 52) {
            extraHeight += (target.height - 52);
        }
        if (target.titleId > 0) {
            extraHeight += 15;
        }
        this.panelHeight = 140;
        if (extraHeight > 15) {
            panelHeight += extraHeight - 15;
        }
        panelX = Screen.centerX - panelWidth / 2;
        panelY = Screen.centerY - panelHeight / 2;

        cellSize = 27;
        slotPositions = new int[EquipSlots.count][];
        // Slots form two columns, with even indices on the left and odd ones on the right, two per
        // row. With panelWidth 160 and cellSize 27, startX is panelX + 13 and the right column
        // lies 108 further at panelX + 121. startY is panelY + 35, and row r sits at startY - 13 +
        // r*27.
        int startY = panelY + cellSize - 7 + 15;
        int startX = panelX + panelWidth / 6 - cellSize / 2;
        for (int ix = 0; ix < slotPositions.length; ix++) {
            slotPositions[ix] = new int[2];
            // Slots 8 and 9 break the grid: each is pulled 33 pixels inward from its column and
            // raised a row less a quarter cell. Slot 8 therefore lands at panelX + 46 and slot 9
            // at panelX + 88, both at panelY + 109, between the columns and 6 pixels below the
            // fourth row.
            if (ix == 8) {
                slotPositions[ix][0] = startX + (ix % 2) * ((panelWidth / 3) * 2 + 2) + cellSize * 5 / 4;
                slotPositions[ix][1] = startY - cellSize / 2 + (ix / 2) * cellSize - cellSize + cellSize / 4;
            } else if (ix == 9) {
                slotPositions[ix][0] = startX + (ix % 2) * ((panelWidth / 3) * 2 + 2) - cellSize * 5 / 4;
                slotPositions[ix][1] = startY - cellSize / 2 + (ix / 2) * cellSize - cellSize + cellSize / 4;
            } else {
                slotPositions[ix][0] = startX + (ix % 2) * ((panelWidth / 3) * 2 + 2);
                slotPositions[ix][1] = startY - cellSize / 2 + (ix / 2) * cellSize;
            }
        }
        // In the touch layout no slot starts selected, and the close and remove buttons join the
        // button list this panel draws and updates. Other layouts add 10 pixels of height and load
        // the preview item for whatever slot index is already selected.
        if (Game.touchScreen) {
            this.selectedIndex = -1;
            mainButton.layout(panelX + contentWidth / 2 + titleWidth / 2, panelY - 20 + 8, ItemInfo.buttonStyle, "");
            buttons.add(this.mainButton);
            if (this.extraButton != null) {
                this.extraButton = Widget.withStyle(this.extraButton, 0);
                buttons.add(this.extraButton);
            }
        } else {
            panelHeight += 10;
            previewShown = false;
            previewItem = (Item) target.equipment.get("" + selectedIndex);
        }
        this.fireButton = this.mainButton;
        // Makes the first tickPanel call run the party and guild lookup.
        initialized = false;
    }

    public static void cinitclone() {
        selectedRequest = null;
    }

    @Override
    public final void onAction(final int action, int param) {
        // Action ids match the buttons: 1 is close and 2 is remove. Cases 0 and 1 clear the shared
        // request and then reach super.onAction; case 2 returns before it.
        switch (action) {
            case 0:
                selectedRequest = null;
                break;
            case 1:
                Game.closePanel();
                selectedRequest = null;
                break;

            case 2: {
                if (selectedRequest != null) {
                    // Sends the request id to the server, then drops that same object from the
                    // player's list, matched by identity. The break stops right after the removal,
                    // so the loop never continues over the shortened list.
                    Network.get().sendCommand((byte) 1, (short) selectedRequest.id, (byte) 0);
                    if (World.player.requests != null) {
                        for (int ix = 0; ix < World.player.requests.size(); ix++) {
                            Request request = (Request) World.player.requests.get(ix);
                            if (request == selectedRequest) {
                                World.player.requests.remove(request);
                                break;
                            }
                        }
                    }
                    selectedRequest = null;
                    return;
                }
                return;
            }
        }
        super.onAction(action, param);
    }

    @Override
    public final void paintPanel(Graphics g) {
        Game.resetClip(g);
        int lineY = panelY + 4;
        int mid = panelX + panelWidth / 2;

        // The background and title tab are drawn before the clip is narrowed, so they can extend
        // above panelY; everything up to the next resetClip stays inside the content area.
        drawBackground(g, panelX - 5, panelY - 32, contentWidth + 10, panelHeight + 44, contentWidth + 10);
        g.setColor(0xFFF3B74E);
        g.fillRoundRect(panelX + panelWidth / 2 - titleWidth / 2, panelY - 20, titleWidth, 16, 4, 4);
        Widget.drawLabel(g, target.name, panelX + contentWidth / 2, panelY - 18, 2, 6, 5);

        g.setClip(Screen.centerX - contentWidth / 2, panelY, contentWidth, panelHeight);

        lineY += 4;

        Sprite levelIcon;

        int barFill;


        if (target.emblem != null) {
            Animation anim = Animations.get(target.emblem.iconId);
            if (anim != null && anim.sprite != null) {
                int emblemOffsetX = -Fonts.small.stringWidth(target.emblem.label) / 2;

                // A frameCount of -1 means the frames have not been counted yet.
                if (anim.frameCount == -1) {
                    anim.countFrames();
                }
                if (anim.frameCount <= 1) {
                    g.drawImage(anim.sprite, panelX + panelWidth / 2 + emblemOffsetX, lineY, 3);
                } else {
                    // Frames are squares stacked vertically in the sprite, so frame n starts at y
                    // = n*width. Each frame holds for more than 3 ticks and the last for more than
                    // 15, after which the index wraps to 0.
                    int frameDelay = 3;
                    if (frameIndex >= anim.frameCount - 1) {
                        frameDelay = 15;
                    }
                    if (MathUtil.abs(Game.tick - lastFrameTick) > frameDelay) {
                        frameIndex++;
                        if (frameIndex >= anim.frameCount) {
                            frameIndex = 0;
                        }
                        lastFrameTick = Game.tick;
                    }
                    g.drawRegion(anim.sprite, 0, frameIndex * anim.width, anim.width, anim.width, 0, panelX + panelWidth / 2 + emblemOffsetX, lineY, 3);
                }
                Fonts.small.drawString(g, target.emblem.label, panelX + panelWidth / 2 + 9, lineY - 6, 2);
            }
        }

        lineY += 15;

        // At level 100 both the icon and the progress line switch to mastery values.
        if (target.level == 100) {
            levelIcon = Bars.maxLevelIcon;
        } else {
            levelIcon = Bars.levelIcon;
        }
        g.drawImage(levelIcon, mid - 47 + 7, lineY, 0);

        Bars.draw(g, (byte) 1, target.hp, target.maxHp, mid - 47 + 7 + 11, lineY, 0, 9, 66, 0, false, 0, false, target.hpExtra);
        lineY += 9 + 2;

        Bars.draw(g, (byte) 2, target.mp, target.maxMp, mid - 47 + 7 + 11, lineY, 0, 9, 66, 0, false, 0, false, 0x000000);
        lineY += 9;

        if (target.level == 100) {
            // Experience is kept in tenths of a percent: a masteryExp of 537 prints as "53,7%" and
            // fills 53*65/100 = 34 pixels of the 65-pixel bar.
            Fonts.normal.drawString(g, target.masteryLevel + " + " + target.masteryExp / 10 + "," + target.masteryExp % 10 + "%", mid - 47 + 7 + 13, lineY, 0);
            lineY += 10;

            barFill = target.masteryExp / 10 * 65 / 100;
        } else {
            Fonts.normal.drawString(g, target.level + " + " + target.exp / 10 + "," + target.exp % 10 + "%", mid - 47 + 7 + 13, lineY, 0);
            lineY += 10;

            barFill = target.exp / 10 * 65 / 100;
        }

        g.setColor(0xFF133213);
        g.fillRect(mid - 47 + 7 + 11, lineY, 65, 2);

        if (barFill > 0) {
            g.setColor(0xFF359F2E);
            g.fillRect(mid - 47 + 7 + 11, lineY, barFill, 2);
        }

        // Four white ticks at 13, 26, 39 and 52 pixels split the 65-pixel bar into five equal
        // parts.
        int mark = 1;

        while (mark < 5) {
            g.setColor(0xFFFFFFFF);
            g.fillRect(mid - 47 + 7 + 11 + mark * 13, lineY, 1, 2);
            mark += 1;
        }

        for (int ix = 0; ix < EquipSlots.count; ix++) {

            // Only the first eight slots get a drawn frame; slots 8 and 9 show only their item,
            // and only when one is present.
            if (ix < 8) {
                Widget.drawSlot(g, slotPositions[ix][0] - 1, slotPositions[ix][1] - 1, cellSize - 2, cellSize - 2, (byte) 0, 3);
            }

            Item item = (Item) target.equipment.get("" + ix);
            if (item != null) {
                item.drawIcon(g, slotPositions[ix][0] + cellSize / 2 - 1, slotPositions[ix][1] + cellSize / 2 - 1, cellSize - 3);
                item.drawAmount(g, slotPositions[ix][0] + cellSize / 2 - 1, slotPositions[ix][1] + cellSize / 2 - 1, cellSize, 1);
            }

            if (selectedIndex == ix) {
                g.setColor(0xFFFFFFFF);
                g.drawRect(slotPositions[ix][0], slotPositions[ix][1], cellSize - 4, cellSize - 4);
                g.drawRect(slotPositions[ix][0] + 1, slotPositions[ix][1] + 1, cellSize - 6, cellSize - 6);
            }
        }

        // tickPanel can raise extraHeight after the lookup, so the info block and figure may move
        // down on later frames while panelHeight keeps its constructor value.
        target.drawInfo(g, lineY + 26 + extraHeight, mid);
        lineY += 50 + extraHeight;

        target.drawFigure(g, mid, lineY, true);


        // The clip is reset first so the buttons and the preview can sit outside the content area.
        Game.resetClip(g);
        Button b;
        if (buttons != null) {
            for (int ix = 0; ix < buttons.size(); ix++) {
                b = (Button) buttons.get(ix);
                b.draw(g, b.x, b.y);
            }
        }
        super.paintOverlay(g);

        if (previewShown) {
            if (previewItem != null) {
                ItemInfo.draw(g, previewItem, null, (byte) 0, previewX, previewY, previewItem.infoWidth, previewItem.infoHeight, false, target, 0);
            }
        }
    }

    @Override
    public final void tickPanel() {
        // After 10 ticks with an item in the selected slot, the preview is placed under the slot's
        // centre and clamped 8 pixels inside the screen and above the bottom bar. Example: on a
        // 240-wide screen, a 100-wide box centred at x 220 would start at 170 and end past 232, so
        // it moves to 240 - 100 - 8 = 132.
        if (previewItem != null) {
            if (!previewShown) {
                hoverTicks++;
                if (hoverTicks >= 10) {
                    previewShown = true;
                    int slotCenterX = slotPositions[selectedIndex][0] + cellSize / 2;
                    int slotBottomY = slotPositions[selectedIndex][1] + cellSize;
                    int pw = 100;
                    int ph = 40;
                    if (previewItem != null) {
                        pw = previewItem.infoWidth;
                        ph = previewItem.infoHeight;
                    }
                    previewX = slotCenterX - pw / 2;
                    if (previewX + pw > Screen.width - 8) {
                        previewX = Screen.width - pw - 8;
                    }
                    if (previewX < 8) {
                        previewX = 8;
                    }
                    previewY = slotBottomY;
                    if (previewY + ph > Screen.height - Game.bottomBarHeight - 8) {
                        previewY = Screen.height - Game.bottomBarHeight - ph - 8;
                    }
                    if (previewY < 8) {
                        previewY = 8;
                    }
                }
            }
        }

        // Runs once. It finds the visible type-0 entity whose name equals the target's, copies its
        // party and guild ids, and adds 15 pixels of info height for each non-negative id. A match
        // returns early, which skips super.tickPanel on that tick only; with no match the flag
        // stays set and the search is never repeated.
        if (!initialized) {
            initialized = true;

            for (int i = 0; i < World.entities.size(); i++) {
                Enemy enemy = (Enemy) World.entities.get(i);
                if ((enemy != null) && (!enemy.hidden) && (enemy.entityType == 0)) {
                    if (enemy.name.compareTo(target.name) == 0) {
                        target.partyId = enemy.partyId;
                        target.guildId = enemy.guildId;
                        if (target.partyId >= 0) {
                            infoHeight += 15;
                        }
                        if (target.guildId >= 0) {
                            infoHeight += 15;
                        }
                        if (infoHeight > extraHeight) {
                            extraHeight = infoHeight;
                        }
                        return;
                    }
                }
            }
        }
        super.tickPanel();
    }

    @Override
    public final void handleInput() {
        int previousIndex = selectedIndex;
        boolean moved = false;
        // With nothing selected, the first direction key only selects slot 0; clearing the keys
        // keeps the same press from also moving the selection.
        if ((selectedIndex == -1) && (Game.isKeyDown(0) || Game.isKeyDown(2) || Game.isKeyDown(1) || Game.isKeyDown(3))) {
            selectedIndex = 0;
            moved = true;
            Game.clearKeys();
        }
        // Keys 0 and 2 step one slot, and keys 1 and 3 step two, which is one row in the
        // two-column layout. A row step that would leave the range is ignored. A single step can
        // reach -1 or EquipSlots.count, which is caught below; each key is released so one press
        // moves one step.
        if (Game.isKeyDown(0)) {
            selectedIndex--;
            moved = true;
            Game.releaseKey(0);
        } else if (Game.isKeyDown(2)) {
            selectedIndex++;
            moved = true;
            Game.releaseKey(2);
        } else if (Game.isKeyDown(1)) {
            if (selectedIndex >= 2) {
                selectedIndex -= 2;
            }
            moved = true;
            Game.releaseKey(1);
        } else if (Game.isKeyDown(3)) {
            if (selectedIndex < EquipSlots.count - 2) {
                selectedIndex += 2;
            }
            moved = true;
            Game.releaseKey(3);
        }


        // Slots 8 and 9 can only be reached when filled: landing on an empty one jumps to its
        // partner, and if both are empty the move is undone.
        if (moved) {
            if (selectedIndex == 8) {
                Item item = (Item) target.equipment.get("" + selectedIndex);
                if (item == null) {
                    item = (Item) target.equipment.get("9");
                    if (item == null) {
                        selectedIndex = previousIndex;
                        return;
                    }
                    selectedIndex = 9;
                }
            } else if (selectedIndex == 9) {
                Item item = (Item) target.equipment.get("" + selectedIndex);
                if (item == null) {
                    item = (Item) target.equipment.get("8");
                    if (item == null) {
                        selectedIndex = previousIndex;
                        return;
                    }
                    selectedIndex = 8;
                }
            }
            // Example: from slot 0, key 0 gives -1, which deselects and drops the preview. A valid
            // index that changed reloads previewItem and hides the preview until tickPanel places
            // it again.
            if ((selectedIndex >= 0) && (selectedIndex < EquipSlots.count)) {
                if (previousIndex != selectedIndex) {
                    previewShown = false;
                    previewItem = (Item) target.equipment.get(selectedIndex + "");
                }
            } else {
                selectedIndex = -1;
                previewShown = false;
                previewItem = null;
            }
        }
        super.handleInput();
    }

    @Override
    public final void updateSelection() {
        if (buttons != null) {
            for (int ix = 0; ix < buttons.size(); ix++) {
                Button b = (Button) buttons.get(ix);
                b.update();
            }
        }

        // A press on a slot selects it and consumes the press, and empty slots 8 and 9 are not
        // hit-tested. The hit box is a cellSize square shifted 2 pixels up and left. A press that
        // hits no slot clears the selection and the preview.
        if (Game.pointerPressed) {
            boolean none = true;

            for (int ii = 0; ii < EquipSlots.count; ii++) {
                if (ii == 8 || ii == 9) {
                    Item item = (Item) target.equipment.get("" + ii);
                    if (item == null) {
                        continue;
                    }
                }
                if (Game.isPointerIn(slotPositions[ii][0] - 2, slotPositions[ii][1] - 2, cellSize, cellSize)) {
                    none = false;
                    if (ii != selectedIndex) {
                        selectedIndex = ii;
                        previewItem = (Item) target.equipment.get(selectedIndex + "");
                        previewShown = false;
                    }
                    Game.pointerPressed = false;
                    break;
                }
            }

            if (none) {
                previewItem = null;
                previewShown = false;
                selectedIndex = -1;
            }
        }

        super.updateSelection();
    }

    public static void clears() {
        selectedRequest = null;
    }
}
