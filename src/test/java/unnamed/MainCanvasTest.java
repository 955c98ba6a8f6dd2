/*
 * Drives the running MIDlet through key presses and checks what MainCanvas paints and toggles.
 * spriteColor renders the current canvas into an off-screen image and samples one pixel, so the
 * colour assertions follow the frame the keys select. All tests share the one MIDlet started for
 * this class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.tt.j2me.helper.framework.SpriteImage;

public class MainCanvasTest extends EmulatorTestCase {

    private static MainCanvas canvas() {

        return (MainCanvas) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();

    }

    /**
     * Colour of the sprite's centre on the screen the canvas paints.
     */
    private static int spriteColor() {

        MainCanvas canvas = canvas();
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());
        int[] rgb = new int[1];
        // Samples the centre column 12 pixels down, 10 below the sprite's top at y=2; the mask
        // drops the alpha byte.
        screen.getRGB(rgb, 0, 1, canvas.getWidth() / 2, 12, 1, 1);
        return rgb[0] & 0xFFFFFF;

    }

    @Test
    public void startShowsTheMainCanvas() {

        assertTrue(midlet.getDisplay().getCurrent() instanceof MainCanvas);

    }

    @Test
    public void fireRecoloursTheSpriteThroughItsCycle() throws InterruptedException {

        int fire = canvas().getKeyCode(Canvas.FIRE);
        assertEquals(0x000000, spriteColor());
        // frameIndex steps 1, 2, 3, 0, 1 through frames, giving red, green, blue, then the
        // original black image, then red again.
        int[] cycle = {0xFF0000, 0x00FF00, 0x0000FF, 0x000000, 0xFF0000};

        // 5 fires too. The last red is rebuilt with the CRC from the cache, which the PNG decoder
        // checks.
        for (int i = 0; i < cycle.length; i++) {

            press(i == 2 ? Canvas.KEY_NUM5 : fire);
            assertEquals(cycle[i], spriteColor());

        }

    }

    @Test
    public void setFrameOfTheCurrentFrameChangesNothing() {

        SpriteImage sprite = new SpriteImage("sprite");
        // A fresh sprite is at frame 0, so setting 0 reports no change.
        assertFalse(sprite.setFrame(0));
        assertTrue(sprite.setFrame(0x123456));
        assertFalse(sprite.setFrame(0x123456));

    }

    @Test
    public void keyTwoTogglesVibration() throws InterruptedException {

        // Toggling twice restores the setting for the other tests on the shared MIDlet.
        boolean before = midlet.getVibrationStatus();
        press(Canvas.KEY_NUM2);
        assertEquals(!before, midlet.getVibrationStatus());
        press(Canvas.KEY_NUM2);
        assertEquals(before, midlet.getVibrationStatus());

    }

}
