/*
 * Draws an interactive B-spline through seven draggable control points in a Swing window. The
 * constructor builds the frame, canvas, menu and off-screen image, calls init, and then loops
 * forever on draw. Each draw evaluates the curve with spline, copies the samples into x and y, and
 * drawScreen paints the grid, curve, control polygon and points before copying the image to the
 * canvas. Mouse presses select points near the cursor, drags move them to grid-snapped positions,
 * and menu items reset the points or change curveOrder. Each later loop pass reads the changed
 * fields cpx, cpy and curveOrder.
 */
package BSpline02;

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

public class BSpline_2 implements MouseListener, MouseMotionListener,
		ActionListener {

	public int screenW = 600; // 画面の大きさ
	public int screenH = 600;

	Canvas canvas; // 画像
	Graphics fg; // 前景
	Graphics bg; // 背景
	Image image;

	double[][] y;
	double x[];
	int n; // 点の数
	int m; // 線の数
	int scale = 40; // 表示倍率
	double step = 0.01; // xの刻み幅
	int curveOrder;// 曲線の次数(＋１)
	double dcpx[] = { 0.0, 2.0, 4.0, 6.0, 8.0, 10.0, 12.0 };
	double dcpy[] = { 0.0, 4.0, 4.0, 0.0, -4.0, -4.0, 0.0 };// 元の制御点座標
	double cpx[], cpy[]; // コピー制御点座標
	double t = 0;
	int ptx = 0, pty = 0;// マウスの現在位置
	int pmx = 0, pmy = 0;// マウスのドラッグ時の位置
	double r = 1; // 半径(距離の２乗に？)
	/**
	 * Indexed like cpx and cpy; the mouse handlers loop from 1, so entry 0 is never set and the
	 * first control point cannot be moved.
	 */
	boolean isSelected[] = new boolean[7];// 制御点が選択されたかどうか

	public void init() {
		n = 100;
		m = 1;
		y = new double[m][n];
		x = new double[n]; // yの初期化
		curveOrder = 2; // 曲線の次数(+1)　初期値は2
		cpx = new double[dcpx.length];
		cpy = new double[dcpy.length];
		for (int i = 0; i < cpx.length; i++) {
			cpx[i] = dcpx[i];
		}
		for (int i = 0; i < cpy.length; i++) {
			cpy[i] = dcpy[i];
		}
	}

	public void resetControlPoint() {
		for (int i = 0; i < cpx.length; i++) {
			cpx[i] = dcpx[i];
		}
		for (int i = 0; i < cpy.length; i++) {
			cpy[i] = dcpy[i];
		}
	}

	/**
	 * Builds a clamped knot vector: order+1 zeros, uniform interior knots, then order+1 ones. It
	 * evaluates the basis functions by the Cox-de Boor recursion and adds each point's weighted
	 * sum into sx and sy, so callers must pass zeroed arrays.
	 */
	public void spline(int order, double px[], double py[], double sx[],
			double sy[]) { // splineのメソッド
		int controlNum = px.length; // 制御点の個数n + 1
		int length = sx.length; // 曲線を形成する点の個数
		// With 7 points and order 2 this is 10 knots, so knotInterval = 1/(10-2*2-1) = 0.2.
		int knotNum = controlNum + order + 1; // ノットベクトルの個数=n + k + 1(シグマの範囲に合わせる)
		double knotInterval = 1.0 / (knotNum - 2 * order - 1); // ノットベクトルの間隔
		double knot[] = new double[knotNum]; // ノットベクトル
		// ノットベクトルの設定
		for (int i = 0; i < order + 1; i++) {
			knot[i] = 0.0;
			knot[knotNum - 1 - i] = 1.0;
		}
		// For order 2 this fills the interior so that the knots are 0,0,0,0.2,0.4,0.6,0.8,1,1,1.
		for (int i = order + 1; i < knotNum - order - 1; i++) {
			knot[i] = knot[i - 1] + knotInterval;
		}
		// 変数の設定
		double u[] = new double[length]; // tの範囲を0〜1とするときの変数
		for (int i = 0; i < u.length; i++) {
			// With 100 samples and step 0.01, u runs from 0.00 to 0.99 and never reaches 1.
			u[i] = i * step;
		}
		double[][][] b = new double[order + 1][knotNum][length]; // 基準関数
		// 基準関数の0次式の計算(i=0の点は0のまま)
		for (int j = 0; j < knot.length - 1; j++) {
			for (int i = 1; i < length; i++) {
				if (knot[j] <= u[i] && u[i] < knot[j + 1]) {
					b[0][j][i] = 1;
				} else {
					b[0][j][i] = 0;
				}
			}
		}
		// 基準関数の計算
		for (int k = 1; k <= order; k++) { // 最高何次関数か
			for (int j = 0; j < knot.length - 1 - k; j++) {
				for (int i = 0; i < length; i++) {
					double d1 = knot[j + k] - knot[j]; // knotをわる時の分母
					double d2 = knot[j + k + 1] - knot[j + 1]; // もう片方
					// A zero span comes from repeated knots, and the lower-degree basis on an
					// empty span is already 0, so using 1 only avoids 0/0 without changing the
					// sum.
					if (d1 == 0) // 0を1に
						d1 = 1;
					if (d2 == 0) // 0を1に
						d2 = 1;
					b[k][j][i] = (u[i] - knot[j]) / d1 * b[k - 1][j][i]
							+ (knot[j + k + 1] - u[i]) / d2 * b[k - 1][j + 1][i];
				}
			}
		}
		// 基本関数に制御点の座標をかけて滑らかな曲線の座標を导き出す
		for (int i = 0; i < knotNum - order - 1; i++) {
			for (int j = 0; j < length; j++) {
				sx[j] = sx[j] + px[i] * b[order][i][j];
				sy[j] = sy[j] + py[i] * b[order][i][j];
			}
		}
	}

	public void draw() {
		double sx[] = new double[n];
		double sy[] = new double[n];
		spline(curveOrder, cpx, cpy, sx, sy);
		for (int j = 0; j < n; j++) {
			x[j] = sx[j];
			y[0][j] = sy[j];
		}
		drawScreen();
	}

	public void drawScreen() { // 描画
		bg.clearRect(0, 0, screenW, screenH);
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		bg.setColor(Color.black);
		int pX[] = new int[n];
		int pY[][] = new int[m][n];
		for (int i = 0; i < n; i++) {
			// World-to-pixel mapping is x*40+75, with y flipped about 300; control point (2,4)
			// lands at pixel (155,140).
			pX[i] = (int) (x[i] * scale + screenW / 8);
		}
		for (int i = 0; i < m; i++) {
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

		// 線の描画
		BasicStroke bs1 = new BasicStroke(5);
		g2.setStroke(bs1);
		bg.setColor(Color.cyan);
		bg.drawPolyline(pX, pY[0], n); // 点列が作っている線を描く

		g2.setStroke(bs);
		bg.setColor(Color.black);
		// 制御点を結んだ線を描く
		for (int i = 0; i < 6; i++) {
			// The cast binds to cpx[i] alone, so coordinates are truncated before scaling; dragged
			// points are whole numbers anyway.
			bg.drawLine((int) cpx[i] * scale + screenW / 8, (int) -cpy[i]
					* scale + screenH / 2, (int) cpx[i + 1] * scale + screenW
					/ 8, (int) -cpy[i + 1] * scale + screenH / 2);
		}
		// 制御点を描く
		for (int i = 0; i < 7; i++) {
			// The -5 offset centres the 10-pixel disc on the point.
			bg.fillOval((int) cpx[i] * scale + screenW / 8 - 5, (int) -cpy[i]
					* scale + screenH / 2 - 5, 10, 10);
		}

		fg.drawImage(image, 0, 0, null);
	}

	public BSpline_2() {

		JFrame f = new JFrame();
		f.setTitle("B-Spline");
		f.setBounds(200, 200, screenW, screenH);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		canvas = new Canvas();
		canvas.setSize(screenW, screenH);

		f.add(canvas);
		canvas.setPreferredSize(new Dimension(screenW, screenH));
		f.pack();
		f.setVisible(true);
		f.addMouseListener(this);
		canvas.addMouseListener(this);
		f.addMouseMotionListener(this);
		canvas.addMouseMotionListener(this);

		// メニューの設置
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

		// createImage needs a displayable canvas, which is why it follows pack and setVisible.
		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics();
		bg = image.getGraphics();

		init();

		// This loop never ends, so the constructor never returns, and every pass picks up changes
		// made by the event handlers.
		while (true) {
			draw();
		}
	}

	public static void main(String[] args) {

		new BSpline_2();

	}

	@Override
	public void mouseDragged(MouseEvent e) {// マウスのドラッグ(i=0の座標は動かさない)
		for (int i = 1; i < 7; i++) {
			if (isSelected[i]) {
				pmx = e.getX();
				pmy = e.getY();
				// Integer division inverts the drawing map and snaps to the grid: pixel (155,140)
				// gives 155/40-1 = 2 and 7-140/40 = 4, back to (2,4).
				pmx = pmx / scale - 1;
				pmy = 7 - pmy / scale;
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
	public void mousePressed(MouseEvent e) {// マウスの押下
		// (int)(r/2) is 0 here, so the press position is used as is before snapping to grid units.
		ptx = e.getX() - (int) (r / 2);
		pty = e.getY() - (int) (r / 2);
		ptx = ptx / scale - 1;
		pty = 7 - pty / scale;
		for (int i = 1; i < 7; i++) {
			double dist = (cpx[i] - ptx) * (cpx[i] - ptx) + (cpy[i] - pty)
					* (cpy[i] - pty);
			// Both positions are whole grid units and r is 1, so a point is selected only if it is
			// in the same cell or one step away horizontally or vertically.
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
		// A new order or a reset takes effect on the next pass of the constructor's draw loop.
		if (e.getActionCommand() == "Reset control point") {
			resetControlPoint();
		}
		if (e.getActionCommand() == "2nd order curve") {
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
