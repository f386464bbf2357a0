/*
 * Checks what PaintCanvas.paint hands to paintIDMS, using a subclass that only records the
 * operation code and the shape. With nothing taken yet, paint passes -1 and null. After an insert
 * (code 1) and then a delete (code 2) are taken through tomaShape, paint passes 2 and the very
 * shape taken last.
 */
package PaintCanvas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ShapesPackage.Circle;
import ShapesPackage.Point;
import ShapesPackage.Shape;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import utils.Operation;

class PaintCanvasTest {

	/** Records what paint hands to paintIDMS, the aspects' join point. */
	static class Recording extends PaintCanvas {
		int operationType;
		Shape shape;

		/**
		 * The override keeps the two arguments and ignores the Graphics and the Operation, so the
		 * assertions see exactly what paint chose.
		 */
		public void paintIDMS(Graphics g, int operationType, Shape shape, Operation operation) {
			this.operationType = operationType;
			this.shape = shape;
		}
	}

	@Test
	void paintPassesTheLastOperationTakenAndItsShape() {
		Recording canvas = new Recording();
		canvas.setSize(10, 10);
		Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
		canvas.paint(g);
		assertEquals(-1, canvas.operationType);
		assertNull(canvas.shape);

		Operation o = new Operation();
		Shape inserted = new Circle(1, new Point(), Color.red, 3);
		Shape deleted = new Circle(2, new Point(), Color.blue, 3);
		// Each code is added before tomaShape takes its shape, so the operation's last code always
		// belongs to the shape passed with it.
		o.addOperation(1);
		canvas.tomaShape(inserted, o, null);
		o.addOperation(2);
		canvas.tomaShape(deleted, o, null);
		canvas.paint(g);
		assertEquals(2, canvas.operationType);
		assertSame(deleted, canvas.shape);
	}
}
