/*
 * After a method named insert finishes, prints one line naming the shape's kind followed by its
 * utils.datasShow data; the kind is chosen by exact class name.
 */
package aspect;

import ShapesPackage.Shape;
import ShapesPackage.Shapes;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import utils.Operation;
import utils.utils;

public class DrawInsertConsoleCrosscut extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawInsertConsoleCrosscut( Operation o ) {
		this.o = o;
	}
 
	public void METHOD_ARGS(Shapes x,Shape s,REST y) {
		// Compares the fully qualified runtime class name. A subclass of Rectangle, Circle or
		// Triangle, or any other Shape type, matches no branch and prints nothing.
		if (s.getClass().getName().equals("ShapesPackage.Rectangle"))
			System.out.println("INSERT1 RECTANGLE with datas " + utils.datasShow(s));
		else if (s.getClass().getName().equals("ShapesPackage.Circle"))
			System.out.println("INSERT1 CIRCLE with datas " + utils.datasShow(s));
		else if (s.getClass().getName().equals("ShapesPackage.Triangle"))
			System.out.println("INSERT1 TRIANGLE with datas " + utils.datasShow(s));

		}

	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("insert")); 
		}  
		}
