/*
 * Starts GraphDraw and waits for a red and a blue sine at 100 pixels a unit about (300, 300), plus
 * light grey near (50, 100). It then checks that the drawing survives a forced repaint.
 */
package ch02;

import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.function.Predicate;

import org.junit.Test;

import support.Screen;

public class GraphDrawTest {
	@Test
	public void showsTheSineAndItsTaylorSeriesAfterEveryRepaint() {
		Canvas canvas = Screen.start(() -> GraphDraw.main(null));
		int[] px = new int[600], red = new int[600], blue = new int[600];
		for (int i = 0; i < 600; i++) {
			double x = (i - 300) * 0.01;
			px[i] = (int) (x * 100 + 300);
			// The red argument reduces to 2πx/3: at x = 0.75 it is π/2, so the point is at row
			// 200.
			red[i] = -(int) (Math.sin(4.0 * Math.PI * x * 100 / 600) * 100 - 300);
			// The blue curve is sin(2x) over the same columns.
			blue[i] = -(int) (Math.sin(2 * x) * 100 - 300);
		}
		Predicate<BufferedImage> plot = img -> Screen.drawn(img, Color.red, px, red)
				&& Screen.drawn(img, Color.blue, px, blue) && Screen.near(img, 50, 100, Color.lightGray);
		Screen.waitFor(canvas, "the red sine and the blue Taylor series", plot);
		assertTrue("a repaint erases the plot", plot.test(Screen.repainted(canvas)));
	}
}
