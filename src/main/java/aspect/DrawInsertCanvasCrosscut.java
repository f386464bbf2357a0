/*
 * After a method named insert finishes, records operation code 1 in the shared Operation. It then
 * passes the new shape and that Operation to the canvas's tomaShape and repaints.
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

public class DrawInsertCanvasCrosscut extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawInsertCanvasCrosscut( Operation o ) {
		this.o = o;
	}
 
	public void METHOD_ARGS(Shapes x,Shape s,REST y) {
		PanelPrincipal canvas = PanelPrincipal.getInstance();
		PaintCanvas lienzo=canvas.getPaintCanvas();

		// Unlike the delete crosscut, no addShapeDelete follows: code 1 is recorded, but no shape
		// is queued.
		o.addOperation(new Integer(1)); //insert
	
		// PINTA LA FIGURA DIBUJADMA (INSERT)
		lienzo.tomaShape(s,o,null);

		lienzo.repaint();   	
		}


	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("insert")); 
		}  
		}
