/*
 * Checks TextLoader: loadText turns the "menu" resource into one string per menu line and gives
 * null for an absent resource, and split keeps empty pieces.
 */
package com.tt.j2me.helper.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextLoaderTest {

    @Test
    public void menuLinesComeFromTheResource() {

        assertArrayEquals(new String[] {"5/FIRE: next colour, music", "1: sound on/off", "2: vibration on/off", "0: exit"},
                new TextLoader().loadText("menu"));

    }

    @Test
    public void missingResourceGivesNull() {

        assertNull(new TextLoader().loadText("missing"));

    }

    @Test
    public void splitKeepsEmptyPieces() {

        // A trailing separator yields a final empty piece, so "a|b|" splits into three.
        assertArrayEquals(new String[] {"a", "b", ""}, TextLoader.split("a|b|", "|"));
        assertArrayEquals(new String[] {""}, TextLoader.split("", "|"));

    }

}
