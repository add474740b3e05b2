/*
 * Animates a one-dimensional two-field reaction–diffusion system on 160 points in a Swing window.
 * In it, u is fed at a constant 0.04 and v at 0.06, v decays at rate 1, and the u*v*v term turns u
 * into v. The constructor prepares the frame and off-screen image, calls init to seed a centred
 * block, then loops forever on draw. Each draw makes one explicit Euler step, copies the end
 * points and calls drawScreen, which paints both curves off screen and then copies the result to
 * the canvas.
 */
package WelleNor;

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
    Graphics fg;
    Graphics bg;
    Image	image;
 
    double amp_scale = 200.0;  //　上下方向の表示スケーリング
    double u[];         // 調べる変数
    double v[];         // 調べる変数
    double x[];			// 位置
    double un[];        // 更新する変数の値
    double vn[];        // 更新する変数の値
    double Du = 1.0;  // 拡散係数
    double Dv = 1.0;
    double h = 1.0;       // 間隔
    /**
     * With D = 1, h = 1 and dt = 0.01, D * dt / (h * h) is 0.01, far under the 0.5 limit for the
     * explicit update.
     */
    double dt = 0.01;     // 時間差
    double f = 0.004;  // 反応速度
    double k = 0.02;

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
        // n / 16 is 10 here, so indices 71 to 89 are seeded: 19 points, with the centre written
        // twice. Tying the bound to n keeps the block a fixed share of the line.
        for(int i = 0 ; i < n / 16 ; i++) {
            u[n / 2 + i] = 1;
            u[n / 2 - i] = 1;
            v[n / 2 + i] = 0.1;
            v[n / 2 - i] = 0.1;
        }
    }


    public void draw() {
        // 次の値の計算
        for(int i = 1 ; i < n - 1 ; i++) {
            double lu = (u[i - 1] - 2.0 * u[i] + u[i + 1]) / (h * h);
            double lv = (v[i - 1] - 2.0 * v[i] + v[i + 1]) / (h * h);
            // Worked step at a seeded interior point (u = 1, v = 0.1): dudt = -0.01 + 0.04 = 0.03
            // and dvdt = 0.01 + 0.06 - 0.1 = -0.03. At a blank point only the feeds act, giving
            // 0.04 and 0.06.
            double dudt = Du * lu - u[i] * v[i] * v[i] + 0.04;        // 右辺の計算
            double dvdt = Dv * lv + u[i] * v[i] * v[i] + 0.06- v[i];        // 右辺の計算
            // Stored in un and vn so the sweep reads only previous-step values; with dt = 0.01, a
            // blank point moves to u = 0.0004 and v = 0.0006.
            un[i] = u[i] + dt * dudt;
            vn[i] = v[i] + dt * dvdt;
        }
        for(int i = 1 ; i < n - 1 ; i++) {
            u[i] = un[i];
        }
        // After this copy, the skipped end points take their inner neighbour's value, keeping a
        // zero slope at both ends.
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
            // 4-pixel spacing spreads the 160 points over x 0 to 636 of the 640-pixel width.
            pX[i] = i*4;
            pU[i] = screenH / 2 - (int)(u[i] * amp_scale);
            pV[i] = screenH / 2 - (int)(v[i] * amp_scale);
        }
        bg.setColor(Color.blue);                // 色を青に設定する
        bg.drawPolyline(pX,pU,n);	       // グラフの線を引くコマンド
        bg.setColor(Color.red);                // 色を赤に設定する
        bg.drawPolyline(pX,pV,n);         // グラフの線を引くコマンド
        bg.setColor(Color.lightGray);                // 色を薄い灰色に設定する
        bg.drawLine(0, screenH / 2, screenW, screenH / 2);
        bg.drawString("X", screenW - 20, screenH / 2 - 20);
        bg.drawLine(screenW / 2, 0, screenW / 2, screenH);
        bg.drawString("Y", screenW / 2 - 20, 20);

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
        // Placed after pack and setVisible because createImage returns null for a canvas that is
        // not displayable.
        image = canvas.createImage(screenW, screenH);
        fg = canvas.getGraphics();
        bg = image.getGraphics();

        this.init();             // 初期化
        // No pause between steps, and the constructor never returns; exit-on-close ends the
        // program.
        while(true){            // 無限ループ
            this.draw();        // 図を描く
        }
    }

    public static void main(String args[]) {
        new SynoLia_2();
    }
}
