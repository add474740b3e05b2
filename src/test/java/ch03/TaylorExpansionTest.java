/*
 * Opens a fresh window for each test and closes it afterwards, so each test starts from sin at
 * order 1 and centre 0. The tests drive the program through arrow keys and its function menu. They
 * read its private order, a and mode fields by reflection, and compare each capture with a Taylor
 * polynomial worked out in plots.
 */
package ch03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

import support.Screen;

/** ch03 and ch04 hold the same program; each runs through every test here. */
@RunWith(Parameterized.class)
public class TaylorExpansionTest {
	@Parameters(name = "{0}")
	public static Object[][] programs() {
		// Each row feeds the name and the main of one program, in that order, into the two
		// parameter fields.
		return new Object[][] { { "ch03", (Runnable) () -> TaylorExpansion.main(null) },
				{ "ch04", (Runnable) () -> ch04.TaylorExpansion.main(null) } };
	}

	@Parameter(0)
	public String name;
	@Parameter(1)
	public Runnable main;
	Canvas canvas;
	Window window;

	@Before
	public void start() {
		canvas = Screen.start(main);
		// The window is kept for its key listeners and so that close can dispose of it.
		window = SwingUtilities.getWindowAncestor(canvas);
		// The program adds its menu and sets its order after the window shows: the first plot comes after both.
		Screen.waitFor(canvas, "red sin and the blue N=1 line", img -> plots(img, 0, 1, 0));
	}

	@After
	public void close() {
		window.dispose();
	}

	int field(String name) throws ReflectiveOperationException {
		// The program object is taken to be the window's first key listener; f.getInt throws if
		// the field is not an int.
		Object program = window.getKeyListeners()[0];
		java.lang.reflect.Field f = program.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(program);
	}

	/** Whether the canvas shows function mode (0 sin, 1 cos, 2 exp) in red and its order-N polynomial at a in blue. */
	static boolean plots(BufferedImage img, int mode, int order, int a) {
		int[] px = new int[600], red = new int[600], blue = new int[600];
		for (int i = 0; i < 600; i++) {
			// d is the distance from the centre a. w scales d by π/3 for the red function, while
			// the polynomial uses d unscaled.
			double x = (i - 300) * 0.01, d = x - a, w = 2 * Math.PI * d * 100 / 600, y = 0;
			for (int j = 0; j < order; j++) {
				// sin takes the odd powers, cos the even powers, and exp every power from 0.
				int power = mode == 0 ? 2 * j + 1 : mode == 1 ? 2 * j : j;
				double fact = 1;
				// The loop builds power! and leaves it at 1 for powers 0 and 1.
				for (int m = 2; m <= power; m++)
					fact *= m;
				// sin and cos alternate in sign and exp does not. At order 1, sin gives y = d
				// while cos and exp give y = 1.
				y += (mode == 2 ? 1 : Math.pow(-1, j)) * Math.pow(d, power) / fact;
			}
			px[i] = (int) (x * 100 + 300);
			red[i] = -(int) ((mode == 0 ? Math.sin(w) : mode == 1 ? Math.cos(w) : Math.exp(d)) * 100 - 300);
			blue[i] = -(int) (y * 100 - 300);
		}
		return Screen.drawn(img, Color.red, px, red) && Screen.drawn(img, Color.blue, px, blue);
	}

	@Test
	public void showsSinAndItsFirstOrderLineAfterEveryRepaint() {
		// Forces a repaint and reads the plot and the labels from that single capture.
		BufferedImage img = Screen.repainted(canvas);
		assertTrue("a repaint erases the plot", plots(img, 0, 1, 0));
		boolean label = false;
		// Any black pixel in columns 10 to 39 and rows 8 to 43 counts as a label.
		for (int x = 10; x < 40; x++)
			for (int y = 8; y < 44; y++)
				label |= img.getRGB(x, y) == Color.black.getRGB();
		assertTrue("a repaint erases the N= and a= labels", label);
	}

	@Test
	public void arrowKeysChangeTheOrderAndTheCentre() throws Exception {
		// The click gives the window the focus so that the key presses reach it.
		Screen.click(canvas, 450, 500);
		Screen.press(KeyEvent.VK_UP, 3);
		Screen.press(KeyEvent.VK_DOWN, 1);
		Screen.press(KeyEvent.VK_RIGHT, 2);
		Screen.press(KeyEvent.VK_LEFT, 1);
		// Order goes 1 + 3 - 1 = 3, and the centre goes 0 + 2 - 1 = 1.
		assertEquals(3, field("order"));
		assertEquals(1, field("a"));
		Screen.waitFor(canvas, "sin and its N=3 polynomial at a=1", img -> plots(img, 0, 3, 1));
	}

	@Test
	public void orderAndCentreStayWithinTheirBounds() throws Exception {
		Screen.click(canvas, 450, 500);
		// At order 1 a down press has no effect; eleven left presses from 0 stop at -10.
		Screen.press(KeyEvent.VK_DOWN, 1);
		Screen.press(KeyEvent.VK_LEFT, 11);
		assertEquals(1, field("order"));
		assertEquals(-10, field("a"));
		// 31 presses from order 1 stop at 30, and 21 from -10 stop at 10.
		Screen.press(KeyEvent.VK_UP, 31);
		Screen.press(KeyEvent.VK_RIGHT, 21);
		assertEquals(30, field("order"));
		assertEquals(10, field("a"));
		Screen.waitFor(canvas, "sin and its N=30 polynomial at a=10", img -> plots(img, 0, 30, 10));
	}

	@Test
	public void eachFunctionItemDrawsItsFunctionAndAFreshPolynomial() throws Exception {
		Screen.choose(canvas, "COS(X)");
		// Choosing cos a second time still leaves mode 1.
		Screen.choose(canvas, "COS(X)");
		assertEquals(1, field("mode"));
		Screen.waitFor(canvas, "cos and the line y = 1", img -> plots(img, 1, 1, 0));
		Screen.click(canvas, 450, 500);
		Screen.press(KeyEvent.VK_UP, 2);
		Screen.press(KeyEvent.VK_RIGHT, 1);
		// A menu choice keeps the order of 3 and the centre of 1 set just before.
		Screen.choose(canvas, "EXP(X)");
		Screen.waitFor(canvas, "exp and its N=3 polynomial at a=1", img -> plots(img, 2, 3, 1));
		// Switching back to sin also keeps order 3 and centre 1.
		Screen.choose(canvas, "SIN(X)");
		Screen.waitFor(canvas, "sin and its N=3 polynomial at a=1", img -> plots(img, 0, 3, 1));
	}
}
