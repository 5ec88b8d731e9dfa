/*
 * Stand-in for the handset's Nokia UI API (com.nokia.mid.ui), which no
 * registry serves: the drawing extras the game uses, done with MIDP 2.0's
 * Graphics. Angles turn counter-clockwise; MIDP has no alpha fill, so an
 * ARGB colour is set without its alpha.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    public static final int FLIP_HORIZONTAL = 1;

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void setARGBColor(int argb) {
        g.setColor(argb & 0xffffff);
    }

    /**
     * Only exact values match, so a flip combined with a turn draws unchanged, whereas Nokia
     * applies both.
     */
    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int transform = Sprite.TRANS_NONE;
        if (manipulation == FLIP_HORIZONTAL) {
            transform = Sprite.TRANS_MIRROR;
        } else if (manipulation == 90) {
            transform = Sprite.TRANS_ROT270;
        } else if (manipulation == 180) {
            transform = Sprite.TRANS_ROT180;
        } else if (manipulation == 270) {
            transform = Sprite.TRANS_ROT90;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
