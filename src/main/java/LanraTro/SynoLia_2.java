/*
 * Animates a one-dimensional two-field reaction-diffusion model on 160 points, with a feed term
 * f*(1-u) and a removal rate f+k in the reaction terms. The constructor opens the window and an
 * off-screen image, calls init to seed a central bump, then calls draw forever. Each draw takes
 * one explicit Euler step over the interior, copies the end values from their neighbours, and
 * repaints through the off-screen image.
 */
package LanraTro;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class SynoLia_2{
  public int screenW=640;
  public int screenH=480;
  
  Canvas canvas;
  Graphics fg;
  Graphics bg;
  Image image;
  
  double amp_scale=200.0;
  
  double u[];
  double v[];
  double x[];
  double un[];
  double vn[];
  
  double Du=.2;
  double Dv=.1;
  double h=.3;
  double dt=.1;
  double f=.004;
  double k=.02;
  
  int t=0;
  
  int n;
  /**************************************/
  //initialize dependent variables, u(x,t), v(x,t) and constant
  public void init(){
    n=160;
    u=new double[n];
    x=new double[n];
    un=new double[n];
    v=new double[n];
    vn=new double[n];
    for(int i=0;i<n;i++){
      x[i]=i;
      u[i]=0.0;
      v[i]=0.0;
    }
    // Seeds indices 61 through 99 around the centre index 80, thirty-nine cells.
    for(int i=0;i<20;i++){
      u[n/2+i]=1.0;
      u[n/2-i]=1.0;
      v[n/2+i]=0.1;
      v[n/2-i]=0.1;
    }
  }
  /**************************************/
 //updates u(x,t) and v(x,t) by one reaction-diffusion step
  public void draw(){
    for(int i=1;i<n-1;i++){
      // The diffusion number dt*D/h^2 is 0.1*0.2/0.09, about 0.22 for u and 0.11 for v, below the
      // 0.5 limit of this explicit scheme.
      double lu=(u[i-1]-2.0*u[i]+u[i+1])/(h*h);
      double lv=(v[i-1]-2.0*v[i]+v[i+1])/(h*h);
    
      // At u=v=0, du/dt is f*(1-0)=0.004, so u rises 0.0004 per step outside the bump.
      double dudt=Du*lu-u[i]*v[i]*v[i]+f*(1-u[i]);
      double dvdt=Dv*lv+u[i]*v[i]*v[i]-v[i]*(f+k);
      un[i]=u[i]+dt*dudt;
      vn[i]=v[i]+dt*dvdt;
    }
    
    for(int i=1;i<n-1;i++){
      u[i]=un[i];
      v[i]=vn[i];
    }
    // Copying the inner neighbour makes the end slope zero, so nothing flows through the ends; the
    // update loop never writes indices 0 and n-1.
    u[0]=u[1];u[n-1]=u[n-2];//free boundary
    v[0]=v[1];v[n-1]=v[n-2];
    drawScreen();
    t++;
  }
  /**************************************/
  //draws u(x,t) and v(x,t)
  public void drawScreen(){
    bg.clearRect(0,0,screenW,screenH);
    bg.setColor(Color.white);
    bg.fillRect(0, 0, screenW, screenH);
    
    bg.setColor(Color.black);
    int pX[]=new int[n];
    int pU[]=new int[n];
    int pV[]=new int[n];
    for(int i=0;i<n;i++){
      pX[i]=i*4;
      pU[i]=screenH/2-(int)(u[i]*amp_scale);
      pV[i]=screenH/2-(int)(v[i]*amp_scale);
    }
    bg.setColor(Color.blue);
    bg.drawPolyline(pX, pU, n);
    bg.setColor(Color.red);
    bg.drawPolyline(pX, pV, n);
//X axis
    bg.setColor(Color.lightGray);
    bg.drawLine(0, screenH/2,screenW,screenH/2);
    bg.drawString("X", screenW-20, screenH/2-20);
    //Y axis
    
    bg.drawLine(screenW/2, 0,screenW/2,screenH);
    bg.drawString("Y", screenW/2-20, 20); 
    
    fg.drawImage(image, 0, 0, null);
    
  }
  /**************************************/
  //constructor
  public SynoLia_2(){
    JFrame f=new JFrame();
    f.setTitle("Reaction Diffusion Equation");
    f.setBounds(200,200,screenW,screenH);
    f.setDefaultCloseOperation(f.EXIT_ON_CLOSE);
    
    canvas=new Canvas();
    canvas.setSize(screenW,screenH);
    f.add(canvas);
    
    canvas.setPreferredSize(new Dimension(screenW,screenH));
    f.pack();
    f.setVisible(true);
    
    // createImage returns null while the canvas is not displayable, so it must follow pack and
    // setVisible.
    image=canvas.createImage(screenW,screenH);
    fg= canvas.getGraphics();
    bg=image.getGraphics();
    
    init();
    
    while(true){
      draw();
    }
    
    
  }
  public static void main(String[] args) {
    new SynoLia_2();
  }
}
