/*
 * Animates a one-dimensional two-field reaction-diffusion model on 160 points. The constructor
 * opens the window and an off-screen image, calls init to seed a central bump, then calls draw
 * forever on the calling thread. Each draw takes one explicit Euler step, copies the end values
 * from their neighbours, and has drawScreen paint into the image through bg before copying it to
 * the canvas through fg.
 */
package GalviNix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class GalviNix_2{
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
  
  double Du=1.0;
  double Dv=1.0;
  double h=1.0;
  double dt=.01;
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
    // With n=160 this sets indices 71 to 89, nineteen cells, since index 80 is written twice.
    for(int i=0;i<n/16;i++){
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
      double lu=(u[i-1]-2.0*u[i]+u[i+1])/(h*h);
      double lv=(v[i-1]-2.0*v[i]+v[i+1])/(h*h);
      
      // Where u and v are zero this gives 0.04, so with dt=0.01 the flat region rises 0.0004 per
      // step.
      double dudt=Du*lu-u[i]*v[i]*v[i]+.04;
      double dvdt=Dv*lv+u[i]*v[i]*v[i]+0.06-v[i];
      // Results go to un and vn so the whole sweep reads the previous step; updating u in place
      // would feed new neighbours into later Laplacians.
      un[i]=u[i]+dt*dudt;
      vn[i]=v[i]+dt*dvdt;
    }
    
    for(int i=1;i<n-1;i++){
      u[i]=un[i];
      v[i]=vn[i];
    }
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
      // With amp_scale 200 and a 480-pixel height, u=1 plots at 240-200=40 pixels and zero sits on
      // the centre line.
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
  public GalviNix_2(){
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
    
    image=canvas.createImage(screenW,screenH);
    fg= canvas.getGraphics();
    bg=image.getGraphics();
    
    init();
    
    while(true){
      draw();
    }
    
    
  }
  public static void main(String[] args) {
    new GalviNix_2();
  }
}
