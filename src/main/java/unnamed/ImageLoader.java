package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	private ImageLoader() {
		instance = this;
	}

	/**
	 * Loads "/<name>.png" from the JAR root, e.g. "asao" becomes "/asao.png". A missing file is
	 * logged and gives a blank 1x1 image.
	 */
	private static Image loadImage(String name) {
		String path = new StringBuffer("/").append(name).append(".png").toString();
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			System.out.println(new StringBuffer("Not found ").append(path).toString());
			e.printStackTrace();
			return Image.createImage(1, 1);
		}
	}

	/**
	 * Every call decodes the image again; nothing is cached.
	 */
	public static Image getImage(String name) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return loadImage(name);
	}

	private static ImageLoader instance;
}
