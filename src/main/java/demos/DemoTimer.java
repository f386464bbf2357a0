/*
 * Creates a red 80x40 rectangle at (20,20) and a blue circle with radius 30 at (150,100). It then
 * moves the rectangle to (40,120), enlarges the circle's radius to 50, and deletes the rectangle.
 * Each shape is picked up from the end of the live list right after createShape appends it.
 */
package demos;

import ShapesPackage.Point;
import ShapesPackage.Shape;

import controller.Controller;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.Demo;

/**
 * Inserts a rectangle and a circle, moves the rectangle, scales the circle and deletes the
 * rectangle.
 */
public class DemoTimer implements Demo {

	public void run() {
		Controller ctrl = new Controller();
		List listShapes = ctrl.getListShapes();

		Map data = new HashMap();
		data.put("shape", new Integer(0));
		data.put("x", new Integer(20));
		data.put("y", new Integer(20));
		data.put("width", new Integer(80));
		data.put("height", new Integer(40));
		data.put("color", Color.red);
		Controller.createShape(data);
		// Taken straight away, before the circle is appended and becomes the last element.
		Shape rectangle = (Shape) listShapes.get(listShapes.size() - 1);

		data = new HashMap();
		data.put("shape", new Integer(1));
		data.put("x", new Integer(150));
		data.put("y", new Integer(100));
		data.put("radius", new Integer(30));
		data.put("color", Color.blue);
		Controller.createShape(data);
		Shape circle = (Shape) listShapes.get(listShapes.size() - 1);

		Point p = new Point();
		p.setX(40);
		p.setY(120);
		// The same Point object becomes the rectangle's position, because moveShape stores it
		// without copying.
		ctrl.move(rectangle, p);

		data = new HashMap();
		data.put("radius", new Integer(50));
		ctrl.scale(circle, data);

		// The circle remains in the list, so a later demo adds to it.
		ctrl.delete(rectangle);
	}
}
