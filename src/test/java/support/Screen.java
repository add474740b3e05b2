package support;

import java.awt.AWTException;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Starts a program as a user does and reads what its canvas shows on the screen, through
 * java.awt.Robot.
 */
public final class Screen {
	/**
	 * Where no screen is available Robot cannot be made, and loading this class fails.
	 */
	public static final Robot ROBOT;
	static {
		try {
			ROBOT = new Robot();
		} catch (AWTException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Screen() {
	}

	/**
	 * Runs a program's main on a daemon thread, since most of them redraw forever and never return,
	 * and gives the canvas of the window that it opens.
	 */
	public static Canvas start(Runnable main) {
		// Frames that already exist, such as those from earlier tests, are never taken as the
		// program's window.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Thread thread = new Thread(main);
		thread.setDaemon(true);
		thread.start();
		// 400 tries at 50 ms each allow 20 seconds for the window to appear.
		for (int tries = 0; tries < 400; tries++) {
			for (Frame f : Frame.getFrames()) {
				Canvas canvas = before.contains(f) ? null : canvasIn(f);
				if (canvas != null)
					return canvas;
			}
			pause(50);
		}
		throw new AssertionError("the program opened no window");
	}

	/** The showing canvas in the container, looked for under AWT's tree lock as the program builds it. */
	static Canvas canvasIn(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof Canvas && c.isShowing())
				return (Canvas) c;
			Canvas inside = c instanceof Container ? canvasIn((Container) c) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	public static BufferedImage capture(Canvas canvas) {
		// This reads the real screen, so anything covering the window shows up in the capture.
		return ROBOT.createScreenCapture(new Rectangle(canvas.getLocationOnScreen(), canvas.getSize()));
	}

	/** Has AWT paint the canvas again, as when a window is uncovered, and captures it. */
	public static BufferedImage repainted(Canvas canvas) {
		canvas.repaint();
		// Waits until the repaint event has been handled, then gives the drawing another 300 ms.
		ROBOT.waitForIdle();
		pause(300);
		return capture(canvas);
	}

	/** Captures the canvas until it shows what is asked for; fails after 60 seconds, as a slow machine may need. */
	public static BufferedImage waitFor(Canvas canvas, String what, Predicate<BufferedImage> shown) {
		// The canvas is captured every 200 ms.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; pause(200)) {
			BufferedImage img = capture(canvas);
			if (shown.test(img))
				return img;
		}
		throw new AssertionError("the window does not show " + what);
	}

	/** Whether the pixel, or one beside it, has the colour. */
	public static boolean near(BufferedImage img, int x, int y, Color c) {
		for (int i = x - 1; i <= x + 1; i++)
			for (int j = y - 1; j <= y + 1; j++)
				if (i >= 0 && j >= 0 && i < img.getWidth() && j < img.getHeight()
						&& (img.getRGB(i, j) & 0xffffff) == (c.getRGB() & 0xffffff))
					return true;
		return false;
	}

	/**
	 * Counts the points of a polyline that lie on the canvas: {drawn in the colour, missing}. A point
	 * is missing where its pixel is plain white background; one hidden by a later drawing is
	 * neither.
	 */
	public static int[] count(BufferedImage img, Color c, int[] px, int[] py) {
		int[] hitsMisses = new int[2];
		for (int i = 0; i < px.length; i++) {
			// Points off the image count as neither drawn nor missing.
			if (px[i] < 0 || py[i] < 0 || px[i] >= img.getWidth() || py[i] >= img.getHeight())
				continue;
			if (near(img, px[i], py[i], c))
				hitsMisses[0]++;
			else if ((img.getRGB(px[i], py[i]) & 0xffffff) == 0xffffff)
				hitsMisses[1]++;
		}
		return hitsMisses;
	}

	/** Whether the polyline is on screen: drawn at its points, missing at no more than one in 20. */
	public static boolean drawn(BufferedImage img, Color c, int[] px, int[] py) {
		int[] n = count(img, c, px, py);
		// Example: of 99 points, 4 missing passes, since 80 <= 99, but 5 missing fails, since 100
		// > 99.
		return n[0] > 0 && n[1] * 20 <= n[0] + n[1];
	}

	public static Point onScreen(Canvas canvas, int x, int y) {
		Point p = canvas.getLocationOnScreen();
		return new Point(p.x + x, p.y + y);
	}

	public static void click(Canvas canvas, int x, int y) {
		// A click is a drag that does not move.
		drag(canvas, x, y, x, y);
	}

	/** Presses the left button at one point of the canvas, moves to another, and releases it. */
	public static void drag(Canvas canvas, int x0, int y0, int x1, int y1) {
		Point p = onScreen(canvas, x0, y0);
		ROBOT.mouseMove(p.x, p.y);
		ROBOT.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Ten steps, 20 ms apart, so the program receives drag events between the press and the
		// release.
		for (int s = 1; s <= 10; s++) {
			ROBOT.mouseMove(p.x + (x1 - x0) * s / 10, p.y + (y1 - y0) * s / 10);
			ROBOT.delay(20);
		}
		ROBOT.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// The program has handled the events before the caller checks its state.
		ROBOT.waitForIdle();
	}

	/** Presses and releases a key, times over. */
	public static void press(int key, int times) {
		for (int i = 0; i < times; i++) {
			ROBOT.keyPress(key);
			ROBOT.keyRelease(key);
			ROBOT.waitForIdle();
		}
	}

	/** Chooses an item of the window's first menu, as a click on it does. */
	public static void choose(Canvas canvas, String label) {
		// The canvas must be in a Frame that has a menu bar.
		Menu menu = ((Frame) SwingUtilities.getWindowAncestor(canvas)).getMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++) {
			MenuItem item = menu.getItem(i);
			if (label.equals(item.getLabel()))
				try {
					// The event is dispatched on the event thread and waited for, so the item's
					// listeners have run before this returns.
					EventQueue.invokeAndWait(() -> item.dispatchEvent(
							new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
					return;
				} catch (Exception e) {
					throw new AssertionError(e);
				}
		}
		throw new AssertionError("no menu item " + label);
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt turns into a test failure.
			throw new AssertionError(e);
		}
	}
}
