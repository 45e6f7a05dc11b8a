package com.misatro.photo.collage.frames;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The effects of the filter panel. Each takes a bitmap and gives a new one of
 * the same size, leaving the source as it was; alpha stays as it was except in
 * roundCorner, which is about it.
 */
public class ImageFilters {

	private static final double RED = 0.299, GREEN = 0.587, BLUE = 0.114;
	private static final int BLACK_THRESHOLD = 64, FLEA_ONE_IN = 16;
	private static final double TINT_DEGREES = 90;

	public Bitmap grayscale(Bitmap src) {
		return applyToning(src, 1, 1, 1);
	}

	public Bitmap invert(Bitmap src) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++)
			table[v] = 255 - v;
		return mapChannels(src, table);
	}

	public Bitmap brightness(Bitmap src) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++)
			table[v] = clamp(v + 60);
		return mapChannels(src, table);
	}

	public Bitmap contrast(Bitmap src) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++)
			table[v] = clamp((v - 128) * 1.5 + 128);
		return mapChannels(src, table);
	}

	public Bitmap gamma(Bitmap src) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++)
			table[v] = clamp(255 * Math.pow(v / 255.0, 1 / 1.6));
		return mapChannels(src, table);
	}

	public Bitmap colorDepth32(Bitmap src) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++)
			table[v] = v / 32 * 32;
		return mapChannels(src, table);
	}

	public Bitmap saturation(Bitmap src) {
		// each channel moved away from the grey level by half as much again
		double s = 1.5, k = 1 - s;
		return applyMatrix(src, new double[] {
				k * RED + s, k * GREEN, k * BLUE,
				k * RED, k * GREEN + s, k * BLUE,
				k * RED, k * GREEN, k * BLUE + s });
	}

	/** The grey level of each pixel scaled by the three factors into its channels. */
	public Bitmap applyToning(Bitmap src, double red, double green, double blue) {
		return applyMatrix(src, new double[] {
				red * RED, red * GREEN, red * BLUE,
				green * RED, green * GREEN, green * BLUE,
				blue * RED, blue * GREEN, blue * BLUE });
	}

	/** Hues turned by a fixed angle: a rotation about the grey axis. */
	public Bitmap tint(Bitmap src) {
		double angle = Math.toRadians(TINT_DEGREES);
		double c = Math.cos(angle), t = (1 - c) / 3, s = Math.sqrt(1 / 3.0) * Math.sin(angle);
		return applyMatrix(src, new double[] {
				c + t, t - s, t + s,
				t + s, c + t, t - s,
				t - s, t + s, c + t });
	}

	/** Each pixel keeps only the channels of the shading colour. */
	public Bitmap shading(Bitmap src, int color) {
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] &= color | 0xff000000;
		return bitmap(src, pixels);
	}

	public Bitmap black(Bitmap src) {
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			if (RED * Color.red(p) + GREEN * Color.green(p) + BLUE * Color.blue(p) < BLACK_THRESHOLD)
				pixels[i] = p & 0xff000000;
		}
		return bitmap(src, pixels);
	}

	/** Random white specks over the picture. */
	public Bitmap flea(Bitmap src) {
		Random random = new Random();
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++) {
			if (random.nextInt(FLEA_ONE_IN) == 0)
				pixels[i] |= 0x00ffffff;
		}
		return bitmap(src, pixels);
	}

	/** The picture with transparent corners, rounded with a radius of an eighth of its shorter side. */
	public Bitmap roundCorner(Bitmap src) {
		int width = src.getWidth(), height = src.getHeight();
		float radius = Math.min(width, height) / 8f;
		int[] pixels = pixels(src);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				float dx = Math.max(0, Math.max(radius - (x + 0.5f), x + 0.5f - (width - radius)));
				float dy = Math.max(0, Math.max(radius - (y + 0.5f), y + 0.5f - (height - radius)));
				if (dx * dx + dy * dy > radius * radius)
					pixels[y * width + x] = Color.TRANSPARENT;
			}
		}
		return bitmap(src, pixels);
	}

	public Bitmap smooth(Bitmap src) {
		return convolve(src, new double[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 }, 9, 0);
	}

	public Bitmap meanRemoval(Bitmap src) {
		return convolve(src, new double[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
	}

	public Bitmap emboss(Bitmap src) {
		return convolve(src, new double[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 1, 127);
	}

	public Bitmap engrave(Bitmap src) {
		return convolve(src, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 95);
	}

	/**
	 * 3x3 convolution of each colour channel: the weighted sum of the pixel and
	 * its neighbours (edges repeated), divided by divisor, plus offset.
	 */
	private static Bitmap convolve(Bitmap src, double[] kernel, double divisor, double offset) {
		int width = src.getWidth(), height = src.getHeight();
		int[] in = pixels(src), out = new int[in.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				double r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					int nx = Math.min(width - 1, Math.max(0, x + k % 3 - 1));
					int ny = Math.min(height - 1, Math.max(0, y + k / 3 - 1));
					int p = in[ny * width + nx];
					r += kernel[k] * Color.red(p);
					g += kernel[k] * Color.green(p);
					b += kernel[k] * Color.blue(p);
				}
				out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]),
						clamp(r / divisor + offset), clamp(g / divisor + offset),
						clamp(b / divisor + offset));
			}
		}
		return bitmap(src, out);
	}

	/** Each pixel's red, green and blue as a row-major 3x3 matrix times the old ones, clamped. */
	private static Bitmap applyMatrix(Bitmap src, double[] m) {
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i], r = Color.red(p), g = Color.green(p), b = Color.blue(p);
			pixels[i] = Color.argb(Color.alpha(p),
					clamp(m[0] * r + m[1] * g + m[2] * b),
					clamp(m[3] * r + m[4] * g + m[5] * b),
					clamp(m[6] * r + m[7] * g + m[8] * b));
		}
		return bitmap(src, pixels);
	}

	/** Each colour channel of each pixel through the table. */
	private static Bitmap mapChannels(Bitmap src, int[] table) {
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), table[Color.red(p)],
					table[Color.green(p)], table[Color.blue(p)]);
		}
		return bitmap(src, pixels);
	}

	private static int clamp(double value) {
		return value < 0 ? 0 : value > 255 ? 255 : (int) Math.round(value);
	}

	private static int[] pixels(Bitmap src) {
		int width = src.getWidth(), height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	private static Bitmap bitmap(Bitmap src, int[] pixels) {
		int width = src.getWidth(), height = src.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
