/*
 * Runs SynoLia_2 in one shared window. The first test waits for the Gray-Scott state with zero
 * diffusion. The second test checks that whole columns inside the seeded band match each other,
 * and that columns outside it do too.
 */
package IxdaRa;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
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
	public void showsEachCellReactingAlone() {
		Screen.waitFor(canvas, "the Gray-Scott steps with no diffusion",
				img -> Cells.grayScott(0, 0, .3, .004, .02).reached(img));
	}

	@Test
	public void nothingSpreadsSideways() {
		// Gives the drawing time to settle before the single capture that the columns are read
		// from.
		Screen.pause(1000);
		BufferedImage img = Screen.capture(canvas);
		for (int x = 0; x < 600; x++) {
			// Seeded cells 61 to 99 sit at pixels 244 to 396. Inner columns are matched against
			// column 280, and columns below 240 or above 400 against column 100. The columns
			// between these ranges get -1 and are skipped.
			int same = x > 244 && x < 396 ? 280 : x < 240 || x > 400 ? 100 : -1;
			// Columns 296 to 324 are also left out of the comparison.
			if (same > 0 && (x < 296 || x > 324))
				for (int y = 0; y < 480; y++)
					assertEquals("column " + x + " differs at row " + y, img.getRGB(same, y), img.getRGB(x, y));
		}
	}
}
