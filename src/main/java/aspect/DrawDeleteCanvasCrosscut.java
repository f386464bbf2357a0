/*
 * After a method named delete finishes, records operation code 2 and the deleted shape in the
 * shared Operation. It then hands the shape and that Operation to the canvas from PanelPrincipal
 * and repaints it.
 */
package aspect;

import PaintCanvas.PaintCanvas;
import PaintCanvas.PanelPrincipal;

import ShapesPackage.Shape;
import ShapesPackage.Shapes;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import utils.Operation;

public class DrawDeleteCanvasCrosscut extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawDeleteCanvasCrosscut( Operation o ) {
		this.o = o;
	}
 
	/**
	 * Binds the receiver as Shapes and the first argument as Shape, with REST taking any others.
	 * Both Operation calls come before tomaShape, so o already holds code 2 and s when it is
	 * passed in.
	 */
	public void METHOD_ARGS(Shapes x,Shape s,REST y) {
		PanelPrincipal canvas = PanelPrincipal.getInstance();
		PaintCanvas lienzo=canvas.getPaintCanvas();

		o.addOperation(new Integer(2)); //delete 

		//COLOCA LA FIGURA EN LA ESTRUCTURA DE FIGURAS A BORRAR
		o.addShapeDelete(s);
		lienzo.tomaShape(s,o,null);

		lienzo.repaint();
		}


	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("delete")); 
		}  
		}
