package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Listens to the speaker stand-in, stubs/asound.conf, which writes the sound to target/sound.raw.
 */
public class MusicTest extends EmulatorTestCase {

    private static final File speaker = new File("target/sound.raw");

    /**
     * Counts the non-zero bytes that reach the speaker within the given time.
     */
    private static int loudBytes(long millis) throws IOException, InterruptedException {

        long from = speaker.length();
        Thread.sleep(millis);

        if (!speaker.exists())
            return 0;

        RandomAccessFile in = new RandomAccessFile(speaker, "r");

        // the file starts anew when the sound device is opened again
        if (in.length() < from)
            from = 0;

        byte[] sound = new byte[(int) (in.length() - from)];
        in.seek(from);
        in.readFully(sound);
        in.close();

        int loud = 0;

        for (int i = 0; i < sound.length; i++) {
            if (sound[i] != 0)
                loud++;
        }

        return loud;

    }

    @Test
    public void fireStartsTheMusicAndKeyOneStopsIt() throws IOException, InterruptedException {

        // The sounds load on their own thread: until then FIRE plays nothing.
        int loud = 0;

        for (int i = 0; i < 20 && loud == 0; i++) {

            press(Canvas.KEY_NUM5);
            loud = loudBytes(500);

        }

        assertTrue(loud > 0);

        press(Canvas.KEY_NUM1);
        // the notes die away
        Thread.sleep(2000);
        assertEquals(0, loudBytes(500));

        press(Canvas.KEY_NUM5);
        assertEquals(0, loudBytes(1000));

    }

}
