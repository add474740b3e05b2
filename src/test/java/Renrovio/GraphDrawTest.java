/*
 * Starts GraphDraw and checks for the red cubic B-spline basis on the integer knots 0 to 4. It
 * also checks that nothing red is drawn above the basis's peak, and that the plot is back after a
 * forced repaint.
 */
package Renrovio;

import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.function.Predicate;

import org.junit.Test;

import support.Screen;

public class GraphDrawTest {
	@Test
	public void showsTheCubicBasisPeakingAtTwoAfterEveryRepaint() {
		Canvas canvas = Screen.start(() -> GraphDraw.main(null));
		int[] px = new int[600], py = new int[600];
		for (int i = 0; i < 600; i++) {
			// x runs from -1 to 4.99; t is its fraction within the unit span, and each span takes
			// its own cubic piece, with y = 0 outside 0 to 4.
			double x = (i - 100) * 0.01, t = x - Math.floor(x), y = 0;
			if (x >= 0 && x < 1)
				y = t * t * t / 6;
			else if (x >= 1 && x < 2)
				y = (-3 * t * t * t + 3 * t * t + 3 * t + 1) / 6;
			else if (x >= 2 && x < 3)
				y = (3 * t * t * t - 6 * t * t + 4) / 6;
			else if (x >= 3 && x < 4)
				y = (1 - t) * (1 - t) * (1 - t) / 6;
			// One pixel per sample from column 0 to 599, with 100 pixels a unit and y = 0 at row
			// 300.
			px[i] = (int) (x * 100 + 100);
			py[i] = -(int) (y * 100 - 300);
		}
		Predicate<BufferedImage> plot = img -> {
			// At x = 2 the piece gives 4/6, so the peak sits at row 300 - 66.67, cut to 233; any
			// red pixel in rows 0 to 230 fails the plot.
			for (int x = 0; x < 600; x++)
				for (int y = 0; y < 231; y++)
					if (img.getRGB(x, y) == Color.red.getRGB())
						return false;
			return Screen.drawn(img, Color.red, px, py) && Screen.near(img, 300, 233, Color.red);
		};
		Screen.waitFor(canvas, "the red basis with its peak 2/3 at x = 2", plot);
		assertTrue("a repaint erases the plot", plot.test(Screen.repainted(canvas)));
	}
}
