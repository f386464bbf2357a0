/*
 * After a method named delete finishes, prints the removed shape's class name and id, then its
 * utils.datasShow text, to standard output.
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

public class DrawDeleteConsoleCrosscut extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawDeleteConsoleCrosscut( Operation o ) {
		this.o = o;
	}
 
	public void METHOD_ARGS(Shapes x,Shape s,REST y) {
		// A null s throws NullPointerException at getClass before anything is printed.
		System.out.println("DELETING shape : "+s.getClass().getName()+" con id "
				+s.getId());
		System.out.println(utils.datasShow(s));
		}


	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("delete")); 
		}  
		}
