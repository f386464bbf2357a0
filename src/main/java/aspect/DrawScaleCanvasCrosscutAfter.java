/*
 * After a method named scaleShape finishes, passes the scaled shape and the shared Operation to
 * the canvas and repaints. No operation code is added here, because DrawScaleCrosscutBefore adds
 * code 4 before the scale.
 */
package aspect;

import PaintCanvas.PaintCanvas;
import PaintCanvas.PanelPrincipal;

import ShapesPackage.Shape;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import utils.Operation;

public class DrawScaleCanvasCrosscutAfter extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawScaleCanvasCrosscutAfter( Operation o ) {
		this.o = o;
	}
 
	/**
	 * The receiver and the first argument are both typed Shape; the argument s, not the receiver
	 * x, is what gets drawn.
	 */
	public void METHOD_ARGS(Shape x,Shape s,REST y) {
		PanelPrincipal canvas = PanelPrincipal.getInstance();
		PaintCanvas lienzo=canvas.getPaintCanvas();

		// PINTA LA FIGURA DIBUJADMA
		lienzo.tomaShape(s,o,null);
		lienzo.repaint();
	
		}


	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("scaleShape")); 
		}  
		}
