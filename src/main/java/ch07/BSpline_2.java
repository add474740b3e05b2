/*
 * Plots the B-spline basis functions for seven control points over a uniform knot vector, lets the
 * user change the curve order from an Edit menu, and has mouse handlers that pick and move control
 * points. The constructor builds the window, registers itself as mouse and menu listener, calls
 * init and then loops forever on draw, so every pass picks up the current curveOrder and control
 * points set by the event handlers. draw runs spline, which fills the shared x and y arrays with
 * basis values, and drawScreen plots rows 0 to 6 of y into an off-screen image before copying it
 * to the canvas.
 */
package ch07;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;

public class BSpline_2 implements MouseListener, MouseMotionListener, ActionListener {
	public int screenW = 600;
	public int screenH = 600;

	Canvas canvas;
	Graphics fg, bg;
	Image image;
	double[][] y;
	double[] x;
	int n, m;
	/**
	 * One curve unit is 600 pixels, so the parameter range 0..0.99 fills almost the whole width
	 * and a basis value of 1 reaches the top edge; the grid loops then draw only the line at 0 in
	 * each direction.
	 */
	int scale = 600;
	double step = 0.01d; // 0 <= t <= 1 の間隔。1/step+1個
	int curveOrder; // 次数
	/**
	 * Default control points; init and resetControlPoint copy them into cpx and cpy so these stay
	 * unchanged while points are moved.
	 */
	double dcpx[] = {0, 2, 4, 6, 8, 10, 12}; // = cpx。original control points
	double dcpy[] = {0, 4, 4, 0, -4, -4, 0};
	double cpx[]; // control points
	double cpy[];
	double t = 0d; // パラメータ
	int ptx = 0;
	int pty = 0;
	int pmx = 0;
	int pmy = 0;
	double r = 1d; // control pointの選択範囲半径

	/**
	 * Index 0 is never set, since the mouse handlers only scan indices 1 to 6, so the first
	 * control point cannot be picked.
	 */
	boolean isSelected[] = new boolean[7]; // 選択されたかどうか、インスタンス生成と同時に、すべてfalseに設定される

	// 初期化する
	public void init() {
		n = 100; // 描画点の個数
		// spline fills one row per control point (rows 0 to 6) and drawScreen plots exactly seven,
		// so more control points would need both changed.
		m = 10; // 基底関数を描くための行数
		y = new double[m][n];
		x = new double[n];

		curveOrder = 2; //Bスプラインの次数

		cpx = new double[dcpx.length];
		cpy = new double[dcpy.length];
		for (int i = 0; i < cpx.length; i++) {
			cpx[i] = dcpx[i];
		}
		for (int i = 0; i < cpy.length; i++) {
			cpy[i] = dcpy[i];
		}
	}

	// control pointの場所をもとに戻す
	public void resetControlPoint() {
		for (int i = 0; i < cpx.length; i++) {
			cpx[i] = dcpx[i];
		}
		for (int i = 0; i < cpy.length; i++) {
			cpy[i] = dcpy[i];
		}
	}

	// Bスプラインを描く
	/**
	 * @param order スプラインの次数
	 * @param px x座標の値
	 * @param py y座標の値
	 * @param sx 出力用
	 * @param sy 出力用
	 */
	public void spline(int order, double[] px, double[] py, double[] sx, double[] sy) {
		// Shadows the fields n and m, so inside spline they are the control point count and the
		// sample count, not the field values.
		int n = px.length; // n個の制御点の場合
		int m = sx.length; // 描画点の数

		int t_l = n + order + 1; // 制御点の数+次数+1個のknot、それをt_lとおく
		// Knots are spaced 1/(t_l-1) apart. With 7 points and order 2, t_l = 10, so the step is
		// 1/9 and the last knot is 1.
		double unit = (double) 1 / (t_l - 1);

		double[] t = new double[t_l]; // t[]はノットベクトル
		t[0] = 0;
		for (int i = 1; i < t_l; i++) {
			t[i] = t[i - 1] + unit;
		}

		// With uniform knots the full set of order+1 bases only overlaps between t[order] and
		// t[n], so near both ends the basis values do not sum to 1.
		double[] u = new double[m];
		for (int i = 0; i < u.length; i++) {
			u[i] = i * step;
		}

		// 基底関数。スプラインの数式で言われるベース
		double[][][] B = new double[order + 1][t_l][m]; // [次数][knotの数][描画点数]
		// t[i]が各knotである１つの場合を計算
		for (int i = 0; i < t_l - 1; i++) {
			// Sample 0 is skipped and left at 0, so every basis value at u = 0 is 0.
			for (int j = 1; j < m; j++) {
				if (t[i] <= u[j] && u[j] < t[i + 1]) { // 前閉後開
					B[0][i][j] = 1d;
				} else {
					B[0][i][j] = 0d;
				}
			}
		}

		// knotが2つの場合に、１つ目と２つ目の間はどこかを調べる。２つ目と３つ目の間はどこかを調べる。...
		//2次以上の場合、それぞれのノットの左から、下参照式で計算する
		for (int k = 1; k <= order; k++) {
			for (int i = 0; i < t.length - 1 - k; i++) { // i<t.length-1-kは、knotベクトルの配列の末尾付近の計算用
				for (int j = 0; j < m; j++) { //列
					double a1 = t[i + k] - t[i];
					double a2 = t[i + k + 1] - t[i + 1];
					// Uniform knots never repeat, so these guards only matter if the knot vector
					// is changed to have repeated knots.
					if (a1 == 0d) {
						a1 = 1d; // 0にはできない!
					}
					if (a2 == 0d) {
						a2 = 1d; // 0にはできない!
					}
					// Each order-k basis blends two neighbouring order k-1 bases with linear
					// weights; with order 2 and unit 1/9, B[1][0] at u = 0.15 is 0 + ((2/9 -
					// 0.15)/(1/9)) * B[0][1] = 0.65 * 1 = 0.65.
					B[k][i][j] = ((u[j] - t[i]) / a1) * B[k - 1][i][j] + ((t[i + k + 1] - u[j]) / a2) * B[k - 1][i + 1][j];
				}
			}
		}

		// スプラインのX座標、Y座標
		for (int i = 0; i < t_l - order - 1; i++) { // i: 制御点の番号
			for (int j = 0; j < m; j++) {
				sx[j] = sx[j] + px[i] * B[order][i][j];
				sy[j] = sy[j] + py[i] * B[order][i][j];
			}
		}

		for (int i = 0; i < t_l - order - 1; i++) {
			for (int j = 0; j < m; j++) {
				// Copies each top-order basis row into y for plotting against the parameter; x
				// gets the same 0..0.99 samples on every pass of i.
				x[j] = j * step;
				y[i][j] = B[order][i][j];
			}
		}
	}

	public void draw() {
		// Fresh arrays each pass, so the curve sum starts from zero; the computed sx and sy are
		// not kept after spline returns.
		double[] sx = new double[n];
		double[] sy = new double[n];

		spline(curveOrder, cpx, cpy, sx, sy);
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
			pX[j] = (int) (x[j] * scale);
		}

		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// Flips so a basis value v sits at screen y 600 - v*600, e.g. 0.5 at y 300.
				pY[i][j] = -(int) (y[i][j] * scale - screenH);
			}
		}
		Graphics2D g2 = (Graphics2D) bg;

		// set the stroke size (Be sure to return the stroke!)
		BasicStroke bs = new BasicStroke(1f);
		g2.setStroke(bs);

		// ...........draw the grid
		bg.setColor(Color.lightGray);
		for (int i = 0; i < screenH / scale; i++) {
			bg.drawLine(0, i * scale, screenW, i * scale);
		}
		for (int i = 0; i < screenW / scale; i++) {
			bg.drawLine(i * scale, 0, i * scale, screenH);
		}

		BasicStroke bs1 = new BasicStroke(5f);
		g2.setStroke(bs1);
		Color clr[] = {Color.cyan, Color.orange, Color.red, Color.green, Color.blue, Color.magenta, Color.pink};
		for (int i = 0; i < 7; i++) {
			bg.setColor(clr[i]);
			// clr has exactly seven entries to match the seven rows spline fills.
			bg.drawPolyline(pX, pY[i], n);
		}

		// Restores the 1-pixel stroke so the next pass starts its grid with the thin line.
		g2.setStroke(bs);
		fg.drawImage(image, 0, 0, null);
	}

	// コンストラクタ、フレーム設定
	public BSpline_2() {
		JFrame f = new JFrame();
		f.setTitle("B-Spline");
		f.setBounds(200, 200, screenW, screenH); // set the size of the screen
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		canvas = new Canvas();
		canvas.setSize(screenW, screenH); // set the size of the canvas
		f.add(canvas);
		canvas.setPreferredSize(new Dimension(screenW, screenH));
		f.pack(); // gives the smallest size of the screen
		f.setVisible(true);

		f.addMouseListener(this);
		canvas.addMouseListener(this);
		f.addMouseMotionListener(this);
		canvas.addMouseMotionListener(this);

		MenuBar mb = new MenuBar();
		Menu edit = mb.add(new Menu("Edit"));
		edit.add("Reset control point");
		edit.addSeparator();
		edit.add("2nd order curve");
		edit.add("3rd order curve");
		edit.add("4th order curve");
		edit.add("5th order curve");

		edit.addActionListener(this);
		f.setMenuBar(mb);

		// Created after setVisible, since createImage returns null until the canvas is
		// displayable.
		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics(); // foreground
		bg = image.getGraphics(); // background

		init();
		// Never returns; mouse and menu events arrive on the event thread and change the fields
		// this loop reads.
		while (true) {
			draw();
		}
	}

	// 実行
	public static void main(String[] args) {
		new BSpline_2();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		for (int i = 1; i < 7; i++) {
			if (isSelected[i]) {
				pmx = e.getX();
				pmy = e.getY();
				// Integer division maps pixels to whole curve units: an event at (300, 300) gives
				// (0 - 1, 7 - 0) = (-1, 7), and any point inside the 600-pixel canvas gives that
				// same pair.
				pmx = (pmx / scale) - 1;
				pmy = 7 - (pmy / scale);

				cpx[i] = pmx;
				cpy[i] = pmy;
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
		// (int)(r/2) is 0 for r = 1, so the press point is not shifted before conversion.
		ptx = e.getX() - (int) (r / 2);
		pty = e.getY() - (int) (r / 2);
		ptx = (ptx / scale) - 1;
		pty = 7 - (pty / scale);

		for (int i = 1; i < 7; i++) {
			// Squared distance is compared against r, which equals the radius squared only because
			// r is 1; each press recomputes every flag, so pressing away from all points deselects
			// them.
			double dist = (cpx[i] - ptx) * (cpx[i] - ptx) + (cpy[i] - pty) * (cpy[i] - pty);
			if (dist <= r) {
				isSelected[i] = true;
			} else {
				isSelected[i] = false;
			}

		}

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// == compares String references, so a branch runs only when the command is the same String
		// object as the literal.
		if (e.getActionCommand() == "Reset control point") {
			resetControlPoint();
		}
		if (e.getActionCommand() == "2nd order curve") {
			// The new order is used from the next pass of the redraw loop; order 5, for example,
			// gives 13 knots spaced 1/12 apart.
			curveOrder = 2;
		}
		if (e.getActionCommand() == "3rd order curve") {
			curveOrder = 3;
		}
		if (e.getActionCommand() == "4th order curve") {
			curveOrder = 4;
		}
		if (e.getActionCommand() == "5th order curve") {
			curveOrder = 5;
		}

	}

}
