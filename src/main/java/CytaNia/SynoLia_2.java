/*
 * Simulates a one-dimensional Gray–Scott reaction–diffusion system of two fields, u and v, on 160
 * points and animates it in a Swing window. The constructor builds the frame and an off-screen
 * image, calls init to seed a block of u = 1, v = 0.1 around the centre, and then calls draw in an
 * endless loop. Each draw advances one explicit Euler step and hands off to drawScreen. drawScreen
 * paints both curves into the off-screen image through bg and copies the whole image to the canvas
 * through fg, so each frame appears in one piece.
 */
package CytaNia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class SynoLia_2 {
    // Ｘ方向（位置）
    // Ｙ方向（変数の値）

    public int screenW = 640;              // 画面の幅
    public int screenH = 480;              // 画面の高さ
    
    Canvas	canvas;
    /**
     * fg draws on the visible canvas and bg on image. The constructor sets both before init and
     * draw run, and draw uses them through drawScreen.
     */
    Graphics fg;
    Graphics bg;
    Image	image;
 
    double amp_scale = 200.0;  //　上下方向の表示スケーリング
    double u[];         // 調べる変数
    double v[];         // 調べる変数
    double x[];			// 位置
    double un[];        // 更新する変数の値
    double vn[];        // 更新する変数の値
    double Du = 0.2;  // 拡散係数
    double Dv = 0.1;
    /**
     * With dt = 0.1 and h = 0.3, Du * dt / (h * h) is about 0.22 and Dv's is about 0.11. Both are
     * under the 0.5 limit the explicit diffusion update needs to stay stable.
     */
    double h = 0.3;       // 間隔
    double dt = 0.1;     // 時間差
    double f = 0.012;  // 反応速度
    double k = 0.036;

    int t = 0;             // 時間
    int n;              // 区切りの数

    public void init() {
        //　設定（要素を配列に作成）
        n = 160;            // 区切りの数
        u = new double[n];
        x = new double[n];
        un = new double[n];
        v = new double[n];
        vn = new double[n];

        // 初期値
        for(int i = 0 ; i < n ; i++) {
            x[i] = i;      // 0から順に増やしてｘの値を生成
            u[i] = 0;      
            v[i] = 0;      
        }
        // Seeds indices n/2 - 19 through n/2 + 19 (61 to 99 for n = 160); i = 0 writes the centre
        // twice, so the block is 39 points wide. The bound must stay below n/2 or the indices
        // leave the array.
        for(int i = 0 ; i < 20 ; i++) {
            u[n / 2 + i] = 1;
            u[n / 2 - i] = 1;
            v[n / 2 + i] = 0.1;
            v[n / 2 - i] = 0.1;
        }
    }


    public void draw() {
        // 次の値の計算
        for(int i = 1 ; i < n - 1 ; i++) {
            // Second difference over h squared. At the left edge of the seed block (u = 0, 1, 1)
            // this gives -1 / 0.09, about -11.1, so Du * lu is about -2.2.
            double lu = (u[i - 1] - 2.0 * u[i] + u[i + 1]) / (h * h);
            double lv = (v[i - 1] - 2.0 * v[i] + v[i + 1]) / (h * h);
            double dudt = Du * lu - u[i] * v[i] * v[i] + f * (1.0 - u[i]);        // 右辺の計算
            double dvdt = Dv * lv + u[i] * v[i] * v[i]  - v[i] * (f + k);        // 右辺の計算
            // New values go to un and vn so every point in this sweep reads only old neighbours.
            // At a seeded point with flat neighbours, dudt = -0.01 and dvdt = 0.01 - 0.0048 =
            // 0.0052, giving 0.999 and 0.10052.
            un[i] = u[i] + dt * dudt;
            vn[i] = v[i] + dt * dvdt;
        }
        for(int i = 1 ; i < n - 1 ; i++) {
            u[i] = un[i];
        }
        // After this copy, the two end points, which the loops skip, are set equal to their inner
        // neighbours. This keeps the slope zero there, so nothing flows in or out.
        for(int i = 1 ; i < n - 1 ; i++) {
            v[i] = vn[i];
        }
        // 端の点
        u[0] = u[1];
        u[n-1] = u[n-2];
        v[0] = v[1];
        v[n-1] = v[n-2];
        // 画面表示 
        drawScreen();
        t++;
    }

    public void drawScreen() {
        bg.clearRect(0, 0, screenW, screenH);    // キャンバスを最初に塗りつぶすコマンド
        bg.setColor(Color.white);          // 最初に画面を白で塗りつぶす
        bg.fillRect(0, 0, screenW, screenH);

        bg.setColor(Color.black);                // 色を黒に設定する

        int pX[] = new int[n];
        int pU[] = new int[n];                 // u
        int pV[] = new int[n];                 // v
        for(int i = 0 ; i < n ; i++) {
            // A 4-pixel spacing places the 160 points from 0 to 636, filling the 640-pixel width.
            pX[i] = i*4;
            // Flipped so larger values sit higher, centred on the middle row: u = 1 lands at 240 -
            // 200 = 40, and v = 0.1 at 220.
            pU[i] = screenH / 2 - (int)(u[i] * amp_scale);
            pV[i] = screenH / 2 - (int)(v[i] * amp_scale);
        }
        bg.setColor(Color.blue);                // 色を青に設定する
        bg.drawPolyline(pX,pU,n);	       // グラフの線を引くコマンド
        bg.setColor(Color.red);                // 色を赤に設定する
        bg.drawPolyline(pX,pV,n);         // グラフの線を引くコマンド
        bg.setColor(Color.blue);                // 色を青に設定する
        // Legend swatch: on a 640 by 480 screen it runs from x 546 to 566 at y 23, just left of
        // its label at x 576.
        bg.drawLine(screenW - screenW / 10 - 30, screenH / 10 - 25, screenW - screenW / 10 - 10, screenH / 10 - 25);
        bg.drawString("Activator", screenW - screenW / 10, screenH / 10 - 20);
        bg.setColor(Color.red);                // 色を赤に設定する
        bg.drawLine(screenW - screenW / 10 - 30, screenH / 10 - 5, screenW - screenW / 10 - 10, screenH / 10 - 5);
        bg.drawString("Inhibitor", screenW - screenW / 10, screenH / 10);
        bg.setColor(Color.lightGray);                // 色を薄い灰色に設定する
        bg.drawLine(0, screenH / 2, screenW, screenH / 2);
        bg.drawString("X", screenW - 20, screenH / 2 - 20);
        bg.drawLine(screenW / 2, 0, screenW / 2, screenH);
        bg.drawString("Y", screenW / 2 - 20, 20);

        // Copies the finished frame in one call, so the clearing and redrawing done on bg never
        // show.
        fg.drawImage(image, 0, 0, null);			// 図の表示
    }

    public SynoLia_2() {
        super();
        JFrame f = new JFrame();                         // フレームを作る
        f.setTitle("Reaction Diffusion Equation");                           // フレームのタイトル
        f.setBounds(200, 200, screenW, screenH);                            // フレームを200,200の位置にscreenW × screenHで作る
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        canvas =  new Canvas();
        canvas.setSize(screenW, screenH);
        f.add(canvas);                                   // フレームにcanvasを追加
        // 画面のリサイズ分の考慮
        canvas.setPreferredSize( new Dimension(screenW, screenH));    // canvasのサイズを設定
        f.pack();
        f.setVisible(true);  // フレームのウィンドウを表示
        // Comes after pack and setVisible because createImage returns null while the canvas is not
        // yet displayable.
        image = canvas.createImage(screenW, screenH);
        fg = canvas.getGraphics();
        bg = image.getGraphics();

        this.init();             // 初期化
        // Runs on the calling thread with no pause, so steps go as fast as drawing allows. main
        // never gets past the constructor; only the window's exit-on-close ends the program.
        while(true){            // 無限ループ
            this.draw();        // 図を描く
        }
    }

    public static void main(String args[]) {
        new SynoLia_2();
    }
}
