package PaintCanvas;

import ShapesPackage.Shape;

import java.awt.Graphics;

import javax.swing.JPanel;

import utils.Operation;

/**
 * The canvas. It paints nothing itself: aspect.Repaint and Repaint_Paint_Crosscut draw the shapes
 * after paintIDMS, which paint calls for the last operation taken (-1 before the first).
 */
public class PaintCanvas extends JPanel {

	private static final long serialVersionUID = 1L;
	private int lastOperationType = -1;
	private Shape shape;
	private Operation operation;

	/**
	 * The third argument is null at every caller.
	 */
	public void tomaShape(Shape shape, Operation operation, Object other) {
		this.lastOperationType = operation.getLastOperation();
		this.shape = shape;
		this.operation = operation;
	}

	public void paint(Graphics g) {
		super.paint(g);
		paintIDMS(g, lastOperationType, shape, operation);
	}

	/**
	 * The join point of the repaint aspects: g, the operation's code and its shape.
	 */
	public void paintIDMS(Graphics g, int operationType, Shape shape, Operation operation) {
	}
}
