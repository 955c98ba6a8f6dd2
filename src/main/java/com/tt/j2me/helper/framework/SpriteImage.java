package com.tt.j2me.helper.framework;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Image loaded from a PNG resource whose frames are made by replacing the first
 * black palette entry with the frame's colour and rewriting the PLTE chunk's CRC.
 */
public final class SpriteImage {

    private Image image;

    private byte[] rawData;

    // current frame == 0 means the image is the original one as loaded
    private int currentFrame = 0;

    // offset of PLTE among whole rawData array containing all bytes as per png format,
    // cached to avoid searching for it on each frame change.
    private int pltOffset;

    // cache of crc values keyed by frame
    private int cacheSize = 20;
    /**
     * A key of 0 marks a free slot, so frame 0 is never cached.
     */
    private int[] cacheKeys = new int[cacheSize];
    private int[] cacheValues = new int[cacheSize];

    private static final int[] crcTable = new int[256];
    private static boolean crcTableReady = false;

    public SpriteImage(String name) {

		this(name, (byte) 0);

    }

    private SpriteImage(String name, byte colorKey) {

        try {

		    String filename = "/image/"+name+".png";
            InputStream is = getClass().getResourceAsStream(filename);
			DataInputStream dis = new DataInputStream(is);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            byte[] temp = new byte[3072];
		    int length;

            while ((length = dis.read(temp, 0, temp.length)) != -1) {
                bos.write(temp, 0, length);
            }

            dis.close();

			byte[] source = bos.toByteArray();
			rawData = new byte[source.length];
			// rawData stays the original bytes. Each frame patches a fresh copy, so changes never
			// accumulate.
			System.arraycopy(source, 0, rawData, 0, source.length);

			image = Image.createImage(source, 0, source.length);
			image.getHeight();

        } catch(Exception e){

                System.out.println("exception "+e.toString());

        }

	}

	public final Image getImage(){

        return image;

    }

	/**
	 * frame is packed 0xRRGGBB. For example, 0xFF0000 writes FF,00,00 into the first black entry.
	 * Returns false only when frame equals the current frame.
	 */
	public final boolean setFrame(final int frame){

		//avoid change to the same frame
		if(frame == currentFrame)
			return false;

		final byte[] data = new byte[rawData.length];
		System.arraycopy(rawData, 0, data, 0, rawData.length);

		//frame 0 is the original image, so the palette is left unchanged
		if(frame != 0) {

			try {

				// use cached PLTE offset to speed up crc change
				int p = 0;

				// An offset of 0 means "not searched yet". PLTE can never start at 0 because the
				// PNG signature comes first.
				if (pltOffset == 0) {

				    //get exact bytes where PLTE chunk
				    for (p = 0; data[p] != 'P' || data[p + 1] != 'L' || data[p + 2] != 'T' || data[p + 3] != 'E'; p++) {

					}

					pltOffset = p;

				} else {

				    p = pltOffset;

				}

				// cached offset does not point at PLTE: search again from the start
				// without recaching
				if (data[p] != 'P' || data[p + 1] != 'L' || data[p + 2] != 'T' || data[p + 3] != 'E') {

					p = 0;
					while (data[p] != 'P' || data[p + 1] != 'L' || data[p + 2] != 'T' || data[p + 3] != 'E') {

				        p++;

				    }

				}

				//chunk length is stored in the 4 bytes before the chunk type
				final int lengthOffset = p - 4;

				// Big-endian chunk length. For example, 3 palette entries give 9.
				final int colorSize = ((data[lengthOffset]&0xff)<<24)+((data[lengthOffset+1]&0xff)<<16)+((data[lengthOffset+2]&0xff)<<8)+((data[lengthOffset+3]&0xff)<<0);
				// The CRC covers the 4-byte chunk type plus the palette data.
				final int crcLen = 4+colorSize;
				final int startCrc = p;

				//start at beginning of color data
				p += 4;

				int i;

				// Stops at the first all-zero entry. If none is found, i ends at colorSize.
				for (i = 0; i < colorSize; i+=3) {

					if (data[p + i] == 0 && data[p + i + 1] == 0 && data[p + i + 2] == 0) {

						data[p + i] = (byte)(frame >> 16);
						data[p + i + 1] = (byte)(frame >> 8);
						data[p + i + 2] = (byte)frame;
						break;

					}
				}

				int crc;
				p += colorSize;

				// write new crc right after the palette data (4 bytes)

				if(i>0) {
				    // The CRC is cached only when the first entry was replaced. The result then
				    // depends on frame alone, because rawData never changes.
				    crc = crc32(data,startCrc,crcLen);

				} else {

					// take the crc from the cache if the frame is found there
					try {

						// Ends by break on a hit, or by the throw past cacheSize, which falls
						// through to recompute.
						for(int k=0;;k++) {

							if(k>=cacheSize)
								throw new Exception();

							if(cacheKeys[k]==frame) {

								crc = cacheValues[k];
								break;

							}

						}

					} catch(Exception e) {

						// recalculate frame and cache it
						crc = crc32(data,startCrc,crcLen);
						cacheFrame(frame,crc);

					}

				}

				// The CRC is stored big-endian.
				data[p] = (byte)(crc >>> 24);
				data[p+1] = (byte)(crc >>> 16);
				data[p+2] = (byte)(crc >>> 8);
				data[p+3] = (byte)crc;

			} catch(Throwable t) {

                 t.printStackTrace();

			}

		}

		// Even after a patching failure, currentFrame advances and the image is rebuilt from the
		// copy.
		currentFrame = frame;
		image = Image.createImage(data, 0, data.length);

		return true;

	}

	private final static int crc32(byte[] b, int off, int len) {

		int i, j;
		// The register starts at all ones and the result is inverted, as CRC-32 in PNG requires.
		int c = -1;

		// it is sufficient to compute the table once
		if(!crcTableReady){

			// The table is built from the reflected CRC-32 polynomial and is shared by all
			// instances.
			for (i = 0; i < 256; i++) {

				int t = i;

				for (j = 0; j < 8; j++) {

					if ((t & 1) != 0) {

						t = 0xedb88320 ^ ((t >>> 1) & 0x7fffffff);

					} else {

						t = (t >>> 1) & 0x7fffffff;

					}
				}

				crcTable[i] = t;

			}

		crcTableReady = true;

		}

		for (i = 0; i < len; i++) {

			c = crcTable[(c ^ b[off + i]) & 0xff] ^ ((c >>> 8) & 0x00ffffff);

		}

		return ~c;

	}

	private void cacheFrame(final int frame, final int crc){

		int i = 0;

		for (i = 0; i < cacheSize; i++) {

			if(cacheKeys[i] == 0) {

				cacheKeys[i] = frame;
				cacheValues[i] = crc;
				return;

			}

		}

		// When full, only slot 0 is overwritten.
		cacheKeys[0] = frame;
		cacheValues[0] = crc;

	}

}
