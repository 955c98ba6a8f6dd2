/*
 * Reads the resource /text/<name>.txt one byte at a time, turning each byte into one char, then
 * splits the text on "|". A missing resource or read error is swallowed and null is returned.
 */
package com.tt.j2me.helper.framework;

import java.io.InputStream;
import java.util.Vector;

/**
 * Loads "|"-separated text resources from /text/ and splits them into strings.
 */
public final class TextLoader {

	public final String[] loadText(String name) {

		String[] tempArray = null;
		String filename = "/text/"+name+".txt";
		InputStream is = getClass().getResourceAsStream(filename);
		StringBuffer b = new StringBuffer();

		try{

			int ch;

			while((ch = is.read()) != -1){
				b.append((char) ch);
			}

			is.close();

			tempArray = split(b.toString(), "|");

		} catch (Exception e) {

		}

		return tempArray;

	}

	/**
	 * Cuts at each separator in turn, keeping the rest after the last one; for example "a|b|"
	 * gives "a", "b" and "", and text with no separator gives a single element.
	 */
	public static String[] split(String original, String separator) {

		Vector nodes = new Vector();
		int index = original.indexOf(separator);

		while(index>=0) {

			nodes.addElement(original.substring(0, index));
			original = original.substring(index+separator.length());
			index = original.indexOf(separator);

		}

		nodes.addElement(original);
		String[] result = new String[nodes.size()];

		if(nodes.size() > 0)
			nodes.copyInto(result);

		return result;

	}

}
