/*
 * Computes a quadratic B-spline from six fixed control points and draws it, with its control
 * polygon, in a 600x600 window. The constructor builds the window and an off-screen image, then
 * calls init to size the sample arrays and draw to evaluate the curve. draw fills x and y[0] and
 * hands off to drawScreen, which paints everything into the image and copies it to the canvas.
 * init must run before draw, since draw writes into the arrays init allocates.
 */
package ch06;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class BSpline_2 {
	public int screenW = 600;
	public int screenH = 600;

	Canvas canvas;
	Graphics fg, bg;
	Image image;
	double y[][];
	double x[];
	int n, m;
	/**
	 * Pixels per curve unit; drawScreen maps a curve point (cx, cy) to (cx*40 + 75, 300 - cy*40),
	 * so control point (6, 4) lands at (315, 140).
	 */
	int scale = 40;
	double step = 0.01d; // 0 <= t <= 1 の間隔。1/step+1個

	double[] px = { 0d, 2d, 6d, 6d, 10d, 12d};
	double[] py = { 0d, 4d, 4d, 0d, 4d, 0d};



	//初期化する
	public void init() {
		n = 100; // 描画点の個数
		m = 2; //1個の変数tに対して2軸を設定
		y = new double[m][n];
		x = new double[n];
	}

	//描画する
	public void draw() {

		int L = 2; // 2次
		// Clamped knot vector: the end knots repeat L+1 = 3 times so the curve starts at the first
		// control point, and [0,1) is split into four spans.
		double[] t = { 0d, 0d, 0d, 0.25d, 0.5d, 0.75d, 1d, 1d, 1d }; // 6個の制御点に対して9個のknot

		double[] u = new double[n];
		for (int i = 0; i < u.length; i++) {
			// Samples run 0 to 0.99 in steps of 0.01; t = 1 itself is never sampled, so the curve
			// stops just short of the last control point.
			u[i] = i * step;
		}

		// 基底関数
		double[][][] B = new double[L + 1][t.length + 1][n];

		for (int i = 0; i < t.length - 1; i++) {
			// Sample 0 is skipped and keeps the array default 0, so every basis value there stays
			// 0 and the first curve point is (0, 0), which happens to equal the first control
			// point.
			for (int j = 1; j < n; j++) {
				if (t[i] <= u[j] && u[j] < t[i + 1]) {
					B[0][i][j] = 1d;
				} else {
					B[0][i][j] = 0d;
				}
			}
		}

		for (int l = 1; l <= L; l++) {
			for (int i = 0; i < t.length - 1 - l; i++) {
				for (int j = 0; j < n; j++) {
					double a1 = t[i + l] - t[i];
					double a2 = t[i + l + 1] - t[i + 1];
					// A zero-width span means the matching lower-order basis is 0 everywhere, so
					// swapping in 1 only avoids 0/0 without changing the sum.
					if (a1 == 0) {
						a1 = 1d; // 0にはできない!
					}
					if (a2 == 0) {
						a2 = 1d; // 0にはできない!
					}
					B[l][i][j] = ((u[j] - t[i]) / a1) * B[l - 1][i][j]
							+ ((t[i + l + 1] - u[j]) / a2) * B[l - 1][i + 1][j];
				}
			}
		}
		
		// Sums the six control points weighted by the degree-2 basis; x and y[0] start at 0 from
		// init, so a second call without init would add onto the previous result.
		for(int i=0; i<6; i++) {
			for(int j=0; j<n; j++) {
				x[j]+=px[i]*B[L][i][j];
				y[0][j]+=py[i]*B[L][i][j];
			}
		}

		drawScreen();
	}

	public void drawScreen() {
		bg.clearRect(0, 0, screenW, screenH);
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);

		bg.setColor(Color.black);

		int pX[] = new int[n];
		int pY[][] = new int[m][n];
		for (int j = 0; j < n; j++) {
			pX[j] = (int) (x[j] * scale + screenW / 8);
		}

		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				pY[i][j] = -(int) (y[i][j] * scale-screenH/2);
			}
		}
				
		// ...........draw the grid
		bg.setColor(Color.lightGray);
		for (int i = 0; i < screenH / scale; i++) {
			bg.drawLine(0, i * scale, screenW, i * scale);
		}
		for (int i = 0; i < screenW / scale; i++) {
			bg.drawLine(i * scale, 0, i * scale, screenH);
		}

		bg.setColor(Color.red);

		// Both rows of y are plotted; row 1 is never filled, so it traces a flat line at screen y
		// 300.
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n - 1; j++) {
				bg.drawLine(pX[j], pY[i][j], pX[j + 1], pY[i][j + 1]);
			}
		}
		
		bg.setColor(Color.black);
		for(int i=0; i<5; i++) {
			// The cast to int happens before scaling, which is exact here only because all control
			// coordinates are whole numbers.
			bg.drawLine((int)px[i]*scale+screenW/8,(int)-py[i]*scale+screenH/2, (int)px[i+1]*scale+screenW/8, (int)-py[i+1]*scale+screenH/2);
		}
		
		for(int i=0; i<6; i++) {
			bg.drawOval((int)px[i]*scale-5+screenW/8,(int)-py[i]*scale-5+screenH/2, 10, 10);
		}

		// ...................draw x-axis
		bg.setColor(Color.black);
		bg.drawLine(0, screenH / 2, screenW, screenH / 2);
		bg.drawString("X", screenW - 20, screenH / 2 - 20);

		// ..................draw y-axis
		bg.setColor(Color.black);
		bg.drawLine(screenW / 2, 0, screenW / 2, screenH);
		bg.drawString("Y", screenW / 2 - 20, 20);

		// Copies the finished off-screen frame to the canvas in one step; the canvas paint
		// override redraws the same image when the window is exposed.
		fg.drawImage(image, 0, 0, null);
	}

	//コンストラクタ、フレーム設定
	public BSpline_2() {
		JFrame f = new JFrame();
		f.setTitle("Graphics Test");
		f.setBounds(200, 200, screenW, screenH); // set the size of the screen
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		canvas = new Canvas() {
			public void paint(Graphics g) { g.drawImage(image, 0, 0, null); }
		};
		canvas.setSize(screenW, screenH); // set the size of the canvas
		f.add(canvas);
		canvas.setPreferredSize(new Dimension(screenW, screenH));
		f.pack(); // gives the smallest size of the screen
		f.setVisible(true);

		// Created after setVisible, since createImage returns null for a component that is not yet
		// displayable.
		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics(); // foreground
		bg = image.getGraphics(); // background
		init();
		draw();
	}

	//実行
	public static void main(String[] args) {
		new BSpline_2();
	}

}
