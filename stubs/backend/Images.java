/* Stand-in for the app's backend server: its placeholder images, made at run time. */
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET /img/<name>.png: a solid-colour PNG, the colour taken from the name, so the same name is
 * always the same picture.
 */
final class Images {

    private static final int SIZE = 240;

    private final Map<String, byte[]> mCache = new HashMap<>();

    synchronized byte[] png(String name) throws IOException {
        byte[] bytes = mCache.get(name);
        if (bytes == null) {
            float hue = (name.hashCode() & 0xffff) / 65536f;
            BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[SIZE * SIZE];
            Arrays.fill(pixels, Color.HSBtoRGB(hue, 0.55f, 0.9f));
            image.setRGB(0, 0, SIZE, SIZE, pixels, 0, SIZE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            mCache.put(name, bytes);
        }
        return bytes;
    }
}
