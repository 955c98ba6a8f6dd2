package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.tt.j2me.main.TTAppMIDlet;

/**
 * Starts the MIDlet in MicroEmulator and presses its keys as a phone's would. A JVM holds one
 * emulator, so each test class runs in its own.
 */
public abstract class EmulatorTestCase {

    protected static TTAppMIDlet midlet;

    @BeforeClass
    public static void startMidlet() {

        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.tt.j2me.main.TTAppMIDlet"});
        midlet = (TTAppMIDlet) MIDletBridge.getCurrentMIDlet();

    }

    /**
     * Sends the key to the current canvas and waits until the display's event queue has handled it.
     */
    protected static void press(int keyCode) throws InterruptedException {

        final CountDownLatch handled = new CountDownLatch(1);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        midlet.getDisplay().callSerially(new Runnable() {
            public void run() {
                handled.countDown();
            }
        });
        handled.await(2, TimeUnit.SECONDS);

    }

}
