package support;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * The diffusion programs' model, worked out apart from them: 160 cells, explicit Euler steps, ends
 * copied from their neighbours, u drawn in blue and v in red at 4 pixels a cell, amp pixels a unit
 * above the middle row.
 */
public final class Cells {
	/** A time derivative from the cell's second difference, u and v. */
	public interface Rate {
		double of(double lap, double u, double v);
	}

	public static final int N = 160;
	public final double[] u = new double[N], v = new double[N];
	final double[] un = new double[N], vn = new double[N];
	final double h, dt, amp;
	final Rate du, dv;

	public Cells(double h, double dt, double amp, Rate du, Rate dv) {
		this.h = h;
		this.dt = dt;
		this.amp = amp;
		this.du = du;
		this.dv = dv;
	}

	/** The Gray-Scott model with feed f and kill k, dt = 0.1, seeded u = 1 and v = 0.1 on 39 cells. */
	public static Cells grayScott(double Du, double Dv, double h, double f, double k) {
		// The seed raises 39 cells around cell 80 to u = 1 and v = 0.1; the plot draws 200 pixels
		// a unit.
		return new Cells(h, .1, 200, (lu, u, v) -> Du * lu - u * v * v + f * (1 - u),
				(lv, u, v) -> Dv * lv + u * v * v - v * (f + k)).seed(20, 1, .1);
	}

	/** WelleNor's and GalviNix's model: sources 0.04 and 0.06, v decaying at rate 1, Du = Dv = h = 1, dt = 0.01. */
	public static Cells constantSources() {
		// Seeds the 19 cells around cell 80.
		return new Cells(1, .01, 200, (lu, u, v) -> 1 * lu - u * v * v + 0.04,
				(lv, u, v) -> 1 * lv + u * v * v + 0.06 - v).seed(10, 1, .1);
	}

	/** Whether the legend's blue "Activator" and red "Inhibitor" lines are drawn at the top right. */
	public static boolean legend(BufferedImage img) {
		// The blue and red legend strokes must be solid from x = 546 to 566, on rows 23 and 43.
		for (int x = 546; x <= 566; x++)
			if (img.getRGB(x, 23) != Color.blue.getRGB() || img.getRGB(x, 43) != Color.red.getRGB())
				return false;
		return true;
	}

	/** Raises the 2*half-1 cells around the centre to u0 and v0. */
	public Cells seed(int half, double u0, double v0) {
		for (int i = 0; i < half; i++) {
			// When i = 0 both sides write the centre cell, so half cells give 2 * half - 1.
			u[N / 2 + i] = u[N / 2 - i] = u0;
			v[N / 2 + i] = v[N / 2 - i] = v0;
		}
		return this;
	}

	public void step() {
		// Only the inner cells are computed; the two ends are set after the update.
		for (int i = 1; i < N - 1; i++) {
			double lu = (u[i - 1] - 2.0 * u[i] + u[i + 1]) / (h * h);
			double lv = (v[i - 1] - 2.0 * v[i] + v[i + 1]) / (h * h);
			// New values go to un and vn, so every cell in a step uses the old values of its
			// neighbours.
			un[i] = u[i] + dt * du.of(lu, u[i], v[i]);
			vn[i] = v[i] + dt * dv.of(lv, u[i], v[i]);
		}
		System.arraycopy(un, 1, u, 1, N - 2);
		System.arraycopy(vn, 1, v, 1, N - 2);
		// Each end copies its neighbour, so no flux passes through the ends.
		u[0] = u[1];
		u[N - 1] = u[N - 2];
		v[0] = v[1];
		v[N - 1] = v[N - 2];
	}

	public static int[] columns() {
		int[] x = new int[N];
		for (int i = 0; i < N; i++)
			x[i] = 4 * i;
		return x;
	}

	public int[] rows(double[] w) {
		int[] y = new int[N];
		for (int i = 0; i < N; i++)
			y[i] = 240 - (int) (w[i] * amp);
		return y;
	}

	/** Whether the canvas shows this state: u and v where they belong, and at least one of them seen. */
	public boolean shownIn(BufferedImage img) {
		int[] blue = Screen.count(img, Color.blue, columns(), rows(u));
		int[] red = Screen.count(img, Color.red, columns(), rows(v));
		// At most one point in 20 of each species may be missing, and at least one point must be
		// drawn so that a blank canvas fails.
		return blue[1] * 20 <= blue[0] + blue[1] && red[1] * 20 <= red[0] + red[1] && blue[0] + red[0] > 0;
	}

	/**
	 * Whether the canvas shows a state of this model at least 1000 steps on from its seed: the first
	 * frames of many models look alike.
	 */
	public boolean reached(BufferedImage img) {
		// Up to 300000 steps are tried.
		return reach(img, 300000) >= 1000;
	}

	/** Steps on until the canvas shows the state, at most max steps; gives the step or -1. */
	public int reach(BufferedImage img, int max) {
		if (img.getRGB(img.getWidth() - 1, img.getHeight() - 1) != Color.white.getRGB())
			return -1; // not drawn yet
		// The state is compared before each step, so t is the number of steps taken to reach it.
		for (int t = 0; t <= max; t++) {
			if (shownIn(img))
				return t;
			step();
		}
		return -1;
	}
}
