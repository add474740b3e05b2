/*
 * Drives BSpline_2 with the mouse and reads its control arrays through the program object, which
 * is the canvas's first mouse listener. Both tests share one window, opened once. The tests check
 * that pressing on an inner point and dragging it moves that point to a grid point and redraws the
 * curve. They also check that endpoints and presses away from the points leave the arrays alone.
 */
package BSpline01;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Color;

import org.junit.BeforeClass;
import org.junit.Test;

import support.Basis;
import support.Screen;

public class BSpline_2Test {
	/**
	 * Default points in curve units; the screen maps a unit to 40 pixels from (75, 300), with y
	 * pointing up.
	 */
	static final double[] X = { 0, 2, 4, 6, 8, 10, 12 }, Y = { 0, 4, 4, 0, -4, -4, 0 };
	static Canvas canvas;
	static BSpline_2 program;

	@BeforeClass
	public static void start() {
		canvas = Screen.start(() -> BSpline_2.main(null));
		// The program adds its listeners, and its points, after the window shows: the first curve comes after both.
		curve("the red curve over the default points", X, Y);
		// This cast succeeds only once the listeners exist, which is why it follows the first
		// curve.
		program = (BSpline_2) canvas.getMouseListeners()[0];
	}

	static void curve(String what, double[] x, double[] y) {
		// Seven points at degree 2 give ten knots: 0, 0, 0, 0.2, 0.4, 0.6, 0.8, 1, 1, 1.
		Screen.waitFor(canvas, what, img -> Basis.shown(img, Color.red, Basis.clamped(2, 7, .2), 2, x, y));
	}

	@Test
	public void draggingPointOneMovesItsDotToTheGridPointAndReshapesTheCurve() {
		// (155, 140) is point 1 at (2, 4); (195, 60) maps back to (3, 6).
		Screen.drag(canvas, 155, 140, 195, 60);
		assertEquals(3, program.cpx[1], 0);
		assertEquals(6, program.cpy[1], 0);
		double[] x = X.clone(), y = Y.clone();
		x[1] = 3;
		y[1] = 6;
		curve("point 1 at (3, 6) and the curve over it", x, y);
	}

	@Test
	public void onlyAnInnerPointUnderThePressIsDragged() {
		// Takes the current arrays, not X and Y, because the other test may already have moved
		// point 1 in the shared window.
		double[] x = program.cpx.clone(), y = program.cpy.clone();
		// These presses land on point 0 at (0, 0), point 6 at (12, 0), and then on (3.125, -5),
		// where there is no point.
		Screen.drag(canvas, 75, 300, 115, 380);
		Screen.drag(canvas, 555, 300, 515, 380);
		Screen.drag(canvas, 200, 500, 160, 380);
		assertArrayEquals("an endpoint or a press off the points moved", x, program.cpx, 0);
		assertArrayEquals(y, program.cpy, 0);
		// Point 3 at (6, 0) is lifted to y = 1, and the last drag below puts it back.
		Screen.drag(canvas, 315, 300, 315, 260);
		Screen.drag(canvas, 200, 500, 160, 380);
		assertEquals("point 3 stays picked after a press elsewhere", 1, program.cpy[3], 0);
		Screen.drag(canvas, 315, 260, 315, 300);
		assertArrayEquals(y, program.cpy, 0);
	}
}
