/*
 * Starts BSpline_2 and waits for its seven basis functions, each in its own colour. After the menu
 * switches to the 4th order curve, it waits for the degree-4 bases to appear and the quadratic
 * ones to go.
 */
package ch07;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import support.Basis;
import support.Screen;

public class BSpline_2Test {
	/** Whether the seven degree-p bases on the uniform knots are drawn, each in its colour. */
	static boolean bases(BufferedImage img, int p) {
		Color[] clr = { Color.cyan, Color.orange, Color.red, Color.green, Color.blue, Color.magenta, Color.pink };
		// 7 + p + 1 knots spread evenly from 0 to 1; degree 2 gives ten knots in steps of 1/9.
		double[] t = new double[7 + p + 1];
		for (int i = 1; i < t.length; i++)
			t[i] = t[i - 1] + 1.0 / (t.length - 1);
		for (int i = 0; i < 7; i++) {
			int[] px = new int[99], py = new int[99];
			for (int j = 1; j < 100; j++) {
				// u from 0.01 to 0.99 goes across 600 pixels, and a basis value of 1 reaches row 0
				// from the bottom row 600.
				px[j - 1] = (int) (j * 0.01 * 600);
				py[j - 1] = -(int) (Basis.of(t, i, p, j * 0.01) * 600 - 600);
			}
			if (!Screen.drawn(img, clr[i], px, py))
				return false;
		}
		return true;
	}

	@Test
	public void drawsTheBasesOfTheOrderChosenInTheMenu() {
		Canvas canvas = Screen.start(() -> BSpline_2.main(null));
		Screen.waitFor(canvas, "the seven quadratic bases", img -> bases(img, 2));
		Screen.choose(canvas, "4th order curve");
		// Also requiring that the quadratic set is gone keeps a capture taken before the redraw
		// from passing.
		Screen.waitFor(canvas, "the seven bases of degree 4", img -> bases(img, 4) && !bases(img, 2));
	}
}
