package utils;

import ShapesPackage.Shape;

import java.util.List;
import java.util.Vector;

/**
 * What the canvas aspects record: the operation codes (1 insert, 2 delete, 3 move, 4 scale; -1
 * nothing yet) and the deleted shapes and the copies taken before a move or a scale.
 */
public class Operation {

	private List operations = new Vector();
	private List shapesDelete = new Vector();

	public void addOperation(Integer operation) {
		operations.add(operation);
	}

	public void addShapeDelete(Shape shape) {
		shapesDelete.add(shape);
	}

	public int getLastOperation() {
		return ((Integer) operations.get(operations.size() - 1)).intValue();
	}
}
