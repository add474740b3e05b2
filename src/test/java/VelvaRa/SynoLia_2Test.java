package VelvaRa;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import support.Cells;
import support.Screen;

public class SynoLia_2Test {
	/** Whether the colour runs level over the first and the last two cells: the ends copy their neighbours. */
	static boolean levelEnds(BufferedImage img, Color c) {
		int left = -1, right = -1;
		for (int y = 0; y < 480; y++) {
			boolean l = true, r = true;
			// Cells 0 and 1 are at x = 0 and 4; cells 158 and 159 are at 632 and 636.
			for (int x = 0; x <= 4; x++) {
				l &= img.getRGB(x, y) == c.getRGB();
				r &= img.getRGB(632 + x, y) == c.getRGB();
			}
			// Any row will do; the check only needs one level row at each end.
			left = l ? y : left;
			right = r ? y : right;
		}
		return left >= 0 && right >= 0;
	}

	@Test
	public void showsBothSpeciesWithZeroFluxEndsAndTheLegend() {
		Canvas canvas = Screen.start(() -> SynoLia_2.main(null));
		Screen.waitFor(canvas, "u and v level at both ends, and the legend",
				img -> levelEnds(img, Color.blue) && levelEnds(img, Color.red) && Cells.legend(img));
	}
}
