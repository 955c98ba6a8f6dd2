/*
 * Checks that KEY_NUM0, which MainCanvas handles by calling exitApp, ends the MIDlet: its context
 * exists before the press and is gone after it.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends EmulatorTestCase {

    @Test
    public void keyZeroEndsTheMidlet() throws InterruptedException {

        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        press(Canvas.KEY_NUM0);
        assertNull(MIDletBridge.getMIDletContext(midlet));

    }

}
