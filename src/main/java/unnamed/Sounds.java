package unnamed;

/**
 * Sound resources loaded by SoundPlayer. Entry 0 is the music that play() loops.
 */
public final class Sounds {

    public static final String[] files = {"/sound/music.mid"};

}
