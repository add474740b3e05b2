/*
 * Starts GraphDraw and waits until its canvas shows a blue logistic curve over 640 samples, along
 * with light grey pixels near (600, 240) and (320, 400).
 */
import java.awt.Canvas;
import java.awt.Color;

import org.junit.Test;

import support.Screen;

public class GraphDrawTest {
	@Test
	public void plotsTheLogisticCurveInBlueOverGreyAxes() {
		Canvas canvas = Screen.start(() -> GraphDraw.main(null));
		int[] px = new int[640], py = new int[640];
		for (int i = 0; i < 640; i++) {
			// x runs from -32 to 31.9 and y climbs from about 0 to about 200, crossing 100 at x =
			// 0.
			double x = (i - 320) * 0.1, y = 200 / (1 + Math.exp(-x / 2));
			px[i] = (int) ((x + 31) * 640 / 63);
			py[i] = 240 - (int) ((y - 99) * 480 / 199 * 0.75);
		}
		Screen.waitFor(canvas, "the blue logistic curve and grey axes", img -> Screen.drawn(img, Color.blue, px, py)
				&& Screen.near(img, 600, 240, Color.lightGray) && Screen.near(img, 320, 400, Color.lightGray));
	}
}
