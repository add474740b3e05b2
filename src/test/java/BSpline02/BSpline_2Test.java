/*
 * Runs BSpline_2 in a shared window whose curve is cyan and whose menu resets the points or
 * changes the degree. The first test drags point 1, resets, and switches between degree 5 and
 * degree 2, waiting each time for the redrawn curve. The second test checks that the first point
 * stays fixed, while the last point can be dragged and is then restored by a reset.
 */
package BSpline02;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Color;

import org.junit.BeforeClass;
import org.junit.Test;

import support.Basis;
import support.Screen;

public class BSpline_2Test {
	static final double[] X = { 0, 2, 4, 6, 8, 10, 12 }, Y = { 0, 4, 4, 0, -4, -4, 0 };
	static Canvas canvas;
	static BSpline_2 program;

	@BeforeClass
	public static void start() {
		canvas = Screen.start(() -> BSpline_2.main(null));
		// The program adds its listeners, and its points, after the window shows: the first curve comes after both.
		curve("the cyan curve over the default points", 2, X, Y);
		program = (BSpline_2) canvas.getMouseListeners()[0];
	}

	static void curve(String what, int p, double[] x, double[] y) {
		// The interval fits the inner knots between 0 and 1: p = 2 gives 0.2 steps, and p = 5
		// gives one inner knot at 0.5 between six zeros and six ones.
		Screen.waitFor(canvas, what, img -> Basis.shown(img, Color.cyan, Basis.clamped(p, 7, 1.0 / (7 - p)), p, x, y));
	}

	@Test
	public void dragResetAndOrderItemsChangeTheCurve() {
		Screen.drag(canvas, 155, 140, 195, 60);
		double[] x = X.clone(), y = Y.clone();
		x[1] = 3;
		y[1] = 6;
		curve("point 1 at (3, 6) and the curve over it", 2, x, y);
		// Reset follows the drag, so it must undo the move to (3, 6).
		Screen.choose(canvas, "Reset control point");
		curve("the default curve again", 2, X, Y);
		Screen.choose(canvas, "5th order curve");
		curve("the curve of degree 5", 5, X, Y);
		Screen.choose(canvas, "2nd order curve");
		curve("the quadratic curve again", 2, X, Y);
	}

	@Test
	public void theFirstPointStaysAndTheLastCanBeDragged() {
		// (75, 300) is point 0 at (0, 0); the drag must leave both arrays unchanged.
		Screen.drag(canvas, 75, 300, 115, 380);
		assertArrayEquals(X, program.cpx, 0);
		assertArrayEquals(Y, program.cpy, 0);
		// (555, 300) is point 6 at (12, 0), and row 220 maps to y = (300 - 220) / 40 = 2.
		Screen.drag(canvas, 555, 300, 555, 220);
		assertEquals(2, program.cpy[6], 0);
		Screen.choose(canvas, "Reset control point");
		assertArrayEquals(Y, program.cpy, 0);
	}
}
