package ch03;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

/**
 * TaylorExpansion to sin,cos,exp functions
 * */

public class TaylorExpansion implements ActionListener, KeyListener {
	public int screenW = 600;
	public int screenH = 600;

	Canvas canvas; // canvas
	Graphics fg, bg; // forground graphics for canvas, backgroundgraphics for
						// image
	Image image;

	double[][] y; // ordinate value
	double[] x; // abscissa value
	int n, m; // data to draw series needed
	int scale = 100; // adjust the graph size by scale
	double step = 0.01; // adjust the independent variable by step
	int mode; // mode=0,1,2 change to different function by menu
	int order; // Taylor Series Order number
	int a; // Taylor Series expansion position variable

	/**
	 * Initialize some necessary variables
	 */
	public void init() {
		n = screenW;
		// two series needed y[0][i] for ideal mathematical function
		// y[1][i] for Taylor series
		m = 2;

		y = new double[m][n];
		x = new double[n];

		mode = 0;
		order = 1;
		a = 0;

	}

	/**
	 * Factorial function
	 * 
	 * @param n
	 *            n factorial
	 */
	public double fact(double n) {

		// Recursion depth is at most 59, reached with order=30 in sin mode. That is fact(59),
		// which is still finite in double.
		if (n <= 1)
			return 1.0;
		else
			return n * fact(n - 1);
	}

	/**
	 * clear() function clear all datasets to zero
	 */
	public void clear() {
		for (int i = 0; i < n; i++) {
			x[i] = 0;
		}

		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				y[i][j] = 0;
			}
		}
	}

	/**
	 * calculating series of x and y;
	 * 
	 */
	public void draw() {
		for (int i = 0; i < n; i++) {

			// independent variable x[i] according to the screen size and region
			// size.

			x[i] = (i - n / 2) * step;
			// cycle image =(x-a)*Scale/COORD. One period of the ideal
			// function spans the screen width.

			if (mode == 0) {
				// The red reference curve spans one full period over the screen width: n=600 and
				// scale=100 give sin(2*pi*(x-a)/6).
				y[0][i] = Math.sin(2 * Math.PI * (x[i] - a) * scale / n);
				for (int j = 0; j < order; j++) {
					// This sums the odd terms (-1)^j (x-a)^(2j+1)/(2j+1)! for j below order. The
					// += only works because clear() has zeroed y[1] first.
					y[1][i] += Math.pow(-1, j) * Math.pow(x[i] - a, 2 * j + 1)
							/ fact(2 * j + 1);
				}
			}

			if (mode == 1) {
				y[0][i] = Math.cos(2 * Math.PI * (x[i] - a) * scale / n);
				for (int j = 0; j < order; j++) {
					// The j=0 term needs fact(0)=1, which fact() returns because any n<=1 yields
					// 1.0.
					y[1][i] += Math.pow(-1, j) * Math.pow(x[i] - a, 2 * j)
							/ fact(2 * j);
				}
			}

			if (mode == 2) {
				y[0][i] = Math.exp(x[i] - a);
				for (int j = 0; j < order; j++) {
					// Here the terms are (x-a)^j/j!, so order=1 draws only the constant 1.
					y[1][i] += Math.pow(x[i] - a, j) / fact(j);
				}
			}
		}

		// Every caller runs clear() before draw(), so y[1] starts from zero on each redraw.
		drawScreen();
	}

	/**
	 * draw graphics on screen
	 **/

	public void drawScreen() {
		// corrdinates transformed in graphics
		int pX[] = new int[n];
		int pY[][] = new int[m][n];

		bg.clearRect(0, 0, screenW, screenH);
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		bg.setColor(Color.black);

		// corrdinatetransformation x=x[i]*scale+screenW/2,
		// y=-(y[0][j]*scale-screenH/2);y up is positive;y down
		// 是负，so add a negative sign
		for (int i = 0; i < n; i++) {
			// With scale=100 and step=0.01 this reduces to pX[i]=i, so the curve fills the canvas
			// from 0 to 599.
			pX[i] = (int) (x[i] * scale + screenW / 2);
		} // convert the x value to screen x coordinates

		/**
		 * series of sin() cos() exp() functions pY[0].pY[1] with to draw
		 * function
		 * */
		for (int j = 0; j < n; j++) {
			// The cast truncates before negation. For example, y=1 gives -(100-300)=200, i.e. 100
			// px above the centre line.
			pY[0][j] = -(int) (y[0][j] * scale - screenH / 2);
		} // convert the y value to any y coordinates

		for (int i = 1; i < m; i++) {
			for (int j = 0; j < n; j++) {
				pY[i][j] = -(int) (y[i][j] * scale - screenH / 2);
			}
		}

		// coordination x,y
		bg.setColor(Color.lightGray);
		// 600/100=6 lines are drawn, at 0, 100, up to 500. Lines fall on the centre axes only
		// because 300 is a multiple of scale.
		for (int i = 0; i < screenH / scale; i++)
			bg.drawLine(0, i * scale, screenW, i * scale);
		for (int i = 0; i < screenW / scale; i++)
			bg.drawLine(i * scale, 0, i * scale, screenH);

		bg.setColor(Color.red);
		bg.drawPolyline(pX, pY[0], n);

		bg.setColor(Color.blue);
		for (int i = 1; i < m; i++)
			bg.drawPolyline(pX, pY[i], n);

		/**
		 * coordinate axes
		 */

		bg.setColor(Color.black);
		bg.drawLine(0, screenH / 2, screenW, screenH / 2);
		bg.drawString("X", screenW - 20, screenH / 2 - 20);

		bg.setColor(Color.black);
		bg.drawLine(screenW / 2, 0, screenW / 2, screenH);
		bg.drawString("Y", screenW / 2 - 20, 20);
		/**
		 * order and expansion position labels
		 */

		bg.drawString("N=" + order, 10, 20);
		bg.drawString("a=" + a, 10, 40);

		// Everything is drawn to the off-screen image first, then copied in one step.
		fg.drawImage(image, 0, 0, null);
	}

	/**
	 * constructor
	 */
	public TaylorExpansion() {
		JFrame f = new JFrame();
		f.setTitle("Taylor expansion");
		f.setBounds(200, 200, screenW, screenH);
		f.setResizable(false);
		// Keys are listened for on the frame and on the canvas, which takes the keyboard focus.
		f.addKeyListener(this);
		f.setDefaultCloseOperation(f.EXIT_ON_CLOSE);

		canvas = new Canvas() {
			public void paint(Graphics g) { g.drawImage(image, 0, 0, null); }
		};
		canvas.setSize(screenW, screenH);
		f.add(canvas);
		canvas.addKeyListener(this);
		canvas.setPreferredSize(new Dimension(screenW, screenH));

		f.pack();
		// The canvas must be displayable before createImage; otherwise AWT returns null and bg
		// cannot be obtained.
		f.setVisible(true);

		MenuBar mb = new MenuBar();// menu bar
		Menu function = mb.add(new Menu("Function"));
		function.add("SIN(X)");
		function.add("COS(X)");
		function.add("EXP(X)");
		function.addActionListener(this);

		f.setMenuBar(mb);
		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics();
		bg = image.getGraphics();

		// init() must run before draw(), because it allocates x and y.
		init();
		draw();
	}

	public static void main(String[] args) {
		new TaylorExpansion();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand() == "SIN(X)") {
			mode = 0;
			clear();
			draw();
		}
		if (e.getActionCommand() == "COS(X)") {
			mode = 1;
			clear();
			draw();
		}
		if (e.getActionCommand() == "EXP(X)") {
			mode = 2;
			clear();
			draw();
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			// a is kept in [-10, 10].
			if (a > -10)
				a--;
			clear();
			draw();
			break;

		case KeyEvent.VK_UP:
			// order is kept in [1, 30]. A redraw happens even when the limit blocks the change.
			if (order < 30)
				order++;
			clear();
			draw();
			break;

		case KeyEvent.VK_RIGHT:
			if (a < 10)
				a++;
			clear();
			draw();
			break;

		case KeyEvent.VK_DOWN:
			if (order > 1)
				order--;
			clear();
			draw();
			break;
		}

	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
}
