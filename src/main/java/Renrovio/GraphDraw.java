/*
 * Plots the uniform cubic B-spline basis function described in the header comments once, in a
 * 600x600 window. The constructor builds the frame and an off-screen image, then calls init to
 * size the arrays and draw to sample the function. drawScreen maps the samples to pixels and draws
 * the grid, red curve and axes into the image, then copies it to the canvas. The canvas paint
 * override copies the same image again whenever the window repaints.
 */
package Renrovio;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JFrame;

//0≦t < 1 の時、形状関数はt^3/6
//1≦t < 2 の時、形状関数は(-3*t^3 + 12*t^2 – 12*t + 4)/6
//2≦t < 3 の時、形状関数は(3*t^3 - 24*t^2 + 60*t - 44)/6
//3≦t < 4 の時、形状関数は(4 – t)^3/6

public class GraphDraw {

	public int screenW = 600; // 画面の大きさ
	public int screenH = 600;

	Canvas canvas; // 画像
	Graphics fg; // 前景
	Graphics bg; // 背景
	Image image;

	double y[][];
	double x[];
	int n; // 点の数
	int m; // 線の数
	int scale = 100; // 表示倍率
	double step = 0.01; // xの刻み幅

	public void init() {
		n = 1000;
		m = 2;
		y = new double[m][n];
		x = new double[n]; // yの初期化
	}

	public void draw() {
		// 点の計算
		for (int i = 0; i < n; i++) {
			// With n = 1000 and step 0.01, x runs from -5.00 to 4.99; samples outside [0,4) fall
			// to the final branch and are 0.
			x[i] = (i - n / 2) * step; 
			if (0 <= x[i] && x[i] < 1) {
				y[0][i] = x[i]*x[i]*x[i]/6;
			} else if (1 <= x[i] && x[i] < 2) {
				// At x = 2 this gives (-24+48-24+4)/6 = 2/3, the peak, drawn at pixel y =
				// -(int)(66.7 - 300) = 233.
				y[0][i] = (-3*x[i]*x[i]*x[i] + 12*x[i]*x[i] - 12*x[i] + 4)/6;
			} else if (2 <= x[i] && x[i] < 3) {
				y[0][i] = (3*x[i]*x[i]*x[i] - 24*x[i]*x[i] + 60*x[i] - 44)/6;
			} else if (3 <= x[i] && x[i] < 4) {
				y[0][i] = (4-x[i])*(4-x[i])*(4-x[i])/6;
			} else {
				y[0][i] = 0;
			}
		}
		drawScreen(); // 画面表示
	}

	public void drawScreen() { // 描画
		bg.clearRect(0, 0, screenW, screenH); // 背景の画像データを初期化
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		bg.setColor(Color.black);

		int pX[] = new int[n];
		int pY[][] = new int[m][n];
		// 点のスクリーン座標の計算
		for (int i = 0; i < n; i++) {
			// Pixel x is x*100+100, so x=0 lands on the Y axis at pixel 100 and x=4 at 500, while
			// x below -1 is off-screen left.
			pX[i] = (int) (x[i] * scale + screenW / 2 - scale * 2);
		}
		for (int j = 0; j < n; j++) {
			pY[0][j] = -(int) (y[0][j] * scale - screenH / 2);
		}
		// Rows after 0 are never filled by draw, so they map to the X axis at pixel 300 and are
		// not drawn.
		for (int i = 1; i < m; i++) {
			for (int j = 0; j < n; j++) {
				pY[i][j] = -(int) (y[i][j] * scale - screenH / 2);
			}
		}

		Graphics2D g2 = (Graphics2D) bg;

		// 点や線の太さの設定 
		BasicStroke bs = new BasicStroke(1);
		g2.setStroke(bs);

		// 格子を描く
		bg.setColor(Color.lightGray);
		for (int i = 0; i < screenH / scale; i++) {
			bg.drawLine(0, i * scale, screenW, i * scale);
		}
		for (int i = 0; i < screenW / scale; i++) {
			bg.drawLine(i * scale, 0, i * scale, screenH);
		}

		// 点の描画
		BasicStroke bs1 = new BasicStroke(3);
		g2.setStroke(bs1);
		bg.setColor(Color.red);
		bg.drawPolyline(pX, pY[0], n); // 点列が作っている線を描く
		g2.setStroke(bs);
		bg.setColor(Color.black);

		// X軸の表示
		bg.drawLine(0, screenH / 2, screenW, screenH / 2);
		bg.drawString("X", screenW - 20, screenH / 2 - 20);

		bg.setColor(Color.black);

		// Y軸の表示
		bg.drawLine(screenW / 2 - scale * 2, 0, screenW / 2 - scale * 2,
				screenH);
		bg.drawString("Y", screenW / 2 - scale * 2 - 20, 20);

		fg.drawImage(image, 0, 0, null);
	}

	public GraphDraw() {

		JFrame f = new JFrame();
		f.setTitle("Graphics Test");
		f.setBounds(200, 200, screenW, screenH);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		canvas = new Canvas() {
			public void paint(Graphics g) { g.drawImage(image, 0, 0, null); }
		};
		canvas.setSize(screenW, screenH);

		f.add(canvas);
		canvas.setPreferredSize(new Dimension(screenW, screenH));
		f.pack();
		f.setVisible(true);

		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics();
		bg = image.getGraphics();

		init();
		draw();
	}

	public static void main(String[] args) {

		new GraphDraw();

	}

}
