package support;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * B-spline bases by the Cox-de Boor recursion, worked out apart from the programs, and the curves
 * that the control-point programs draw at 40 pixels a unit from (75, 300).
 */
public final class Basis {
	private Basis() {
	}

	/** The degree-p basis function i over the knots t at u; a term over a zero span counts 0. */
	public static double of(double[] t, int i, int p, double u) {
		// The span is half-open, so every basis is 0 at u = 1; curve stops at u = 0.99 for that
		// reason.
		if (p == 0)
			return t[i] <= u && u < t[i + 1] ? 1 : 0;
		double a = t[i + p] - t[i], b = t[i + p + 1] - t[i + 1];
		return (a == 0 ? 0 : (u - t[i]) / a * of(t, i, p - 1, u))
				+ (b == 0 ? 0 : (t[i + p + 1] - u) / b * of(t, i + 1, p - 1, u));
	}

	/** Knots for a degree-p curve over the points: p+1 zeros, steps of the interval, p+1 ones. */
	public static double[] clamped(int p, int points, double interval) {
		double[] t = new double[points + p + 1];
		// Only points - p - 1 inner knots are set, so interval * (points - p - 1) must stay below
		// 1. Example: p = 2, 7 points and .2 give 0, 0, 0, .2, .4, .6, .8, 1, 1, 1.
		for (int i = p + 1; i < points; i++)
			t[i] = t[i - 1] + interval;
		for (int i = points; i < t.length; i++)
			t[i] = 1;
		return t;
	}

	/** The curve's pixels {x[], y[]} at u = 0.01 .. 0.99. */
	public static int[][] curve(double[] t, int p, double[] cx, double[] cy) {
		int[][] xy = new int[2][99];
		for (int j = 1; j < 100; j++) {
			double x = 0, y = 0;
			for (int i = 0; i < cx.length; i++) {
				double b = of(t, i, p, j * 0.01);
				x += cx[i] * b;
				y += cy[i] * b;
			}
			xy[0][j - 1] = (int) (x * 40 + 75);
			// The y axis points up: y = 0 is row 300, and each unit raises a point 40 pixels.
			xy[1][j - 1] = -(int) (y * 40 - 300);
		}
		return xy;
	}

	/** Whether the curve is drawn in the colour and a black dot or circle of radius 5 marks each point. */
	public static boolean shown(BufferedImage img, Color c, double[] t, int p, double[] cx, double[] cy) {
		int[][] xy = curve(t, p, cx, cy);
		if (!Screen.drawn(img, c, xy[0], xy[1]))
			return false;
		for (int i = 0; i < cx.length; i++) {
			// The cast comes before the scaling, so a point's fraction is dropped; every point
			// used here is whole.
			int x = (int) cx[i] * 40 + 75, y = (int) -cy[i] * 40 + 300;
			// The ring of radius 5 is looked for on four sides, each within one pixel.
			if (!Screen.near(img, x - 5, y, Color.black) || !Screen.near(img, x + 5, y, Color.black)
					|| !Screen.near(img, x, y - 5, Color.black) || !Screen.near(img, x, y + 5, Color.black))
				return false;
		}
		return true;
	}
}
