package aspect;

import PaintCanvas.PaintCanvas;

import ShapesPackage.Shape;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import java.awt.Graphics;

/**
 * Runs after paintIDMS executes and draws as the JAsCo hook Repaint_repaint does.
 */
public class Repaint_Paint_Crosscut extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Repaint r = new Repaint();

	/**
	 * -1: nothing to repaint; 2 (delete): the shapes only; anything else: the shapes and the given
	 * shape.
	 */
	public void METHOD_ARGS(PaintCanvas x, Graphics g, int typeOp, Shape s, REST y) {
		if (typeOp != -1) {
			r.repaintShapes(g, s);
			if (typeOp != 2)
				r.paintShape(g, s);
		}
		}


	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("paintIDMS")); 
		}  
		}
