package unnamed;

import javax.microedition.lcdui.Graphics;

import com.tt.j2me.helper.framework.BaseCanvas;
import com.tt.j2me.helper.framework.SoundPlayer;
import com.tt.j2me.helper.framework.SpriteImage;
import com.tt.j2me.helper.framework.TTMIDlet;
import com.tt.j2me.helper.framework.TextLoader;

/**
 * Main screen: shows the sprite, the menu and the settings, and handles the keys.
 */
public class MainCanvas extends BaseCanvas {

    /**
     * Colour frames of the sprite as 0xRRGGBB. 0 is the original image.
     */
    private static final int[] frames = {0, 0xFF0000, 0x00FF00, 0x0000FF};

    private TTMIDlet midlet;

    private String[] menu;

    private SpriteImage sprite;

    private int frameIndex = 0;

    public MainCanvas(TTMIDlet midlet) {

        this.midlet = midlet;
        menu = new TextLoader().loadText("menu");
        sprite = new SpriteImage("sprite");
        SoundPlayer.getInstance().start2();

    }

    protected void paint(Graphics g) {

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(sprite.getImage(), getWidth() / 2, 2, Graphics.TOP | Graphics.HCENTER);

        g.setColor(0x000000);
        int lineHeight = g.getFont().getHeight();
        int y = sprite.getImage().getHeight() + 6;

        for (int i = 0; menu != null && i < menu.length; i++) {

            g.drawString(menu[i], 2, y, Graphics.TOP | Graphics.LEFT);
            y += lineHeight;

        }

        y += lineHeight;
        g.drawString("Sound: " + (SoundPlayer.isSoundEnabled() ? "on" : "off"), 2, y, Graphics.TOP | Graphics.LEFT);
        g.drawString("Vibration: " + (midlet.getVibrationStatus() ? "on" : "off"), 2, y + lineHeight, Graphics.TOP | Graphics.LEFT);

    }

    protected void keyPressed(int keyCode) {

        // The number keys come first, as KEY_NUM2 may also map to the UP game action. 5 is FIRE
        // too, also where the phone does not map it so.
        if (keyCode == KEY_NUM1) {

            SoundPlayer.toggleSound();

            if (!SoundPlayer.isSoundEnabled())
                SoundPlayer.getInstance().stop2();

        } else if (keyCode == KEY_NUM2) {

            midlet.changeVibrationStatus();

        } else if (keyCode == KEY_NUM0) {

            midlet.exitApp();

        } else if (keyCode == KEY_NUM5 || getGameAction(keyCode) == FIRE) {

            SoundPlayer.getInstance().play();
            frameIndex = (frameIndex + 1) % frames.length;
            sprite.setFrame(frames[frameIndex]);
            midlet.vibration();

        }

        repaint();

    }

}
