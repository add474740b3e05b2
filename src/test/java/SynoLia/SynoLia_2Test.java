/*
 * Runs SynoLia_2 in one shared window as pure diffusion of u from a block of height 10. The tests
 * read the blue profile through the topmost blue row in each cell's column. They check that the
 * profile stays symmetric about cell 80 and sinks steadily, and that it finally spreads past the
 * block's edges.
 */
package SynoLia;

import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

import support.Cells;
import support.Screen;

public class SynoLia_2Test {
	static Canvas canvas;

	@BeforeClass
	public static void start() {
		canvas = Screen.start(() -> SynoLia_2.main(null));
	}

	@Test
	public void showsTheBlockDiffusing() {
		Screen.waitFor(canvas, "the diffusion steps from the block of height 10",
				img -> new Cells(2, .5, 20, (lu, u, v) -> 3 * lu, (lv, u, v) -> 0).seed(10, 10, 0).reached(img));
	}

	/** The topmost blue row in each cell's column, 240 (the axis) where there is none. */
	static int[] tops(BufferedImage img) {
		// Each cell is read at pixel column 4 * i.
		int[] top = new int[Cells.N];
		for (int i = 0; i < Cells.N; i++) {
			top[i] = 240;
			// The scan climbs from row 239, so the last blue row it keeps is the highest one.
			for (int y = 239; y >= 0; y--)
				if (img.getRGB(4 * i, y) == Color.blue.getRGB())
					top[i] = y;
		}
		return top;
	}

	@Test
	public void staysSymmetricAboutTheCentreAndFlattens() {
		Screen.waitFor(canvas, "the blue profile", img -> tops(img)[79] < 240);
		int peak = 0;
		// Five captures, 300 ms apart.
		for (int k = 0; k < 5; k++, Screen.pause(300)) {
			int[] top = tops(Screen.capture(canvas));
			if (top[79] == 240)
				continue; // AWT cleared the canvas, as it may once at start-up, before the next step drew on it
			// The block centres on cell 80, so cells 80 - i and 80 + i must agree within two
			// pixels.
			for (int i = 1; i < 80; i++)
				assertTrue("cells " + (80 - i) + " and " + (80 + i) + " differ", Math.abs(top[80 - i] - top[80 + i]) <= 2);
			// Rows grow downward, so a peak row that never decreases means a peak that never
			// rises.
			assertTrue("the peak rose", top[79] >= peak);
			peak = top[79];
		}
		Screen.waitFor(canvas, "the block lower and spread beyond its edges",
				img -> {
					int[] top = tops(img);
					// Row 40 is the starting top, so a row above 40 means the block has sunk; blue
					// at cells 60 and 100 lies outside the seeded cells 71 to 89.
					return top[79] > 40 && top[100] < 240 && top[60] < 240;
				});
	}
}
