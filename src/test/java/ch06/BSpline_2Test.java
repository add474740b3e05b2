/*
 * Starts BSpline_2, waits for a red quadratic B-spline over six fixed control points with a black
 * mark at each, and checks that the picture is back after a forced repaint.
 */
package ch06;

import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.function.Predicate;

import org.junit.Test;

import support.Basis;
import support.Screen;

public class BSpline_2Test {
	@Test
	public void showsTheQuadraticCurveAndItsControlPolygonAfterEveryRepaint() {
		Canvas canvas = Screen.start(() -> BSpline_2.main(null));
		double[] px = { 0, 2, 6, 6, 10, 12 }, py = { 0, 4, 4, 0, 4, 0 };
		// Six points at degree 2 give nine knots: 0, 0, 0, 0.25, 0.5, 0.75, 1, 1, 1.
		Predicate<BufferedImage> plot = img -> Basis.shown(img, Color.red, Basis.clamped(2, 6, .25), 2, px, py);
		Screen.waitFor(canvas, "the red curve and the black control circles", plot);
		assertTrue("a repaint erases the plot", plot.test(Screen.repainted(canvas)));
	}
}
