/*
 * Loads each non-empty entry of Sounds.files into a Player on a background thread started by
 * start2(), then play() loops the first sound and stop2() stops it. Slot i of players always
 * matches entry i of Sounds.files; empty names leave that slot null. currentIndex records the
 * player that play() started and goes back to -1 only when stop2() actually stops it. The sound
 * switch is a static flag shared by every instance and is checked only in play().
 */
package com.tt.j2me.helper.framework;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import unnamed.Sounds;

/**
 * Shared instance that loads the sound resources and plays them.
 */
public final class SoundPlayer implements Runnable, PlayerListener {

	private Player[] players;

    private static boolean soundEnabled = true;

    private static SoundPlayer instance;

    /**
     * -1 means no player is marked as playing.
     */
    private int currentIndex = -1;

    /**
     * Creates the shared instance on first call; the constructor is public, so other instances can
     * still be made.
     */
    public static SoundPlayer getInstance() {

        if(instance == null)
            instance = new SoundPlayer();
        return instance;

    }

    public static boolean isSoundEnabled() {

        return soundEnabled;

    }

    public static void toggleSound() {

        soundEnabled = !soundEnabled;

    }

    public SoundPlayer(){

		// Sized from Sounds.files so player indices line up with file indices.
		this.players = new Player[Sounds.files.length];

    }

	/**
	 * Loading runs off the caller's thread; a play() call made before slot 0 is loaded finds it
	 * null and does nothing.
	 */
	public final void start2() {

		Thread thread = new Thread(this);
		thread.start();

	}

    /**
     * For example "a.wav" gives "audio/x-wav", "b.mid" gives "audio/midi", and any other name
     * gives "audio/".
     */
    private static String mimeType(String name) {

		String mimeType = "audio/";

		if (name.endsWith(".wav")) {

			mimeType = mimeType + "x-wav";

		} else if (name.endsWith(".mid"))
			mimeType = mimeType + "midi";

		return mimeType;

	}

	public final void run() {

		try {

			int n=Sounds.files.length;

			for (int i=0; i<n; i++){

				// Empty names are skipped, so their slots stay null.
				if (Sounds.files[i].equals("")) {

					continue;

				}

				System.out.println(Sounds.files[i]+mimeType(Sounds.files[i]));

				InputStream in = getClass().getResourceAsStream(Sounds.files[i]);
                this.players[i] = Manager.createPlayer(in, mimeType(Sounds.files[i]));

                // Only the player at index 1 is registered with this listener.
                if(i == 1)
                    players[i].addPlayerListener(this);

				Thread.sleep(50);
                // Prefetching acquires the player's resources now, so a later start() begins with
                // less delay.
                players[i].prefetch();

			}

		} catch (Exception e) {

			// Any failure ends the loop, leaving every later slot null.
			System.out.println("Exception in sound init " + e.toString());

		}
    }

    public final void stop2() {

		try {

			if(currentIndex == -1)
                return;

            // Stops only when getState() reports STARTED. Otherwise currentIndex stays set.
            if (this.players[currentIndex] != null && this.players[currentIndex].getState() == Player.STARTED) {

				this.players[currentIndex].stop();
                this.currentIndex = -1;

            }

		} catch (MediaException e) {

			System.out.println("Exception in sound stop " + e.toString());

        } catch (IllegalStateException e) {

			System.out.println("IllegalStateException in sound play " + e.toString());

        }

    }

    public final void play() {

		try {

            // Always uses index 0, and does nothing when that sound is not loaded or sound is
            // disabled.
            if (this.players[0] != null && soundEnabled) {

                this.currentIndex = 0;
                // A loop count of -1 makes the player repeat indefinitely until stopped.
                this.players[currentIndex].setLoopCount(-1);
                this.players[currentIndex].setMediaTime(0); // always start at 0
				this.players[currentIndex].start();

            }

		} catch (MediaException e) {

			System.out.println("MediaException in sound play " + e.toString());

        } catch (IllegalStateException e) {

			System.out.println("IllegalStateException in sound play " + e.toString());

        }

    }

    /**
     * Called by the player at index 1, the only one this object listens to.
     */
    public final void playerUpdate(Player player, String event, Object eventData) {

        if(PlayerListener.END_OF_MEDIA.equals(event)) {

        }

    }

}
